/*
 * Shared Loader constants, each built once from a fixed list of short key names.
 */
package unnamed;

public abstract class JsonKeys {
    public static final Loader SA_KEYS = Loader.of("s", "a");
    public static final Loader SEOR_KEYS = Loader.of("s", "e", "o", "r");
    public static final Loader OPTION_KEYS = Loader.of("fc", "sc", "sw", "t", "o");
}
