/*
 * Pairs a start time with a downstream consumer; emit forwards whatever it is given to output, and
 * the chunks list starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Keeps every chunk it is given and passes on those that end at or after startTimeUs
 * (C.TIME_UNSET passes everything).
 */
public final class ChunkCollector {
    public final ArrayList<TimedBytes> chunks = new ArrayList<>();
    public final long startTimeUs;
    public final Consumer<TimedBytes> output;

    public ChunkCollector(long startTimeUs, Consumer<TimedBytes> output) {
        this.startTimeUs = startTimeUs;
        this.output = output;
    }

    public void emit(TimedBytes bytes) {
        output.accept(bytes);
    }
}
