/*
 * Runs one of SiteCacheTask's bulk site writes against the database it is invoked with. Kind 0
 * goes through saveAllViaSuper; every other kind inserts the list through siteLookupCache on the
 * Database's connection and returns what that gives back.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * SiteCacheTask's write on many sites, by kind: 0 insert or update, 1 insert.
 */
public final class SiteTask implements Function1 {

    public final SiteCacheTask dao;
    public final List list;
    public final int kind;

    public SiteTask(SiteCacheTask dao, List list, int kind) {
        this.dao = dao;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        if (this.kind == 0) return SiteCacheTask.saveAllViaSuper(this.dao, this.list);
        return this.dao.siteLookupCache.insertAndReturnIdsList(((Database) db).connection, this.list);
    }
}
