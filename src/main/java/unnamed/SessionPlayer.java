/*
 * One method, handing out the player's current item list to whoever asks.
 */
package unnamed;

/** A player that can list the items it plays. */
public interface SessionPlayer {
    ItemList getItemList();
}
