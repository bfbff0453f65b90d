/*
 * Makes every subclass supply its own release.
 */
package unnamed;

/**
 * An output buffer that belongs to a pool; release returns it there instead of dropping it.
 */
public abstract class PooledItem extends OutputBuffer {
    @Override
    public abstract void release();
}
