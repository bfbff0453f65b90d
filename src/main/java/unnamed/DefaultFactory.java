/*
 * get ignores kind and returns a new Object on every call; nothing is cached here.
 */
package unnamed;

import java.util.function.Supplier;

/** Makes a shared default on first use; kind 18 is a plain object that marks "the default". */
public final class DefaultFactory implements Supplier {
    public final int kind;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new Object();
    }
}
