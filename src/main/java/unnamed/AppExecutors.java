/*
 * Holds the app's one background executor, taken from TaskRunner.executor, and the io wrapper that
 * runs Callables on it and reports their outcome through a SettableResult. The other members are
 * standalone helpers: copyList clones parcelables by sending each one through a Parcel, and
 * readBytes and readUnsigned take bytes in order from a ParsableBytes cursor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Shared executors, and a few helpers that sit with them.
 */
public final class AppExecutors {

    /** Runs blocking work (disk, network) and hands back its result as a PendingValue. */
    public static final Io io = new Io(TaskRunner.executor);

    private AppExecutors() {
    }

    public static Executor backgroundExecutor() {
        return TaskRunner.executor;
    }

    /**
     * Copies each parcelable through a parcel with the given creator, so the copies are of the
     * creator's class.
     */
    public static <T> ArrayList<T> copyList(List items, Parcelable.Creator<T> creator) {
        // The list is sized up front to the input count. Every item must be Parcelable, or the
        // cast below throws ClassCastException.
        ArrayList<T> out = new ArrayList<>(items.size());
        for (Object item : items) {
            Parcel parcel = Parcel.obtain();
            try {
                ((Parcelable) item).writeToParcel(parcel, 0);
                // The parcel must be rewound after writing, or the creator would start reading at
                // the end of the written data.
                parcel.setDataPosition(0);
                out.add(creator.createFromParcel(parcel));
            } finally {
                // The parcel goes back to the pool even when writing or creating throws.
                parcel.recycle();
            }
        }
        return out;
    }

    /** The next length bytes of data. */
    public static byte[] readBytes(int length, ParsableBytes data) {
        byte[] out = new byte[length];
        data.readBytes(0, length, out);
        return out;
    }

    /** The next length bytes of data as one unsigned big-endian number. */
    public static long readUnsigned(int length, ParsableBytes data) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            // Each byte is shifted in below the earlier ones, so the bytes 0x01 then 0x02 give
            // 0x0102, which is 258.
            value = (value << 8) | data.readUnsignedByte();
        }
        return value;
    }

    public static final class Io {
        public final ExecutorService executor;

        public Io(ExecutorService executor) {
            this.executor = executor;
        }

        public <V> PendingValue<V> submit(Callable<V> task) {
            SettableResult<V> result = new SettableResult<>();
            // The result is returned at once, before the task runs; callers wait on the
            // PendingValue.
            this.executor.execute(() -> {
                try {
                    result.set(task.call());
                } catch (Throwable e) {
                    // Every Throwable is caught, including Errors, so the result always completes
                    // and a waiting caller never hangs.
                    result.setException(e);
                }
            });
            return result;
        }
    }
}
