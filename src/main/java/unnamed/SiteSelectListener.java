/*
 * Implemented by whatever receives the site chosen in a site list; its single method is given that
 * site.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;

/** Told which site the user picked in a site dialog. */
public interface SiteSelectListener {

    void onSiteClick(Site site);
}
