/*
 * Holds one media3 Player by reference; nothing here checks or replaces it.
 */
package unnamed;

import androidx.media3.common.Player;

/** The player an analytics collector reports for. */
public final class PlayerHandle {
    public final Player player;

    public PlayerHandle(Player player) {
        this.player = player;
    }
}
