/*
 * Static counters shared by all callers, kept for debug logging. Each inflate increments
 * openCount, stamps openTime on the uptime clock, and stores in inflateMs how long the inflate
 * took.
 */
package unnamed;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerix.android.tvy.R;

/**
 * Inflates the danmaku panel and keeps the numbers its debug log prints: how often it was opened,
 * when the last open started and how long the inflate took.
 */
public final class PanelInflater {
    public static int openCount;
    public static long openTime;
    public static long inflateMs;

    private PanelInflater() {
    }

    public static ValueHolder inflate(LayoutInflater inflater, ViewGroup container) {
        openCount++;
        openTime = SystemClock.uptimeMillis();
        // attachToRoot is false: the container only supplies layout params, and the caller adds
        // the root itself.
        View root = inflater.inflate(R.layout.fragment_danmaku_panel, container, false);
        // The views are looked up by id and passed in a fixed order that must match ValueHolder's
        // parameters. An id missing from the layout passes null.
        ValueHolder binding = new ValueHolder(root, root.findViewById(R.id.period), root.findViewById(R.id.handler),
                root.findViewById(R.id.option), root.findViewById(R.id.extra), root.findViewById(R.id.action), root.findViewById(R.id.content));
        // The measured time covers both the inflation and the view lookups above.
        inflateMs = SystemClock.uptimeMillis() - openTime;
        return binding;
    }
}
