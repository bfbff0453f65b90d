/*
 * Forwards lifecycle start, stop and destroy events to each target in a weakly held set. Each
 * event loops over the list that Formatter.snapshot returns, not over the set itself.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerGroup implements LifecycleListener {
	/**
	 * Targets are held weakly, so a target no longer referenced elsewhere can drop out without
	 * being removed.
	 */
	public final Set<LifecycleTarget> listeners = Collections.newSetFromMap(new WeakHashMap<>());

	@Override
	public final void onStart() {
		for (LifecycleTarget listener : (ArrayList<LifecycleTarget>) Formatter.snapshot(listeners)) {
			listener.onStart();
		}
	}

	@Override
	public final void onStop() {
		for (LifecycleTarget listener : (ArrayList<LifecycleTarget>) Formatter.snapshot(listeners)) {
			listener.onStop();
		}
	}

	@Override
	public final void onDestroy() {
		for (LifecycleTarget listener : (ArrayList<LifecycleTarget>) Formatter.snapshot(listeners)) {
			listener.onDestroy();
		}
	}
}
