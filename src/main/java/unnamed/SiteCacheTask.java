/*
 * Stores Site rows by handing each write to DbExecutor.execute with a task object whose int picks
 * the operation, and reads all sites with a SELECT through EntityListQuery. For single sites, save
 * passes 0, update 1, insert 2 and delete 3 to SiteTaskSingle; list writes use SiteTask or
 * ListTask instead.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class SiteCacheTask extends BaseDao {

    public final AppDatabase database;
    public final LruCache siteLookupCache;
    public final LruCacheLarge detailCache;
    public final LruCacheLarge listCache;
    public SiteCacheTask(AppDatabase database) {
        this.database = database;
        this.siteLookupCache = new LruCache(5);
        this.detailCache = new LruCacheLarge(10);
        this.listCache = new LruCacheLarge(11);
    }

    // Let transaction callbacks reach the base implementations.
    public static Unit saveViaSuper(SiteCacheTask task, Site site) {
        // The static method can reach this private forwarder, and returning Unit.INSTANCE lets it
        // serve as a Kotlin function result.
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
        return (Long) DbExecutor.execute(this.database, false, true, siteTaskSingle);
    }

    @Override
    public final List insertAll(List list) {
        SiteTask task = new SiteTask(this, list, 1);
        return (List) DbExecutor.execute(this.database, false, true, task);
    }

    @Override
    public final void update(Object site) {
        Site site2 = (Site) site;
        SiteTaskSingle siteTaskSingle = new SiteTaskSingle(this, site2, 1);
        DbExecutor.execute(this.database, false, true, siteTaskSingle);
    }

    @Override
    public final void updateAll(ArrayList list) {
        ListTask task = new ListTask(this, list, 7);
        DbExecutor.execute(this.database, false, true, task);
    }

    private void superSave(Object site) {
        super.save(site);
    }

    private void superSaveAll(List list) {
        super.insertOrUpdateAll(list);
    }

    @Override
    public final void delete(Object site) {
        DbExecutor.execute(this.database, false, true, new SiteTaskSingle(this, (Site) site, 3));
    }

    @Override
    public final void save(Object site) {
        DbExecutor.execute(this.database, false, true, new SiteTaskSingle(this, (Site) site, 0));
    }

    public List<Site> getAll() {
        // Reads pass true, false to DbExecutor.execute, where every write here passes false, true.
        return (List<Site>) DbExecutor.execute(this.database, true, false, new EntityListQuery(Site.class, "SELECT * FROM Site"));
    }
}
