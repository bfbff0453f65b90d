/*
 * Pairs an owning ProxyObserver with a list of items that starts empty and is filled by its users.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBucket {

	public final ProxyObserver owner;

	public final ArrayList items;

	public ItemBucket(final ProxyObserver owner0) {
		this.owner = owner0;
		this.items = new ArrayList();
	}
}
