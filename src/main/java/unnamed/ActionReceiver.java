/*
 * Adds no behavior of its own and only forwards the player host and image fetcher to BaseReceiver.
 */
package unnamed;

public final class ActionReceiver extends BaseReceiver {

    public ActionReceiver(PlayerHost player, ImageFetcher glide) {
        super(player, glide);
    }
}
