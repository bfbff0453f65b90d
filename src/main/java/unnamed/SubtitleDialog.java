/*
 * A dialog of clickable rows that load a subtitle file or change the subtitle style. Size and
 * position live in Prefs, so the static getters, resize and move work without a dialog instance,
 * and apply reads both values back onto any SubtitleView. The file row uses a launcher registered
 * in onCreate. Its result goes through Mapper to the picker, whose callback hands the selected Sub
 * to player and closes the dialog. subtitleView and player are public fields read when a row is
 * clicked. A null subtitleView still saves the change, because apply ignores null.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.SubtitleView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tvy.R;

/**
 * The subtitle style: larger, smaller, or the default size, and raised or lowered. The size is
 * kept as a fraction of the video height (Prefs "subtitle_size"), the offset from the bottom as a
 * fraction too ("subtitle_position"). An external subtitle file picked here is added to what plays.
 */
public final class SubtitleDialog extends BaseDialogFragment {

    public static final float DEFAULT_SIZE = SubtitleView.DEFAULT_TEXT_SIZE_FRACTION;
    public static final float DEFAULT_POSITION = SubtitleView.DEFAULT_BOTTOM_PADDING_FRACTION;

    public SubtitleView subtitleView;
    public Players player;
    // The picked file (a path, as Sub.from takes it) is added to the player's item.
    public final SubtitlePicker picker = new SubtitlePicker(new SubtitlePicker.SubtitleState(), this::onPicked);
    public ActivityResultLauncher<Intent> fileLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mapper onFile = new Mapper(picker, 0);
        // The launcher is registered in onCreate because androidx only allows registration before
        // the fragment is started; a later call throws.
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onFile.onLaunchResult(new LaunchResult(result.getResultCode(), result.getData())));
    }

    private void onPicked() {
        // With no player set, the choice stays only in the picker's state, and the dialog is still
        // closed.
        if (player != null) player.setSub(picker.subtitleState.selected);
        dismissInternal(false, false);
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    public static float getSize() {
        return Prefs.prefs().getFloat("subtitle_size", DEFAULT_SIZE);
    }

    public static float getPosition() {
        return Prefs.prefs().getFloat("subtitle_position", DEFAULT_POSITION);
    }

    /** Puts the kept size and position on view. */
    public static void apply(SubtitleView view) {
        if (view == null) return;
        view.setFractionalTextSize(getSize());
        view.setBottomPaddingFraction(getPosition());
    }

    /** Changes the kept size by factor (1 resets it) and shows it on view. */
    public static void resize(SubtitleView view, float factor) {
        // A factor of 1 resets to DEFAULT_SIZE. Any other factor is clamped to 0.02..0.2 of the
        // video height: a stored 0.1 times 1.1 gives 0.11, while 0.19 times 1.1 gives 0.209, which
        // is clamped to 0.2.
        float size = factor == 1f ? DEFAULT_SIZE : Math.max(0.02f, Math.min(0.2f, getSize() * factor));
        Prefs.put(size, "subtitle_size");
        apply(view);
    }

    public static void move(SubtitleView view, float step) {
        // The result is clamped to 0..0.5. From 0.49, a step of 0.02 stops at 0.5; from 0.01, a
        // step of -0.02 stops at 0.
        float position = Math.max(0f, Math.min(0.5f, getPosition() + step));
        Prefs.put(position, "subtitle_position");
        apply(view);
    }

    @Override
    public DialogBuilder onCreateDialog() {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(16);
        list.setPadding(padding, padding, padding, padding);
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE and any MIME type lets the user choose any
        // file that can be opened as a stream.
        list.addView(item(R.string.subtitle_file, () -> fileLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"))));
        list.addView(item(R.string.subtitle_larger, () -> resize(subtitleView, 1.1f)));
        // Dividing by 1.1 undoes one "larger" step, apart from float rounding and clamping near
        // the limits.
        list.addView(item(R.string.subtitle_smaller, () -> resize(subtitleView, 1 / 1.1f)));
        list.addView(item(R.string.subtitle_up, () -> move(subtitleView, 0.02f)));
        list.addView(item(R.string.subtitle_down, () -> move(subtitleView, -0.02f)));
        // The position is reset by a direct put. resize with factor 1 then resets the size and
        // calls apply once, which shows both defaults.
        list.addView(item(R.string.subtitle_reset, () -> {
            Prefs.put(DEFAULT_POSITION, "subtitle_position");
            resize(subtitleView, 1f);
        }));
        return createBuilder().setView(list);
    }

    private MaterialTextView item(int text, Runnable action) {
        MaterialTextView view = new MaterialTextView(requireContext());
        int padding = DisplayUtil.dp2px(12);
        // The vertical padding is half the horizontal: 12 dp at the sides and about 6 dp above and
        // below, by integer halving of the pixel value.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        // Focusable so that key navigation can reach each row, with selector_control as the
        // background that shows the state.
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.selector_control);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> action.run());
        return view;
    }
}
