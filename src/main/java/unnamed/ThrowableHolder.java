/*
 * Carries a throwable plus a handled flag that callers change atomically through the shared field
 * updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ThrowableHolder {
    /**
     * The updater finds the field by name and needs it to be a volatile int, so renaming or
     * changing _handled$volatile makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ThrowableHolder.class, "_handled$volatile");
    public final Throwable exception;
    private volatile int _handled$volatile;

    public ThrowableHolder(Throwable th, boolean z) {
        this.exception = th;
        // The flag is 1 when handled and 0 when not.
        this._handled$volatile = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.exception + ']';
    }
}
