/*
 * Callback for a click on one episode cell, given that cell's Episode.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;

/** Hears clicks on an episode of an EpisodeAdapter (the detail and player screens). */
public interface EpisodeListener {

    void onEpisodeClick(Episode episode);
}
