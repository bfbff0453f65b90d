/*
 * Binder interface used to tell a multi-instance invalidation service which tables changed.
 */
package unnamed;

import android.os.IInterface;

public interface InvalidationService extends IInterface {

	/**
	 * The '$' characters are replaced with '.', which produces the dotted interface name used as
	 * the binder descriptor.
	 */
	public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

	void notifyTablesChanged(String tables[], int stateFlags);
}
