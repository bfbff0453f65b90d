/*
 * Data access for History entries in the app database. Each write and each query is a task object
 * run through a shared executor, with reads and writes passing different flag pairs. Write tasks
 * can call back into the base-class insert-or-update through the static helpers, which return Unit
 * so they fit Kotlin function types.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class HistoryRepository extends BaseDao {

    public final AppDatabase database;
    public final LruCache keyCache;
    public final LruCacheLarge historyCache;
    public final LruCacheLarge listCache;

    public HistoryRepository(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.keyCache = new LruCache(2);
        this.historyCache = new LruCacheLarge(4);
        this.listCache = new LruCacheLarge(5);
    }

    /**
     * These static bridges let task objects reach the base-class insertOrUpdate through the
     * private super$ forwarders, which call super directly.
     */
    public static Unit callInsertOrUpdate(HistoryRepository repository, History history) {
        repository.super$insertOrUpdate(history);
        return Unit.INSTANCE;
    }

    public static Unit callInsertOrUpdateAll(HistoryRepository repository, List list) {
        repository.super$insertOrUpdateAll(list);
        return Unit.INSTANCE;
    }

    @Override // unnamed.BaseDao
    public Long insert(final Object obj) {
        // insert and save both use HistoryWriteTask and differ only in the last argument. insert
        // returns the task result, while save discards it.
        return (Long) DbExecutor.execute(this.database, false, true, new HistoryWriteTask(this, (History)obj, 0));
    }

    @Override // unnamed.BaseDao
    public List insertAll(final List list) {
        return (List) DbExecutor.execute(this.database, false, true, new HistoryListTask(this, list, 1));
    }

    @Override // unnamed.BaseDao
    public void save(final Object obj) {
        DbExecutor.execute(this.database, false, true, new HistoryWriteTask(this, (History)obj, 2));
    }

    @Override // unnamed.BaseDao
    public void saveAll(final ArrayList arrayList) {
        DbExecutor.execute(this.database, false, true, new ListTask(this, arrayList, 4));
    }

    private void super$insertOrUpdate(Object item) {
        super.insertOrUpdate(item);
    }

    private void super$insertOrUpdateAll(List items) {
        super.insertOrUpdateAll(items);
    }

    @Override // unnamed.BaseDao
    public void update(Object obj) {
        // update and delete reuse HistoryWriteTask with kinds 3 and 1, while insert and save use 0
        // and 2.
        DbExecutor.execute(this.database, false, true, new HistoryWriteTask(this, (History) obj, 3));
    }

    @Override // unnamed.BaseDao
    public void delete(Object obj) {
        DbExecutor.execute(this.database, false, true, new HistoryWriteTask(this, (History) obj, 1));
    }

    /**
     * Lookup and delete by cid and key share one query task type: kind 2 reads and kind 3 writes.
     */
    public History find(int cid, String key) {
        return (History) DbExecutor.execute(this.database, true, false, new ConfigHistoryKeepQuery(cid, key, 2));
    }

    public void delete(int cid, String key) {
        DbExecutor.execute(this.database, false, true, new ConfigHistoryKeepQuery(cid, key, 3));
    }

    public List<History> find() {
        // Returns every History row, newest createTime first.
        return (List<History>) DbExecutor.execute(this.database, true, false, new EntityListQuery(History.class, "SELECT * FROM History ORDER BY createTime DESC"));
    }
}
