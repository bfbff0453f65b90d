/*
 * Looks up the push screen's two views once from an inflated root and keeps them as final fields,
 * so callers reach them without repeated lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerix.android.tvy.R;

/**
 * The views of the push screen (activity_push): the QR code of the local server page and its address.
 */
public final class ActivityPushBinding implements ViewBinding {
    public final View root;
    public final ImageView code;
    public final TextView info;

    public ActivityPushBinding(View root) {
        this.root = root;
        this.code = (ImageView) root.findViewById(R.id.code);
        this.info = (TextView) root.findViewById(R.id.info);
    }

    /**
     * Inflates with no parent and without attaching, so the caller attaches the root through
     * getRoot, and the root's XML layout params are not applied here.
     */
    public static ActivityPushBinding inflate(LayoutInflater inflater) {
        return new ActivityPushBinding(inflater.inflate(R.layout.activity_push, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
