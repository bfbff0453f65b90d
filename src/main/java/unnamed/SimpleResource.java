/*
 * get always returns the wrapped object, and getResourceClass returns its runtime class, so a
 * String gives String.class. getSize reports 1 whatever the object's real size.
 */
package unnamed;

/**
 * A decoded resource that simply wraps an object; it has nothing to release.
 */
public class SimpleResource implements ResourceHandle {
    public final Object data;

    public SimpleResource(Object data) {
        this.data = (Object) Argument.checkNotNull(data, "Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        return this.data.getClass();
    }

    @Override
    public Object get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
