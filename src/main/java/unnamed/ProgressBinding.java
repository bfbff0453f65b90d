/*
 * bind checks the one required child and builds the binding. show and showText both end in
 * Notify.show, and show first turns a string resource into text through the app context.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.App;
import com.tornerix.android.tvy.R;

/**
 * The player's loading view (layout id progress): a FrameLayout with the spinner and the traffic
 * text under it. Its statics show a short message to the user.
 */
public final class ProgressBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialTextView traffic;

    public ProgressBinding(FrameLayout root, MaterialTextView traffic) {
        this.root = root;
        this.traffic = traffic;
    }

    /** Binds the loading view; reports and returns null when a view is missing. */
    public static ProgressBinding bind(View view) {
        // Only traffic is looked up. The root is cast, so a view that is not a FrameLayout fails
        // with ClassCastException instead of taking the null path.
        MaterialTextView traffic = (MaterialTextView) Utils.findChild(R.id.traffic, view);
        if (traffic == null) {
            // The report names the missing id's resource name, and the caller gets null and must
            // check for it.
            Errors.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.traffic)));
            return null;
        }
        return new ProgressBinding((FrameLayout) view, traffic);
    }

    public static void show(int resId) {
        Notify.show(App.context.getString(resId));
    }

    public static void showText(String text) {
        Notify.show(text);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
