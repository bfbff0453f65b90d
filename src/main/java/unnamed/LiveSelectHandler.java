/*
 * Holds only its dialog, untyped; LiveDialog shares one instance across all its rows.
 */
package unnamed;

/** The live source list of a LiveDialog; a click (ClickDispatcher kind 19) picks the source. */
public final class LiveSelectHandler {

    public final Object dialog;

    public LiveSelectHandler(Object dialog) {
        this.dialog = dialog;
    }
}
