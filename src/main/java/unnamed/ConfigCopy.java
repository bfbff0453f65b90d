/*
 * Holds options, a cache, a flag pair, a size limit and a lazily built tag tree. Cloning copies
 * the flags and the tree, while the options and cache start fresh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class ConfigCopy implements Cloneable {

	public final Options options;

	public final Cache cache;

	public final BooleanPair flags;

	public final int maxSize;

	public TagSet tree;

	public ConfigCopy(Options options) {

		new ReentrantLock();
		this.options = options;
		this.flags = BooleanPair.DEFAULT;
		this.cache = new Cache(0);
		this.maxSize = 512;
	}

	/**
	 * Creates an empty root tree on first use, so callers never get null; the copy constructor
	 * calls this on its source and may create the source's tree.
	 */
	public final TagSet ensureTree() {

		if (this.tree == null) this.tree = new TagSet(TagSet.ROOT, null);
		return this.tree;
	}

	@Override
	public final Object clone() {

		return new ConfigCopy(this);
	}

	public ConfigCopy(ConfigCopy copy) {

		new ReentrantLock();
		this.options = new Options();
		this.cache = new Cache(0);
		this.flags = new BooleanPair(copy.flags.first, copy.flags.second);
		this.maxSize = copy.maxSize;

		final TagSet t1 = copy.ensureTree();
		// A null items list stays null; otherwise the copy gets its own list holding the same
		// elements.
		final ArrayList items = t1.items == null ? null : new ArrayList<>(t1.items);
		final TagSet t2 = new TagSet(t1.parent, items);

		// Deep-copy the nested value maps
		if (!t1.entries.isEmpty()) for (final Map.Entry<String, Map<String, TreeValue>> e : t1.entries.entrySet()) {

			final Map<String, TreeValue> m1 = e.getValue();
			final Map<String, TreeValue> m2 = new HashMap<>(m1.size());

			// Each TreeValue is cloned, so changes to values in the copy do not reach the source's
			// maps.
			for (final Map.Entry<String, TreeValue> f : m1.entrySet()) m2.put(f.getKey(), f.getValue().clone());

			t2.entries.put(e.getKey(), m2);
		}

		this.tree = t2;
	}
}
