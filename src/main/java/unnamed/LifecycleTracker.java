/*
 * Tracks process-wide start depth through one shared instance and reports lifecycle events via its
 * ProxyObserver. onStart needs handler to be set before the first call in which pendingResume is
 * false.
 */
package unnamed;

import android.os.Handler;

public final class LifecycleTracker implements LifecycleHolder {

	/**
	 * The shared instance.
	 */
	public static final LifecycleTracker INSTANCE = new LifecycleTracker();

	/**
	 * Incremented per onStart. Only the step from 0 to 1 acts.
	 */
	public int resumeDepth;
	public int count;

	public Handler handler;

	/**
	 * Starts true, so the very first onStart dispatches ON_RESUME instead of touching the handler.
	 */
	public boolean pendingResume = true;

	public boolean pendingPause = true;

	public final ProxyObserver registry = new ProxyObserver(this);

	public final ResumeRunnable resumeTask = new ResumeRunnable(this, 22);
	public final PauseRunnable pauseTask = new PauseRunnable(this, 25);

	public LifecycleTracker() {
	}

	// On the first resume, dispatches ON_RESUME once; afterwards cancels the posted task instead.
	public final void onStart() {
		if (++this.resumeDepth == 1) {
			if (this.pendingResume) {
				this.registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
				this.pendingResume = false;
			} else {
				this.handler.removeCallbacks(this.resumeTask);
			}
		}
	}

	@Override
	public ProxyObserver getLifecycle() {
		return this.registry;
	}

}
