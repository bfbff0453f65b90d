/*
 * Looks up Live rows by name or lists all of them. Writes come from EntityDao with kind 3, which
 * numbers its adapters 3, 6 and 7.
 */
package com.tornerix.android.tv.db;

import com.tornerix.android.tv.bean.Live;

import java.util.List;

import unnamed.DbExecutor;
import unnamed.EntityListQuery;
import unnamed.KeepLiveTrackQuery;

public class LiveDao extends EntityDao {

    public LiveDao(AppDatabase database) {
        super(database, 3);
    }

    public Live find(String name) {
        // Kind 4 of the same query class whose kinds 0 and 2 delete Config and Keep rows.
        return (Live) DbExecutor.execute(database, true, false, new KeepLiveTrackQuery(name, 4));
    }

    public List<Live> findAll() {
        return (List<Live>) DbExecutor.execute(database, true, false, new EntityListQuery(Live.class, "SELECT * FROM Live"));
    }
}
