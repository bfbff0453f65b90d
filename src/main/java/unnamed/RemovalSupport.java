/*
 * Iterators that must survive entries being removed implement remove, which is called with each
 * removed entry.
 */
package unnamed;

/**
 * An iterator over linked entries that is told when an entry is removed, so that it can step past
 * it.
 */
public abstract class RemovalSupport {

    public abstract void remove(LinkedEntry entry);
}
