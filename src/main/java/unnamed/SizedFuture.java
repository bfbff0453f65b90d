/*
 * Passes the requested width and height unchanged to Glide's RequestFutureTarget, which asks for
 * the image at that size.
 */
package unnamed;

import com.bumptech.glide.request.RequestFutureTarget;

/**
 * A Glide future for an image decoded at the given size; get() waits for the image. Given to a
 * request both as its target and as its listener.
 */
public class SizedFuture<R> extends RequestFutureTarget<R> {

    public SizedFuture(int width, int height) {
        super(width, height);
    }
}
