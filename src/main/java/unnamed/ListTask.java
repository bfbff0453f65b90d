/*
 * Runs one batched write as a Function1 that takes the database. The kind chooses which repository
 * and mapper handle the whole list, and invoke returns that call's result.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A DAO's write on many rows, by kind: 4 History insert or update, 7 Site update, 8 Track insert
 * (replacing), 9 Track delete.
 */
public final class ListTask implements Function1 {

    public final BaseDao dao;
    public final List list;
    public final int kind;

    public ListTask(BaseDao dao, List list, int kind) {
        this.dao = dao;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        Database database = (Database) db;
        // The dao must be the type its kind expects, or the cast throws ClassCastException. Any
        // kind other than 4, 7 or 8 takes the default branch, the one kind 9 uses.
        switch (this.kind) {
            case 4:
                // Kind 4 goes through the repository's static helper and ignores the database
                // argument.
                return HistoryRepository.callInsertOrUpdateAll((HistoryRepository) this.dao, this.list);
            case 7:
                return ((SiteCacheTask) this.dao).listCache.handleMultiple(database.connection, this.list);
            case 8:
                return ((TrackRepository) this.dao).trackWriteMapper.insertAndReturnIdsList(database.connection, this.list);
            default:
                return ((TrackRepository) this.dao).listQueryMapper.handleMultiple(database.connection, this.list);
        }
    }
}
