/*
 * A holder made fresh for each home chip binding, coupling the row's key with the shared
 * dispatcher pair.
 */
package unnamed;

/**
 * What a home filter chip's click (ClickDispatcher kind 8) works on: the filter key and the pair
 * (a CallbackDispatcher of kind 7) of the HomeActivityV2 and the row's ArrayObjectAdapter.
 */
public final class FilterPresenterV2 {

    public final String key;
    public final CallbackDispatcher pair;

    public FilterPresenterV2(String key, CallbackDispatcher pair) {
        this.key = key;
        this.pair = pair;
    }
}
