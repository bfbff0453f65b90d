/*
 * Hands Android's onCreateDialog over to the subclass's no-argument onCreateDialog, and runs the
 * two hooks right after the dialog is created, before the framework shows it. Window sizing calls
 * go through the fragment's current dialog and do nothing when there is none, which is why they
 * belong in onStart or later. Dismissal tells a dialog that is already closing apart from one the
 * caller closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment built from a DialogBuilder. Subclasses build the content in
 * onCreateDialog(), usually from createBuilder() with setView; once the dialog exists,
 * bindListeners() and then initView() run. The window is sized in onStart with setWidth,
 * setWidthRatio and setDimAmount.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    /** Builds the dialog's content; null when its layout lacks a required view. */
    public abstract DialogBuilder onCreateDialog();

    public void bindListeners() {
    }

    public void initView() {
    }

    public DialogBuilder createBuilder() {
        // Built on the host activity, so it throws when the fragment is not attached.
        return new DialogBuilder(requireActivity(), 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogBuilder builder = onCreateDialog();
        // With no builder, the default AppCompat dialog is used and bindListeners and initView
        // never run.
        if (builder == null) return super.onCreateDialog(savedInstanceState);
        AppAlertDialog dialog = builder.create();
        // The hooks run after create, so the dialog's views already exist for them to look up.
        bindListeners();
        initView();
        return dialog;
    }

    public Context getHostContext() {
        return requireContext();
    }

    public String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public void show(FragmentManager manager) {
        // The tag is the class name, so findFragmentByTag can find an open dialog of this class.
        show(manager, getClass().getName());
    }

    /**
     * Dismisses the dialog; with allowStateLoss even after the host saved its state. fromOnDismiss
     * means the dialog is already closing, so only the fragment is removed.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // A dialog that is closing by itself must not be dismissed again; only its fragment is
        // taken out.
        if (!fromOnDismiss) {
            if (allowStateLoss) dismissAllowingStateLoss();
            else dismiss();
        } else if (isAdded()) {
            // This is skipped once the fragment is no longer added. A plain commit throws if the
            // host has already saved its state.
            if (allowStateLoss) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /** Sets the window width to ratio of the screen width; the height wraps the content. */
    public void setWidthRatio(float ratio) {
        // A screen 1080 px wide at ratio 0.8 gives 864 px; the cast drops any fraction.
        setWidth((int) (getResources().getDisplayMetrics().widthPixels * ratio));
    }

    /** Sets the window width in pixels; the height wraps the content. */
    public void setWidth(int width) {
        Window window = getWindow();
        if (window != null) window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Sets how far the screen behind the dialog is dimmed, 0 (not) to 1 (black). */
    public void setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) window.setDimAmount(amount);
    }

    /**
     * Null before the dialog is created or after it is gone, which turns the setters into no-ops.
     */
    private Window getWindow() {
        Dialog dialog = getDialog();
        return dialog == null ? null : dialog.getWindow();
    }
}
