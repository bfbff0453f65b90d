/*
 * Maps three animation callbacks onto overridable hooks: onStop runs onTransitionStart, onDismiss
 * runs onTransitionEnd then onHideFinished, and onStart does nothing. The callbacks are final, so
 * subclasses change only the hooks.
 */
package unnamed;

/**
 * A view animation listener whose steps a subclass overrides: the animation's start, and its end
 * under either name.
 */
public abstract class ViewAnimListenerAdapter implements ActionModeCallback {

    public void onTransitionStart() {
    }

    public void onTransitionEnd() {
    }

    public void onHideFinished() {
    }

    @Override
    public final void onStop() {
        onTransitionStart();
    }

    @Override
    public final void onDismiss() {
        onTransitionEnd();
        onHideFinished();
    }

    @Override
    public final void onStart() {
    }
}
