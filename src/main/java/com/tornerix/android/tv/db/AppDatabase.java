/*
 * Provides the single Room database instance that the beans use for their saved state. get builds
 * it once, using double-checked locking on the volatile field and the app context. It allows
 * main-thread queries, so DAO calls such as Live.sync or Site.save need no background thread.
 */
package com.tornerix.android.tv.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tornerix.android.tv.App;

import unnamed.HistoryRepository;
import unnamed.SiteCacheTask;
import unnamed.TrackRepository;

/**
 * The app's Room database: Config, History, Keep, Live, Track and Site. AppDatabase_Impl opens it.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static final String NAME = "tv.db";
    private static volatile AppDatabase instance;

    public static AppDatabase get() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) instance = Room.databaseBuilder(App.context, AppDatabase.class, NAME).allowMainThreadQueries().build();
            }
        }
        return instance;
    }

    public abstract ConfigDao getConfigDao();

    public abstract HistoryRepository getHistoryDao();

    public abstract KeepDao getKeepDao();

    public abstract LiveDao getLiveDao();

    public abstract TrackRepository getTrackDao();

    public abstract SiteCacheTask getSiteDao();
}
