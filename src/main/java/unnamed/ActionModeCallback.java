/*
 * Three hooks for one animation's progress; the implementation, not these names, sets when each
 * fires.
 */
package unnamed;

/**
 * Told of a view animation's progress. The names follow its implementation in
 * ContextActionModeCallback: onStop when the animation starts, onDismiss when it ends, onStart when
 * it is cancelled.
 */
public interface ActionModeCallback {

    void onStart();

    void onStop();

    void onDismiss();
}
