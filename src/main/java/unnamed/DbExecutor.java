package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function1;

public final class DbExecutor {

    /**
     * Runs a DAO block on a connection of the database, in a transaction when asked, and returns its result.
     */
    public static Object execute(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, readOnly, inTransaction, connection -> block.invoke(new Database(connection)));
    }
}
