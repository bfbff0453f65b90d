package unnamed;

import com.bumptech.glide.load.engine.Initializable;

/**
 * A resource that prepares what it holds before it is first drawn: Glide's Initializable under the
 * name DrawableResource implements.
 */
public interface Preparable extends Initializable {
}
