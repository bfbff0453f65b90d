/*
 * Finds the danmaku API dialog's input and two buttons by id in an inflated root, and exposes the
 * root as a BindingRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerix.android.tvy.R;

/**
 * The views of the danmaku API dialog (dialog_danmaku_api).
 */
public final class DialogDanmakuApiBinding implements BindingRoot {
    public final View root;
    public final View apiInput;
    public final View positive;
    public final View negative;

    public DialogDanmakuApiBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing from the layout, so these fields are null
        // then.
        this.apiInput = root.findViewById(R.id.apiInput);
        this.positive = root.findViewById(R.id.positive);
        this.negative = root.findViewById(R.id.negative);
    }

    public static DialogDanmakuApiBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the caller adds the root itself.
        return new DialogDanmakuApiBinding(inflater.inflate(R.layout.dialog_danmaku_api, container, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
