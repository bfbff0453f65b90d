/*
 * Base Comparator whose descending() wraps the comparator in a ReversedComparator. The int
 * constructor ignores its argument.
 */
package unnamed;

import java.util.Comparator;

public abstract class OrderingComparator implements Comparator {

	public OrderingComparator descending() {
		return new ReversedComparator(this);
	}

	public OrderingComparator() {
	}

	public OrderingComparator(int i) {
	}
}
