/*
 * A thin adapter: each method forwards to the wrapped SQLiteStatement, with bindText and getText
 * exposed as bindString and getString.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

/**
 * A prepared statement on the Room connection, under the names the DAO code calls.
 */
public final class Cursor {

    public final SQLiteStatement statement;

    public Cursor(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Parameter indices for binding start at 1, while column indices for reading start at 0.
     */
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindText(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /**
     * Returns true while a row is available; call it before reading columns, because reads apply
     * to the current row.
     */
    public boolean step() {
        return statement.step();
    }

    public boolean isNull(int index) {
        return statement.isNull(index);
    }

    public String getString(int index) {
        return statement.getText(index);
    }

    public long getLong(int index) {
        return statement.getLong(index);
    }

    public double getDouble(int index) {
        return statement.getDouble(index);
    }

    /**
     * Closing finalizes the statement; it must not be used afterwards.
     */
    public void close() {
        statement.close();
    }
}
