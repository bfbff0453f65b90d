/*
 * Builds each page's content in code as a vertical column padded 16 dp on every side. The column
 * holds either the offset page's slider and value label with a reset button, or a lone confirm
 * button. The choice rests only on whether binding holds a LayoutBinding. On an offset page, page
 * 1 takes the primary views and any other page the secondary ones.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.tornerix.android.tvy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;

/**
 * A page of the player's settings. Pages 0 to 3 edit the danmaku settings (DanmakuSettings:
 * text style, timing, limits, kinds shown) and their confirm button (ActionClickListener kind 1)
 * saves and applies the page. The subtitle offset page (page 1 primary, 3 secondary, with a
 * LayoutBinding holding the sliders) has a reset button (ActionClickListener kind 4).
 */
public final class SettingsDialog extends BaseDialogFragment {

    public int page;
    // The PlayerScreen the settings apply to.
    public Object controller;
    // The offset page's LayoutBinding (primary/secondary slider and value); null on danmaku pages.
    public Object binding;

    /**
     * Leaves page at 0 and controller and binding null, so onCreateDialog builds a confirm-only
     * page and notifyChanged does nothing.
     */
    public SettingsDialog() {
    }

    public SettingsDialog(int page, Object controller) {
        this.page = page;
        this.controller = controller;
    }

    /** An offset in seconds as shown beside its slider, e.g. "+0.5s". */
    public static String formatValue(float seconds) {
        // Locale.US keeps the decimal point a dot, and the + flag always writes a sign: 0 gives
        // "+0.0s" and -2 gives "-2.0s".
        return String.format(Locale.US, "%+.1fs", seconds);
    }

    @Override
    public DialogBuilder onCreateDialog() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        if (binding instanceof LayoutBinding) {
            LayoutBinding offset = (LayoutBinding) binding;
            // Any page other than 1 takes the secondary slider and label, so page 3 shows the
            // secondary offset.
            Slider slider = (Slider) (page == 1 ? offset.primarySlider : offset.secondarySlider);
            MaterialTextView value = (MaterialTextView) (page == 1 ? offset.primaryValue : offset.secondaryValue);
            // A view can have only one parent, so a slider or label that is already attached
            // somewhere else is left out rather than added a second time.
            if (slider != null && slider.getParent() == null) root.addView(slider);
            if (value != null && value.getParent() == null) root.addView(value);
            root.addView(button(R.string.reset, new ActionClickListener(this, 4)));
        } else {
            root.addView(button(R.string.dialog_positive, new ActionClickListener(this, 1)));
        }
        return createBuilder().setView(root);
    }

    private View button(int text, View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** The page just saved takes effect on the player's danmaku. */
    public void notifyChanged() {
        // Does nothing when the controller is not a PlayerScreen or has no onDanmakuChanged set.
        if (controller instanceof PlayerScreen && ((PlayerScreen) controller).onDanmakuChanged != null) {
            ((PlayerScreen) controller).onDanmakuChanged.run();
        }
    }

    /** Reads the kinds shown back from the stored settings, so the switches show what was saved. */
    public void refreshFilters() {
        DanmakuSettings.INSTANCE.reload();
    }

    public void close() {
        dismissInternal(false, false);
    }
}
