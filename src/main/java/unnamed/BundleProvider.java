/*
 * Builds an Android Bundle on demand, in a way chosen by the type code. Type 0 asks a state owner
 * to save its state. Any other code flattens a builder: each value holder and each nested bundle
 * source is resolved and stored in the builder under its key through set, and the builder's values
 * map is then turned into key-value pairs for the bundle factory.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class BundleProvider implements BundleSource
{
    public final Object source;
    public final int type;
    
    public BundleProvider(final Object source, final int type) {
        this.type = type;
        this.source = source;
    }
    
    @Override
    public final Bundle toBundle() {
        final int type = this.type;
        final Object source = this.source;
        switch (type) {
            default: {
                final BundleBuilder bundleBuilder = (BundleBuilder)source;
                // Holders are read from a copy made by toMap, so the loop walks a fixed set of
                // entries even if set changes the builder.
                final Iterator iterator = MapsKt.toMap((LinkedHashMap)bundleBuilder.holders).entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry)iterator.next();
                    final String s = (String)entry.getKey();
                    bundleBuilder.set(((ValueHolder)entry.getValue()).value(), s);
                }
                final Iterator iterator3 = MapsKt.toMap((LinkedHashMap)bundleBuilder.providers).entrySet().iterator();
                while (iterator3.hasNext()) {
                    final Map.Entry entry2 = (Map.Entry)iterator3.next();
                    final String s2 = (String)entry2.getKey();
                    // Nested sources are converted by calling toBundle on them, so a child builder
                    // becomes a bundle stored under this key.
                    bundleBuilder.set(((BundleSource)entry2.getValue()).toBundle(), s2);
                }
                final Map map = (Map)bundleBuilder.values;
                Pair[] array;
                // An empty values map gives an empty pair array, and so a bundle with no entries.
                if (map.isEmpty()) {
                    array = new Pair[0];
                }
                else {
                    final ArrayList list = new ArrayList(map.size());
                    for (final Map.Entry entry3 : (Set<Map.Entry>)map.entrySet()) {
                        list.add(TuplesKt.to((String)entry3.getKey(), entry3.getValue()));
                    }
                    array = (Pair[])list.toArray(new Pair[0]);
                }
                // Arrays.copyOf hands the factory a new array of the same length as its vararg
                // pairs.
                return BundleFactory.bundleOf(Arrays.copyOf(array, array.length));
            }
            case 0: {
                return ((BundleOwner)source).saveState();
            }
        }
    }
}
