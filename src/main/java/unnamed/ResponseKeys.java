/*
 * Holds a shared Loader built once from five short key names.
 */
package unnamed;

public abstract class ResponseKeys {

    public static final Loader keyNames = Loader.of("nm", "c", "o", "tr", "hd");
}
