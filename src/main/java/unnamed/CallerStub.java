/*
 * Only wraps the binder; a null binder is accepted and nothing is checked.
 */
package unnamed;

import android.os.IBinder;

/** A session client's own callback binder, passed with each call it makes. */
public final class CallerStub {
    public final IBinder binder;

    public CallerStub(IBinder binder) {
        this.binder = binder;
    }
}
