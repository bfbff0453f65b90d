package unnamed;

/**
 * What runs when an image load has finished, shown or not.
 */
public interface LoadCallback extends Runnable {
}
