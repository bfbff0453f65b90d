/*
 * Runs one of SiteCacheTask's single-site writes when invoked with a Database. kind chooses which
 * of the dao's helpers gets the site and the connection, and that helper's result is returned.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;

import kotlin.jvm.functions.Function1;

/**
 * SiteCacheTask's write on one site, by kind: 0 insert or update, 1 update, 2 insert, 3 delete.
 */
public final class SiteTaskSingle implements Function1 {

    public final SiteCacheTask dao;
    public final Site site;
    public final int kind;

    public SiteTaskSingle(SiteCacheTask dao, Site site, int kind) {
        this.dao = dao;
        this.site = site;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        // The argument is cast before the switch, so anything but a Database throws
        // ClassCastException, even for kind 0, which does not use it.
        Database database = (Database) db;
        switch (this.kind) {
            case 0:
                return SiteCacheTask.saveViaSuper(this.dao, this.site);
            case 1:
                return this.dao.listCache.handle(database.connection, this.site);
            case 2:
                return this.dao.siteLookupCache.insertAndReturnId(database.connection, this.site);
            // Every kind of 3 or more takes this branch, not only 3.
            default:
                return this.dao.detailCache.handle(database.connection, this.site);
        }
    }
}
