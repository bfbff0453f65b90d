/*
 * Waits for a view to attach to a window, then unregisters itself and asks the view to apply
 * window insets once.
 */
package unnamed;

import android.view.View;

public final class InsetsOnAttachListener implements View.OnAttachStateChangeListener {
	@Override
	public void onViewAttachedToWindow(View view) {
		view.removeOnAttachStateChangeListener(this);
		view.requestApplyInsets();
	}

	@Override
	public void onViewDetachedFromWindow(View view) {
	}
}
