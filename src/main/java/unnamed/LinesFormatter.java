/*
 * An IntFunction that gives the text shown for a line slider's value.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tvy.R;

import java.util.function.IntFunction;

/** Shows a line count, 0 meaning no limit. Kind 1 is the only kind. */
public final class LinesFormatter implements IntFunction<String> {
    public final Object owner;
    public final int kind;

    public LinesFormatter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String apply(int value) {
        // Any value of 0 or below reads as unlimited, taken from the app context's strings; 5
        // gives "5".
        return value <= 0 ? App.context.getString(R.string.danmaku_lines_unlimited) : String.valueOf(value);
    }
}
