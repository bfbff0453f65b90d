/*
 * Adds two list getters to media3's Player, so any CorePlayer can still be used as a plain Player.
 */
package unnamed;

import androidx.media3.common.Player;

import java.util.List;

/**
 * The playback engine under the app's player (Players.core): a media3 player that may also offer
 * editions and chapters of the media, by name. An engine without them returns empty lists.
 */
public interface CorePlayer extends Player {

    List<String> getEditions();

    List<String> getChapters();
}
