/*
 * Holds the list as a field of the Binder; the list is kept as given, not copied.
 */
package unnamed;

import android.os.Binder;

import java.util.List;

/** A list of bundles handed across a binder in one call. */
public final class ListBinder extends Binder {
    public final List list;

    public ListBinder(List list) {
        this.list = list;
    }
}
