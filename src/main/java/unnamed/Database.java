/*
 * Wraps the connection that DbExecutor.execute hands to a block; compileStatement prepares SQL on
 * it and returns the statement inside a Cursor.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * The connection a DAO query runs on (see DbExecutor.execute).
 */
public final class Database {

    public final SQLiteConnection connection;

    public Database(SQLiteConnection connection) {
        this.connection = connection;
    }

    public Cursor compileStatement(String sql) {
        return new Cursor(connection.prepare(sql));
    }
}
