/*
 * Run with a Database, invoke switches on kind and passes the connection and the record to the
 * matching repository helper, returning its result as an Object. Kind 2 differs: it calls
 * HistoryRepository.callInsertOrUpdate with the repository, not the connection.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;

import kotlin.jvm.functions.Function1;

/**
 * HistoryRepository's write on one row, by kind: 0 insert, 1 delete, 2 insert or update, 3 update.
 */
public final class HistoryWriteTask implements Function1 {

    public final HistoryRepository repository;
    public final History history;
    public final int kind;

    public HistoryWriteTask(HistoryRepository repository, History history, int kind) {
        this.repository = repository;
        this.history = history;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object db) {
        Database database = (Database) db;
        switch (this.kind) {
            case 0:
                return this.repository.keyCache.insertAndReturnId(database.connection, this.history);
            case 1:
                return this.repository.historyCache.handle(database.connection, this.history);
            case 2:
                return HistoryRepository.callInsertOrUpdate(this.repository, this.history);
            // Any kind other than 0, 1 or 2, not only 3, falls through to listCache.handle.
            default:
                return this.repository.listCache.handle(database.connection, this.history);
        }
    }
}
