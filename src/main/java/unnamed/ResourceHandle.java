/*
 * Adds to Glide's Resource the wrapped object, its class and its byte size, which memory caches
 * count. recycle ends the resource's use.
 */
package unnamed;

/**
 * A loaded resource held by an image load: the object it wraps, its class and its size in bytes.
 */
public interface ResourceHandle extends com.bumptech.glide.load.engine.Resource {

    Class getResourceClass();

    /** The wrapped object. */
    Object get();

    /** Size in bytes, as counted against memory caches. */
    int getSize();

    /** Releases what the resource holds; it must not be used afterwards. */
    void recycle();
}
