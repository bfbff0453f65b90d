/*
 * Wraps a mapping function in an Entry and holds it. The entry stores the function as a plain
 * Object, so users must cast it back.
 */
package unnamed;

/** Holds the entry whose function a mapping delegates to. */
public final class MappingHolder {
    public final Entry entry;

    public MappingHolder(MappingFunction function) {
        this.entry = new Entry(function);
    }

    public static final class Entry {
        public final Object function;

        public Entry(Object function) {
            this.function = function;
        }
    }
}
