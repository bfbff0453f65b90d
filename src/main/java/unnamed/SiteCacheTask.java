package unnamed;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Site data access with caches; every write runs through DbExecutor on the database.
 */
public final class SiteCacheTask extends BaseTask2 {

    public final BaseDatabase database;
    public final ListTaskCache siteLookupCache;
    public final LruCacheLarge detailCache;
    public final LruCacheLarge listCache;
    /**
     * The numbers are type codes for the caches.
     */
    public SiteCacheTask(AppDatabase database) {
        this.database = database;
        this.siteLookupCache = new ListTaskCache(5);
        this.detailCache = new LruCacheLarge(10);
        this.listCache = new LruCacheLarge(11);
    }

    // Let transaction callbacks reach the base implementations.
    public static Unit saveViaSuper(SiteCacheTask task, Site site) {
        task.superSave(site);
        return Unit.INSTANCE;
    }

    public static Unit saveAllViaSuper(SiteCacheTask task, List list) {
        task.superSaveAll(list);
        return Unit.INSTANCE;
    }

    @Override
    public final Long insert(Object site) {
        Site site2 = (Site) site;
        SiteTaskSingle siteTaskSingle = new SiteTaskSingle(this, site2, 2);
        // The flags false, true are the same for every write here, so inserts and updates use one
        // execution mode.
        return (Long) DbExecutor.perform(this.database, false, true, siteTaskSingle);
    }

    @Override
    public final List insertAll(List list) {
        SiteTask task = new SiteTask(this, list, 1);
        return (List) DbExecutor.perform(this.database, false, true, task);
    }

    @Override
    public final void update(Object site) {
        Site site2 = (Site) site;
        SiteTaskSingle siteTaskSingle = new SiteTaskSingle(this, site2, 1);
        DbExecutor.perform(this.database, false, true, siteTaskSingle);
    }

    @Override
    public final void updateAll(ArrayList list) {
        ListTask task = new ListTask(this, list, 7);
        DbExecutor.perform(this.database, false, true, task);
    }

    private void superSave(Object site) {
        super.save(site);
    }

    private void superSaveAll(List list) {
        super.saveAll(list);
    }

}
