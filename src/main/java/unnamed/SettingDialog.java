/*
 * Builds one check box per key when the dialog is created and writes each toggle straight to
 * Prefs, so closing the dialog has nothing left to save.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tornerix.android.tvy.R;

/**
 * Which screens the app uses: the new home, the detail page before playing, and the new history.
 * Each switch is stored as soon as it changes; the home switch takes effect when home restarts.
 */
public final class SettingDialog extends BaseDialogFragment {

    /**
     * KEYS and LABELS are parallel: index i of one belongs with index i of the other, so both must
     * change together.
     */
    private static final String[] KEYS = {"home_v2", "detail_page", "history_v2"};
    private static final int[] LABELS = {R.string.setting_home_v2, R.string.setting_detail_page, R.string.setting_history_v2};

    @Override
    public DialogBuilder onCreateDialog() {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(16);
        // 16dp of padding on the left, top and right; the bottom stays at 0.
        layout.setPadding(padding, padding, padding, 0);
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            CheckBox box = new CheckBox(requireContext());
            box.setText(LABELS[i]);
            // A key that was never written counts as on.
            box.setChecked(Prefs.getBoolean(key, true));
            // key is a per-iteration local, so each listener writes its own preference.
            box.setOnCheckedChangeListener((view, checked) -> Prefs.put(checked, key));
            layout.addView(box);
        }
        return createBuilder().setView(layout).setPositive(null);
    }
}
