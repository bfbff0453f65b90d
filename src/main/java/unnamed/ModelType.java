package unnamed;

import com.bumptech.glide.manager.Lifecycle;

/** The lifecycle a Glide request manager follows (start, stop, destroy of its host). */
public interface ModelType extends Lifecycle {
}
