/*
 * Two roles share this class. Subclasses implement the abstract compare-and-set accessors for
 * UpdatableNode and WaiterNode fields. The static helpers cover Room queries, executors, hash
 * sizing, grid columns and byte reading; they keep no state and need no instance.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

public abstract class DbExecutor {

    // As a node's field updater: sets each field only if it still holds the expected value.
    public DbExecutor(int kind) {
    }

    public abstract boolean compareAndSetState(UpdatableNode node, NodeState expectedState, NodeState newState);

    public abstract boolean compareAndSetResult(UpdatableNode node, Object expectedResult, Object newResult);

    public abstract boolean compareAndSetWaiters(UpdatableNode node, WaiterNode expectedWaiters, WaiterNode newWaiters);

    public abstract void setNext(WaiterNode node, WaiterNode newNext);

    public abstract void setThread(WaiterNode node, Thread newThread);

    /**
     * Runs a DAO block on a connection of the database, in a transaction when asked, and returns its result.
     */
    public static Object execute(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        // The block receives a Database wrapping Room's connection, and whatever it returns is
        // handed back by performBlocking to the caller.
        return DBUtil.performBlocking(database, readOnly, inTransaction, connection -> block.invoke(new Database(connection)));
    }

    // A background executor that runs its tasks one at a time, in order.
    public static ExecutorService create() {
        return java.util.concurrent.Executors.newSingleThreadExecutor();
    }

    // The initial capacity of a hash set or map that holds this many entries without growing.
    public static int capacityFor(int expectedSize) {
        // Small sizes get one spare slot: 2 gives 3, and a negative size such as -1 gives 0.
        if (expectedSize < 3) return expectedSize + 1;
        // Otherwise the size is divided by 0.75, plus one, then truncated: 12 gives 17, so 12
        // entries stay under a 0.75 load factor.
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }

    // Cards per row of the grids: 7 at the smallest card size down to 4 at the largest.
    public static int getColumnCount() {
        return 7 - Settings.getSize();
    }

    // A 64-bit little-endian value at the reader's position (ASF headers store them so).
    public static long readLittleEndianLong(ParsableBytes data) {
        return data.readLittleEndianLong();
    }

    // The next length bytes of the reader, as a new array.
    public static byte[] readBytes(int length, ParsableBytes data) {
        byte[] bytes = new byte[length];
        // The argument order is offset 0 into the array, then the count, then the array.
        data.readBytes(0, length, bytes);
        return bytes;
    }
}
