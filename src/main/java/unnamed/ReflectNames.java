/*
 * Wraps one SQLiteDatabase and passes close, the open check, transaction calls and execSQL
 * straight through to it. Two lazily built lookups are shared by all instances.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ReflectNames implements Closeable {
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Lazy lazyFirst;
    public static final Lazy lazySecond;
    public final SQLiteDatabase database;

    static {
        // PUBLICATION mode lets concurrent first reads each run the initializer, and the first
        // value to finish is the one every reader sees.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        lazyFirst = LazyKt.lazy(lazyThreadSafetyMode, new ReflectionLookup(0));
        lazySecond = LazyKt.lazy(lazyThreadSafetyMode, new ReflectionLookup(1));
    }

    public ReflectNames(SQLiteDatabase database) {
        // getClass makes a null database fail here rather than on first use.
        database.getClass();
        this.database = database;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.database.close();
    }

    public final boolean isOpen() {
        return this.database.isOpen();
    }

    public final boolean inTransaction() {
        return this.database.inTransaction();
    }

    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }

    public final void execSQL(String str) {
        this.database.execSQL(str);
    }
}
