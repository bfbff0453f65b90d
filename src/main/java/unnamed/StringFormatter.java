/*
 * Static helpers for several unrelated callers: they put a fragment view in an end state, append a
 * number to text, add an item to a list, show a stored switch value and pass a built media format
 * on. None of them keeps state. Each works only on its arguments, plus the shared Prefs store
 * where it reads a value.
 */
package unnamed;

/**
 * The base of the app's value classes, whose toString lists their fields.
 */
public abstract class StringFormatter {

    // Puts a fragment's view in an end state: 0 removed from its parent, 1 visible, 2 gone,
    // 3 invisible.
    public static void applyState(int state, android.view.View view) {
        // Removal needs the parent to be a ViewGroup. A detached view, or a view under another
        // kind of parent, is left as it is.
        if (state == 0) {
            android.view.ViewParent parent = view.getParent();
            if (parent instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) parent).removeView(view);
            }
        } else {
            // Any state other than 0, 1 or 2, negatives included, falls through to INVISIBLE.
            view.setVisibility(state == 1 ? android.view.View.VISIBLE : state == 2 ? android.view.View.GONE : android.view.View.INVISIBLE);
        }
    }

    /** The text followed by the number, e.g. format(-1, "0 > ") gives "0 > -1". */
    public static String format(int value, String text) {
        return text + value;
    }

    /** The text followed by the number, e.g. format(-5L, "0 > ") gives "0 > -5". */
    public static String format(long value, String text) {
        return text + value;
    }

    /**
     * The list with item added: the lives of a live config that is a single playlist. The pair
     * is given twice, item and list each time.
     */
    public static java.util.List format(Object item, java.util.List list, Object same, java.util.List sameList) {
        // same and sameList are not read. The given list is changed in place and returned, so the
        // caller finds the item at its end.
        list.add(item);
        return list;
    }

    /** Shows on view the on/off text of the stored boolean key. */
    public static void updateSwitch(String key, boolean defaultValue, android.widget.TextView view) {
        view.setText(Formatter.switchText(Prefs.getBoolean(key, defaultValue)));
    }

    /** Builds the format and hands it to the track output (see HeicExtractor). */
    public static void emitFormat(MediaFormatBuilder builder, SampleOutput output) {
        output.format(builder.build());
    }
}
