/*
 * Builds its view from the subclass's binding on every onCreateView, calls initView once that view
 * is attached, and passes hide and show changes on to onVisibilityToggled.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A fragment whose view comes from createBinding; once the view exists, initView() runs.
 * onVisibilityToggled is called when the fragment is hidden or shown again.
 */
public abstract class BaseFragment extends Fragment {

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void initView() {
    }

    public void onVisibilityToggled(boolean hidden) {
    }

    public FragmentActivity getHostActivity() {
        // Null when the fragment isn't attached to an activity.
        return getActivity();
    }

    public FragmentActivity requireHostActivity() {
        // Throws IllegalStateException instead of returning null when the fragment is not
        // attached.
        return requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called each time the view is created again, for example on return from the back stack,
        // so each view gets its own binding.
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only for hide and show fragment transactions, not when the screen pauses or stops.
        onVisibilityToggled(hidden);
    }
}
