package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Something with a lifecycle that a ProxyObserver tracks. */
public interface ObservedOwner extends LifecycleOwner {
}
