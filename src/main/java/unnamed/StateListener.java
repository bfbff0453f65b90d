package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Told of the start, stop and destruction of the screen a load belongs to: Glide's
 * LifecycleListener under the name ListenerGroup implements.
 */
public interface StateListener extends LifecycleListener {
}
