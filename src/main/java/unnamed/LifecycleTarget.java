package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * A load target that follows its screen's lifecycle.
 */
public interface LifecycleTarget extends LifecycleListener {
}
