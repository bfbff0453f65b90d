/*
 * Queries Keep rows: a lookup by cid and key, the type-0 rows newest first by createTime, all
 * rows, and a delete by key. Single-row writes come from EntityDao with kind 1.
 */
package com.tornerix.android.tv.db;

import com.tornerix.android.tv.bean.Keep;

import java.util.List;

import unnamed.ConfigHistoryKeepQuery;
import unnamed.DbExecutor;
import unnamed.EntityListQuery;
import unnamed.KeepLiveTrackQuery;

public class KeepDao extends EntityDao {

    public KeepDao(AppDatabase database) {
        super(database, 1);
    }

    public Keep find(int cid, String key) {
        // Arguments go cid first, then key, which is the reverse of ConfigDao's url-then-type
        // lookup on the same query class.
        return (Keep) DbExecutor.execute(database, true, false, new ConfigHistoryKeepQuery(cid, key, 5));
    }

    public List<Keep> getVod() {
        return (List<Keep>) DbExecutor.execute(database, true, false, new EntityListQuery(Keep.class, "SELECT * FROM Keep WHERE type = 0 ORDER BY createTime DESC"));
    }

    public List<Keep> getAll() {
        return (List<Keep>) DbExecutor.execute(database, true, false, new EntityListQuery(Keep.class, "SELECT * FROM Keep"));
    }

    public void delete(String key) {
        DbExecutor.execute(database, false, true, new KeepLiveTrackQuery(key, 2));
    }
}
