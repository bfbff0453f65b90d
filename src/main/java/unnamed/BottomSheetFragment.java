/*
 * Maps alternative hook names onto BaseSideSheet's hooks. createBinding wraps whatever getBinding
 * returns, getSheetWidth takes the panel width before the plain width, and initView runs
 * setupViews. show tags the sheet with its class name, and dismiss passes both flags straight to
 * dismissInternal.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

/**
 * A side sheet (BaseSideSheet) for subclasses written against other hook names: content from
 * createBinding or getBinding, width from getPanelWidth or getWidth, and setupViews run as
 * initView.
 */
public abstract class BottomSheetFragment extends BaseSideSheet {

    // Content for sheets that give a plain binding; a subclass overrides this or createBinding.
    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        ViewBinding binding = getBinding(inflater, container);
        // The returned BindingRoot reads getRoot from the binding each time it is asked, so the
        // binding must be non-null by then.
        return binding::getRoot;
    }

    public int getPanelWidth() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    @Override
    public int getSheetWidth() {
        // A positive panel width wins; otherwise getWidth is used, so when neither is overridden
        // the width is 0.
        int width = getPanelWidth();
        return width > 0 ? width : getWidth();
    }

    public void setupViews() {
    }

    @Override
    public void initView() {
        setupViews();
    }

    public void show(FragmentManager manager) {
        // The class's simple name is the tag, so two sheets of the same class share a tag.
        show(manager, getClass().getSimpleName());
    }

    public void dismiss(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }
}
