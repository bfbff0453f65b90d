/*
 * Run with a Database, it passes the database's connection and the whole list to the repository's
 * keyCache insert and returns that result unchanged.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * HistoryRepository's insert of many rows; returns their row ids, -1 for a row that exists.
 */
public final class HistoryListTask implements Function1 {

    public final HistoryRepository repository;
    public final List list;
    public final int kind;

    public HistoryListTask(HistoryRepository repository, List list, int kind) {
        this.repository = repository;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        // db must be a Database, or the cast throws ClassCastException.
        return this.repository.keyCache.insertAndReturnIdsList(((Database) db).connection, this.list);
    }
}
