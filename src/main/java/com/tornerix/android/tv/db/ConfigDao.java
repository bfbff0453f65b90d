/*
 * Reads and writes Config rows. Reads call DbExecutor.execute with the flags true, false, and
 * writes call it with false, true. Each query is either raw SQL in an EntityListQuery or a
 * ConfigHistoryKeepQuery or KeepLiveTrackQuery chosen by its last number. Single-row insert,
 * update and delete come from EntityDao.
 */
package com.tornerix.android.tv.db;

import com.tornerix.android.tv.bean.Config;

import java.util.List;

import unnamed.ConfigHistoryKeepQuery;
import unnamed.DbExecutor;
import unnamed.EntityListQuery;
import unnamed.KeepLiveTrackQuery;

public class ConfigDao extends EntityDao {

    public ConfigDao(AppDatabase database) {
        // Kind 0 gives EntityDao's insert, delete and update adapters the numbers 0, 0 and 1.
        super(database, 0);
    }

    public Config find(String url, int type) {
        return (Config) DbExecutor.execute(database, true, false, new ConfigHistoryKeepQuery(url, type, 0));
    }

    public Config find(int id) {
        List<Config> list = (List<Config>) DbExecutor.execute(database, true, false, new EntityListQuery(Config.class, "SELECT * FROM Config WHERE id = ?", id));
        // When no row has that id, the method returns null rather than throwing.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Config> findByType(int type) {
        // Rows come back newest first by time.
        return (List<Config>) DbExecutor.execute(database, true, false, new EntityListQuery(Config.class, "SELECT * FROM Config WHERE type = ? ORDER BY time DESC", type));
    }

    public List<Config> getAll() {
        return (List<Config>) DbExecutor.execute(database, true, false, new EntityListQuery(Config.class, "SELECT * FROM Config"));
    }

    public void delete(String url, int type) {
        // Kind 1 of the same query class that find uses with kind 0.
        DbExecutor.execute(database, false, true, new ConfigHistoryKeepQuery(url, type, 1));
    }

    public void delete(String url) {
        DbExecutor.execute(database, false, true, new KeepLiveTrackQuery(url, 0));
    }
}
