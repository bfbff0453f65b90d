/*
 * Bounded in-memory log buffer. Every method synchronizes on the instance, so appends and reads
 * from different threads see a consistent list.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * The debug log service behind /debug/logs: once started it keeps the last lines appended to it,
 * which the local server hands out as text.
 */
public final class LogServer {

    private static final int MAX_LINES = 2000;

    private final ArrayDeque<String> lines = new ArrayDeque<>();
    private boolean started;

    // Starting twice is harmless; lines kept so far stay.
    public synchronized void start() {
        started = true;
    }

    // Stops keeping lines and drops those kept; a later start begins empty.
    public synchronized void stop() {
        started = false;
        lines.clear();
    }

    // Lines are dropped while the service is not started; the oldest go first beyond MAX_LINES.
    public synchronized void append(String line) {
        if (!started) return;
        // At 2000 lines the oldest is removed before the new one is added, so the size never
        // exceeds MAX_LINES.
        if (lines.size() >= MAX_LINES) lines.removeFirst();
        lines.addLast(line);
    }

    public synchronized String getText() {
        // Lines are joined by newlines, with none after the last line.
        return String.join("\n", lines);
    }
}
