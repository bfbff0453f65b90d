/*
 * Shared base for the table DAOs. Each subclass passes its database and a kind number, and the
 * three write adapters are built from that number once. Every single-row write is one adapter call
 * inside DbExecutor.execute with the flags false, true, so subclasses only add their own queries.
 */
package com.tornerix.android.tv.db;

import unnamed.BaseDao;
import unnamed.Database;
import unnamed.DbExecutor;
import unnamed.LruCache;
import unnamed.LruCacheLarge;

/**
 * A DAO whose single-row writes go through its table's insert, update and delete adapters.
 */
public abstract class EntityDao extends BaseDao {

    public final AppDatabase database;
    private final LruCache insertAdapter;
    private final LruCacheLarge deleteAdapter;
    private final LruCacheLarge updateAdapter;

    /**
     * The adapters' numbers follow from kind: kind 1 gives 1 for insert, 2 for delete and 3 for
     * update.
     */
    public EntityDao(AppDatabase database, int kind) {
        this.database = database;
        this.insertAdapter = new LruCache(kind);
        this.deleteAdapter = new LruCacheLarge(kind * 2);
        this.updateAdapter = new LruCacheLarge(kind * 2 + 1);
    }

    @Override
    public Long insert(Object item) {
        // The Long that insertAndReturnId produces is returned as the new row's id.
        return (Long) DbExecutor.execute(database, false, true, db -> insertAdapter.insertAndReturnId(((Database) db).connection, item));
    }

    @Override
    public void update(Object item) {
        DbExecutor.execute(database, false, true, db -> updateAdapter.handle(((Database) db).connection, item));
    }

    @Override
    public void delete(Object item) {
        DbExecutor.execute(database, false, true, db -> deleteAdapter.handle(((Database) db).connection, item));
    }
}
