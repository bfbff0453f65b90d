/*
 * The kind indexes KEYS; a kind outside 0..2 throws ArrayIndexOutOfBoundsException at accept, not
 * at construction.
 */
package unnamed;

import java.util.function.LongConsumer;

/** Stores a danmaku time setting in milliseconds: 0 the time offset, 1 the scroll duration, 2 the fixed duration. */
public final class DelayConsumer implements LongConsumer {
    private static final String[] KEYS = {"danmaku_time_offset", "danmaku_duration", "danmaku_fixed_duration"};

    public final int kind;

    public DelayConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(long value) {
        // Prefs.put takes the value before the key.
        Prefs.put(value, KEYS[kind]);
    }
}
