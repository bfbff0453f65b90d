/*
 * Replaces the fragment's dialog with a SideSheetDialog, captures it into dialog while the layout
 * inflater is made, and shows the subclass's binding root inside it. Because dialog is set before
 * onCreateView and onStart, both can reach the sheet; onStart then applies getSheetWidth to
 * Material's sheet container. Dismissal tells a sheet that is already closing apart from one the
 * caller closes.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.sidesheet.SideSheetDialog;

/**
 * A dialog fragment shown as a Material side sheet. Subclasses give the content in
 * createBinding; once its view exists, initView() and then initEvent() run. In onStart the
 * sheet is set to getSheetWidth().
 */
public abstract class BaseSideSheet extends AppCompatDialogFragment {

    /** The sheet's dialog, set once it has been created. */
    public Dialog dialog;

    /**
     * Called on each onCreateView; DialogFragment then places the returned root inside the sheet
     * dialog.
     */
    public abstract BindingRoot createBinding(LayoutInflater inflater, ViewGroup container);

    public void initView() {
    }

    public void initEvent() {
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    /** The sheet's width in pixels; 0 or less keeps the width of the sheet's layout. */
    public int getSheetWidth() {
        // Defaults to 0, so onStart leaves the sheet at its layout's width unless a subclass
        // overrides this.
        return 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built from the fragment's context, whose theme styles the sheet.
        return new SideSheetDialog(requireContext());
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The dialog is created inside the call above.
        dialog = getDialog();
        return inflater;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initEvent, so listeners can use the views it has set up.
        initView();
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getSheetWidth();
        // Material's own container id for the sheet; null when there is no dialog or the id isn't
        // in its layout.
        View sheet = dialog == null ? null : dialog.findViewById(com.google.android.material.R.id.m3_side_sheet);
        if (width <= 0 || sheet == null) return;
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        // Returns when the width already matches, which skips a needless relayout. A 600 px sheet
        // whose params say MATCH_PARENT (-1) is set to 600.
        if (params == null || params.width == width) return;
        params.width = width;
        sheet.setLayoutParams(params);
    }

    /**
     * Dismisses the sheet; with allowStateLoss even after the host saved its state. fromOnDismiss
     * means the sheet is already closing, so only the fragment is removed.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // A sheet that is already closing is only removed as a fragment, and only while it is
        // still added; a plain dismiss or commit throws once the host has saved its state.
        if (!fromOnDismiss) {
            if (allowStateLoss) dismissAllowingStateLoss();
            else dismiss();
        } else if (isAdded()) {
            if (allowStateLoss) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            else getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
