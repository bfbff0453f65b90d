/*
 * Holds the screen presenter that receives the selection from an episode list.
 */
package unnamed;

/** An episode list's link to its screen: a click (ClickDispatcher kind 5) selects the episode. */
public final class EpisodeHandler {

    public final SearchPresenter listener;

    public EpisodeHandler(SearchPresenter listener) {
        this.listener = listener;
    }
}
