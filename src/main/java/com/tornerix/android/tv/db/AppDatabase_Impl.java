/*
 * Implements AppDatabase for Room. It creates the six tables from SCHEMA when the database is
 * first made, drops them by name from TABLES, tracks changes on TABLES and hands out one DAO
 * object of each kind. The open delegate declares schema version 1 and leaves the create,
 * pre-migrate and post-migrate hooks empty. Each table holds only what its bean saves; for
 * instance, Live keeps name, keep, boot and pass, matching Live.sync, and Site keeps key,
 * searchable and changeable.
 */
package com.tornerix.android.tv.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import unnamed.HistoryRepository;
import unnamed.SiteCacheTask;
import unnamed.TrackRepository;

/**
 * What Room's compiler would write for AppDatabase: the schema and the DAOs. The DAO bodies are the
 * project's own (HistoryRepository, SiteCacheTask, TrackRepository and the DAOs of this package).
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Must name the same tables as SCHEMA. Creation uses SCHEMA, while drop, clear and the
     * invalidation tracker use this list, so a table missing here would be created but never
     * dropped, cleared or observed.
     */
    private static final String[] TABLES = {"Config", "History", "Keep", "Live", "Track", "Site"};
    /**
     * Each statement uses IF NOT EXISTS, so running the list on a database that already has a
     * table leaves that table and its rows alone.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `url` TEXT, `json` TEXT, `name` TEXT, `logo` TEXT, `home` TEXT, `parse` TEXT)",
            "CREATE TABLE IF NOT EXISTS `History` (`key` TEXT NOT NULL, `vodPic` TEXT, `vodName` TEXT, `vodFlag` TEXT, `vodRemarks` TEXT, `vodSiteRemarks` TEXT, `episodeUrl` TEXT, `revSort` INTEGER NOT NULL, `revPlay` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `opening` INTEGER NOT NULL, `ending` INTEGER NOT NULL, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `speed` REAL NOT NULL, `scale` INTEGER NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `Keep` (`key` TEXT NOT NULL, `siteName` TEXT, `vodName` TEXT, `vodPic` TEXT, `vodRemarks` TEXT, `createTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `cid` INTEGER NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `Live` (`name` TEXT NOT NULL, `keep` TEXT, `boot` INTEGER NOT NULL, `pass` INTEGER NOT NULL, PRIMARY KEY(`name`))",
            "CREATE TABLE IF NOT EXISTS `Track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `key` TEXT, `name` TEXT, `format` TEXT, `selected` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `Site` (`key` TEXT NOT NULL, `searchable` INTEGER NOT NULL, `changeable` INTEGER NOT NULL, PRIMARY KEY(`key`))"};

    private ConfigDao configDao;
    private HistoryRepository historyDao;
    private KeepDao keepDao;
    private LiveDao liveDao;
    private TrackRepository trackDao;
    private SiteCacheTask siteDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 1 is the schema number Room compares with the stored database; the two identity
        // strings are passed through as given.
        return new RoomOpenDelegate(1, "5c3c552ec3cc9392b1117f23449b8f06", "5c3c552ec3cc9392b1117f23449b8f06") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // Statements run in SCHEMA order. None refers to another table, so the order
                // carries no dependency.
                for (String sql : SCHEMA) SQLite.execSQL(connection, sql);
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                for (String table : TABLES) SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Starts change tracking on the open connection; without it, observers of these
                // tables would not be told of writes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Accepts the schema it finds without comparing columns.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // false states that no table has foreign keys, which matches every statement in SCHEMA.
        performClear(false, TABLES);
    }

    @Override
    public synchronized ConfigDao getConfigDao() {
        // Each getter is synchronized on the database, so concurrent first calls still build just
        // one DAO, which later calls reuse.
        if (configDao == null) configDao = new ConfigDao(this);
        return configDao;
    }

    @Override
    public synchronized HistoryRepository getHistoryDao() {
        if (historyDao == null) historyDao = new HistoryRepository(this);
        return historyDao;
    }

    @Override
    public synchronized KeepDao getKeepDao() {
        if (keepDao == null) keepDao = new KeepDao(this);
        return keepDao;
    }

    @Override
    public synchronized LiveDao getLiveDao() {
        if (liveDao == null) liveDao = new LiveDao(this);
        return liveDao;
    }

    @Override
    public synchronized TrackRepository getTrackDao() {
        if (trackDao == null) trackDao = new TrackRepository(this);
        return trackDao;
    }

    @Override
    public synchronized SiteCacheTask getSiteDao() {
        if (siteDao == null) siteDao = new SiteCacheTask(this);
        return siteDao;
    }
}
