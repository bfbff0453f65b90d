/*
 * Runs the start and end steps of a view transition on the view in field A of an ActionModeState,
 * reached in a way that depends on kind. On start A is made visible, and for kind 1 its parent is
 * asked to reapply window insets. On end, kinds 0 and 1 restore full alpha and clear D after
 * detaching D's listener. Other kinds hide A, either dismiss the popup in B or request insets on
 * the parent, call killMode, clear D and request insets on F.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

/**
 * kind selects the action: 0 and 1 act on a delegate directly or through
 * ActionModeCallbackWrapper, any other value on a delegate held in FormatHolder.
 */
public final class TransitionTask extends ViewAnimListenerAdapter {
    public final int kind;
    public final Object target;

    public TransitionTask(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onTransitionStart() {
        switch (this.kind) {
            // Kind 0 reaches its ActionModeState through field h of the wrapper.
            case 0:
                ((ActionModeCallbackWrapper) this.target).h.A.setVisibility(View.VISIBLE);
                return;
            case 1: {
                ActionModeState delegate = (ActionModeState) this.target;
                delegate.A.setVisibility(View.VISIBLE);
                // The parent is asked to reapply insets only when it is a View.
                if (delegate.A.getParent() instanceof View) {
                    View view = (View) delegate.A.getParent();
                    WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                    ViewInsets.requestApplyInsets(view);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onTransitionEnd() {
        switch (this.kind) {
            case 0: {
                ActionModeState delegate = ((ActionModeCallbackWrapper) this.target).h;
                delegate.A.setAlpha(1.0f);
                // D's listener is removed before D itself is cleared, so nothing is left attached
                // to it once it is dropped.
                delegate.D.setListener2(null);
                delegate.D = null;
                return;
            }
            case 1: {
                ActionModeState delegate = (ActionModeState) this.target;
                delegate.A.setAlpha(1.0f);
                delegate.D.setListener2(null);
                delegate.D = null;
                return;
            }
            default: {
                ActionModeState delegate = (ActionModeState) ((FormatHolder) this.target).i;
                delegate.A.setVisibility(View.GONE);
                PopupWindow popupWindow = delegate.B;
                // A popup in B is dismissed, and only when there is none is A's parent asked to
                // reapply insets.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (delegate.A.getParent() instanceof View) {
                    View view = (View) delegate.A.getParent();
                    WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                    ViewInsets.requestApplyInsets(view);
                }
                delegate.A.killMode();
                delegate.D.setListener2(null);
                delegate.D = null;
                // F is asked to reapply insets at the end in this branch whether or not B held a
                // popup.
                ViewGroup viewGroup = delegate.F;
                WeakHashMap weakHashMap2 = ViewCompatTags.viewMap;
                ViewInsets.requestApplyInsets(viewGroup);
                return;
            }
        }
    }
}
