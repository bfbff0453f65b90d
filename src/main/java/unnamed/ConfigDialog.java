/*
 * Extends the shared dialog host with a file picker and a history list. onCreate registers the
 * file launcher. onCreateDialog builds the view: the input prefilled from the first saved config
 * of this type, a view that launches FileActivity, and a RecyclerView over the saved configs. A
 * picked file's result code and data are wrapped in ActivityOutcome and passed to DispatchCallback
 * kind 5.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.ui.activity.FileActivity;
import com.tornerix.android.tvy.R;

import java.util.List;

/**
 * The config dialog of a type (Config's type: vod, live, wall): an address typed in, a file picked
 * with FileActivity (DispatchCallback kind 5), or one of the config history below it, which can
 * also be deleted there.
 */
public class ConfigDialog extends ServerEventHost {

    public ConfigAdapter adapter;
    public ActivityResultLauncher<Intent> fileLauncher;

    /**
     * No-argument constructor for the fragment framework, which calls it when it recreates the
     * dialog; no callback or type is passed here.
     */
    public ConfigDialog() {
    }

    public ConfigDialog(ConfigCallback callback, int type) {
        super(callback, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration belongs in onCreate, because registerForActivityResult throws once the
        // fragment has reached the STARTED state.
        DispatchCallback onFile = new DispatchCallback(this, 5);
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onFile.accept2(new ActivityOutcome(result.getResultCode(), result.getData())));
    }

    @Override
    public DialogBuilder onCreateDialog() {
        DialogBuilder builder = super.onCreateDialog();
        input.setHint(R.string.setting_vod_hint);
        List<Config> configs = AppDatabase.get().getConfigDao().findByType(type);
        // With no saved configs, the input stays empty and shows only the hint.
        if (!configs.isEmpty()) input.setText(configs.get(0).getUrl());
        TextView file = new TextView(requireActivity());
        int pad = DisplayUtil.dp2px(10);
        file.setPadding(pad, pad, pad, pad);
        file.setText(R.string.config_file);
        file.setFocusable(true);
        file.setBackgroundResource(R.drawable.selector_item_round);
        // The result comes back through the callback registered in onCreate, not through this
        // listener.
        file.setOnClickListener(v -> fileLauncher.launch(new Intent(requireActivity(), FileActivity.class)));
        // The adapter gets the same list that filled the input, so the prefill and the rows come
        // from one query.
        adapter = new ConfigAdapter(this, configs);
        RecyclerView history = new RecyclerView(requireActivity());
        history.setLayoutManager(new LinearLayoutManager(requireActivity()));
        history.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(requireActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(file);
        layout.addView(history);
        return builder.setView(layout);
    }
}
