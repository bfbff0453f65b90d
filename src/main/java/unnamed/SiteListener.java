/*
 * Declares the single callback through which a screen learns the newly chosen site.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;

/** A screen that shows one site's content and switches when another site is picked. */
public interface SiteListener {

    void onSiteSelected(Site site);
}
