/*
 * A settings dialog built in code: a checkbox and two single-line fields stacked vertically.
 * initView loads them from Prefs and Settings. The positive button calls save, which writes the
 * trimmed values to Prefs and posts a ConfigurationChangedEvent. Between onStart and onStop the
 * dialog subscribes to that event and reloads its fields, so a save made elsewhere, or its own,
 * shows while the dialog is open.
 */
package unnamed;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tornerix.android.tv.App;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The TMDB settings dialog: whether TMDB enrichment is on, its API key and its server. Saving
 * posts a ConfigurationChangedEvent; while shown, it re-reads the settings on that event.
 */
public final class TmdbEventHost extends BaseDialogFragment {

    public CheckBox enabled;
    public EditText apiKey;
    public EditText baseUrl;

    @Override
    public DialogBuilder onCreateDialog() {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(16);
        layout.setPadding(padding, padding, padding, 0);
        enabled = new CheckBox(requireContext());
        enabled.setText(R.string.setting_tmdb_enabled);
        apiKey = new EditText(requireContext());
        apiKey.setSingleLine();
        apiKey.setHint(R.string.setting_tmdb_key);
        baseUrl = new EditText(requireContext());
        baseUrl.setSingleLine();
        // The URI input type gives a keyboard suited to typing a server address.
        baseUrl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        baseUrl.setHint(R.string.setting_tmdb_url);
        layout.addView(enabled);
        layout.addView(apiKey);
        layout.addView(baseUrl);
        // The positive button saves, and the negative one only closes.
        return createBuilder().setView(layout).setPositive((dialog, which) -> save()).setNegative();
    }

    @Override
    public void initView() {
        // Enrichment defaults to on if it was never saved. The key is read through Settings rather
        // than Prefs. A null URL shows as an empty field.
        enabled.setChecked(Prefs.getBoolean("tmdb_enabled", true));
        apiKey.setText(Settings.getTmdbApiKey());
        String url = Prefs.getString("tmdb_base_url");
        baseUrl.setText(url == null ? "" : url);
    }

    public void save() {
        Prefs.put(enabled.isChecked(), "tmdb_enabled");
        // Values are trimmed before they are stored, so a pasted key with stray spaces is saved
        // without them.
        Prefs.put(apiKey.getText().toString().trim(), "tmdb_api_key");
        Prefs.put(baseUrl.getText().toString().trim(), "tmdb_base_url");
        // The event is posted after all three puts, so every subscriber, this dialog included,
        // reads the new values.
        EventBus.getDefault().post(new ConfigurationChangedEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with onStart, so a stopped dialog receives no refreshes.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Posted from any thread; the fields are refreshed on the main thread.
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onTmdbEvent(ConfigurationChangedEvent event) {
        App.post(() -> {
            // enabled is null before onCreateDialog has run, and isAdded is false once the
            // fragment is removed. Either case skips initView.
            if (enabled != null && isAdded()) initView();
        });
    }
}
