/*
 * Dispatches a two-argument callback on a type code fixed at construction. Code 0 adds a range to
 * a range set after rejecting ranges whose bounds are equal, code 1 passes the value to a sink,
 * code 2 hands it to a listener as an event, and any other code appends a character sequence to a
 * text builder.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class ActionConsumer implements BiConsumer {
    public final int type;

    public ActionConsumer(int n) {
        this.type = n;
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        switch (this.type) {
            default: {
                final TextBuilder textBuilder = (TextBuilder)o;
                final CharSequence sequence = (CharSequence)o2;
                // The builder's text buffer must already exist before any part is appended.
                Preconditions.checkNotNull(textBuilder.text);
                // The separator goes before every part except the first one.
                if (!textBuilder.first) {
                    textBuilder.text.append(textBuilder.separator);
                }
                textBuilder.text.append((Object)sequence);
                // After the first append, every later call writes the separator first.
                textBuilder.first = false;
                return;
            }
            case 0: {
                final RangeSet rangeSet = (RangeSet)o;
                final Range range = (Range)o2;
                Check.checkArgument(range, "range must not be empty, but was %s", !range.lowerBound.equals(range.upperBound));
                rangeSet.ranges.add(range);
                return;
            }
            case 1: {
                ((Sink)o).accept(o2);
                return;
            }
            case 2: {
                ((Listener)o).onEvent(o2);
                return;
            }
        }
    }
}
