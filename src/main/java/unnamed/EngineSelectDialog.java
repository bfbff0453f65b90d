/*
 * Shows a bottom sheet for choosing a playback engine. The choice is stored in Settings, and when
 * a player is attached, the player is reloaded at its current position if the engine really
 * changed. show builds the dialog and hands it the player, the label view and the title.
 * getBinding inflates and checks the four option views, initView styles them and marks and focuses
 * the current engine, and initEvent wires each click to selectEngine. After a choice, the label is
 * refreshed from the select_engine string array and the sheet is dismissed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

public final class EngineSelectDialog extends BottomSheetFragment {

    public BundleBuilder binding;
    public DanmakuLoader player;
    public CharSequence title;
    public TextView engineView;

    // ========================================
    // Factory Methods
    // ========================================

    public static void show(DialogHost activity, TextView engineView, DanmakuLoader player, CharSequence title) {
        // Scans the fragments already added to the manager, so a second request while the sheet is
        // open does nothing instead of stacking another copy.
        boolean exists = activity.fragmentManager().getFragments().stream()
                .anyMatch(EngineSelectDialog.class::isInstance);
        if (exists) return;

        EngineSelectDialog dialog = new EngineSelectDialog();
        // These fields must be set before the sheet is shown, since initView and selectEngine read
        // them after it is created.
        dialog.player = player;
        dialog.engineView = engineView;
        dialog.title = title;
        dialog.show(activity.fragmentManager());
    }

    // ========================================
    //  Delegate Methods
    // ========================================

    public void selectEngine(int engine) {
        Settings2.engineIndex(player);

        // With no player there is nothing to reload, so only the stored setting changes.
        if (player == null) {
            Settings.setPlayerType(engine);
        } else {
            // The previous type is read before it is overwritten, because the reload runs only
            // when the stored value actually changes and the player is not locked. Picking the
            // current engine again leaves playback alone.
            int type = Settings.getPlayerType();
            Settings.setPlayerType(engine);
            if (type != engine && !player.isLocked()) {
                // The current position is passed to reload so playback resumes where it was.
                long time = player.core.getCurrentPosition();
                player.reload(15 * 1000, time);
            }
        }
        
        // The label index is read after the new type is stored, so the label shows the new choice.
        if (engineView != null) {
            engineView.setText(DisplayUtil.getStringArray(R.array.select_engine)[Settings2.engineIndex(player)]);
        }
        dismiss(false, false);
    }

    public static void updateEngineLabel(TextView engineView, DanmakuLoader player) {
        if (engineView == null) return;
        String[] engines = DisplayUtil.getStringArray(R.array.select_engine);
        engineView.setText(engines[Settings2.engineIndex(player)]);
    }

    public static StateListDrawable createEngineBackground(Context context) {
        // StateListDrawable uses the first entry whose states match, so focused wins over
        // selected, and the empty state set, added last, is the fallback for every other case.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused}, new SolidDrawable(1308622847));
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        Drawable selectedDrawable = resources.getDrawable(R.drawable.shape_chip_round_activated, theme);
        // Each drawable is added only when it resolves, so a missing resource just drops that
        // state.
        if (selectedDrawable != null) {
            background.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        Drawable normalDrawable = context.getResources().getDrawable(R.drawable.shape_chip_round_normal, context.getTheme());
        if (normalDrawable != null) {
            background.addState(new int[0], normalDrawable);
        }
        return background;
    }

    // ========================================
    // Lifecycle Methods
    // ========================================

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        // Nothing is attached if the dialog has not been created or has no side sheet view.
        if (dialog == null) return;
        FrameLayout sheet = dialog.findViewById(R.id.m3_side_sheet);
        if (sheet == null) return;
        BackgroundPreDrawListener preDrawListener = new BackgroundPreDrawListener(sheet, 1);
        sheet.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_player_engine, container, false);
        // id always holds the resource being looked up, so a failed lookup reports the first
        // missing view. For example, if exo is found but mpv is not, the message names R.id.mpv.
        int id = R.id.exo;
        MaterialTextView exo = (MaterialTextView) ViewFinder.findChildById(R.id.exo, view);
        if (exo != null) {
            id = R.id.mpv;
            MaterialTextView mpv = (MaterialTextView) ViewFinder.findChildById(R.id.mpv, view);
            if (mpv != null) {
                id = R.id.other;
                MaterialTextView other = (MaterialTextView) ViewFinder.findChildById(R.id.other, view);
                if (other != null) {
                    id = R.id.system;
                    MaterialTextView system = (MaterialTextView) ViewFinder.findChildById(R.id.system, view);
                    if (system != null) {
                        // The binding is also kept in the field that initEvent and initView read.
                        return binding = new BundleBuilder((LinearLayoutCompat) view, exo, mpv, other, system, 10);
                    }
                }
            }
        }
        ErrorUtil.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public int getWidth() {
        return DisplayUtil.dp2px(180);
    }

    @Override
    public void initEvent() {
        ((MaterialTextView) binding.third).setOnClickListener(v -> selectEngine(1));  // other
        ((MaterialTextView) binding.first).setOnClickListener(v -> selectEngine(0));  // exo
        ((MaterialTextView) binding.second).setOnClickListener(v -> selectEngine(4));  // mpv
        ((MaterialTextView) binding.fourth).setOnClickListener(v -> selectEngine(2));  // system
    }

    @Override
    public void initView() {
        ((MaterialTextView) binding.first).setBackground(createEngineBackground(requireContext()));
        ((MaterialTextView) binding.second).setBackground(createEngineBackground(requireContext()));
        ((MaterialTextView) binding.fourth).setBackground(createEngineBackground(requireContext()));
        ((MaterialTextView) binding.third).setBackground(createEngineBackground(requireContext()));

        LinearLayoutCompat linear = (LinearLayoutCompat) binding.root;
        int count = linear.getChildCount();
        // Children that are not TextViews get a plain solid background, while the options keep the
        // state-based one set above.
        for (int i = 0; i < count; i++) {
            View child = linear.getChildAt(i);
            if (child instanceof TextView) {
            } else {
                child.setBackground(new SolidDrawable(1728053247));
            }
        }
        // Only first, second and fourth can be marked selected; third stays unselected for every
        // engine index.
        int engine = Settings2.engineIndex(player);
        boolean exoSelected = engine == 0;
        boolean mpvSelected = engine == 1;
        boolean systemSelected = engine == 2;

        ((MaterialTextView) binding.first).setSelected(exoSelected);
        ((MaterialTextView) binding.second).setSelected(mpvSelected);
        ((MaterialTextView) binding.fourth).setSelected(systemSelected);

        ThemeDrawables.setTextGradient((MaterialTextView) binding.first, exoSelected);
        ThemeDrawables.setTextGradient((MaterialTextView) binding.second, mpvSelected);
        ThemeDrawables.setTextGradient((MaterialTextView) binding.fourth, systemSelected);

        MaterialTextView targetView;
        // Focus follows the same index, so remote or keyboard navigation starts on the current
        // engine. An index of 0, or any value other than 1 or 2, falls back to first; for example,
        // index 2 selects and focuses fourth.
        if (Settings2.engineIndex(player) == 1) {
            targetView = (MaterialTextView) binding.second;  // mpv
        } else if (Settings2.engineIndex(player) == 2) {
            targetView = (MaterialTextView) binding.fourth;   // system
        } else {
            targetView = (MaterialTextView) binding.first; // exo
        }

        targetView.requestFocus();
    }
}
