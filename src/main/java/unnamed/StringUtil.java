/*
 * Static, stateless helpers: concatenation, builders that are appended to and finished in one
 * call, a capacity rule computed in long arithmetic, a warning log and a shortcut for layout
 * inflation. A builder started by newBuilder or createBuilder is finished by build or
 * finishString.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** String building and joining helpers, plus layout inflation for adapters. */
public final class StringUtil {

    /**
     * Java string concatenation writes a null argument as "null" instead of throwing.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The prefix followed by the number, e.g. (404, "Response code: ") gives "Response code: 404". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Joins the three parts, e.g. a site key, "@@" and a vod id into "site@@id". */
    public static String replaceAll(String first, String separator, String last) {
        return first + separator + last;
    }

    /** A cache key made of the two parts and the separator between them. */
    public static String key(String first, String separator, String last) {
        return first + separator + last;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and the closing text, and returns the whole string. */
    public static String build(StringBuilder builder, int value, String end) {
        // The appends go into the caller's builder, so that builder still holds the added text
        // after the call.
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String finishString(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * The capacity an array of the given length grows to: length * numerator / denominator +
     * increment, at least minimum. (10, 3, 2, 1, 10) gives 16.
     */
    public static int growCapacity(int length, int numerator, int denominator, int increment, int minimum) {
        // The long cast comes before the multiply so that length * numerator cannot overflow int.
        // For (10, 3, 2, 1, 10) this is 30 / 2 + 1 = 16.
        long grown = (long) length * numerator / denominator + increment;
        // The result is clamped between minimum and Integer.MAX_VALUE - 8. A grown value of 3 with
        // minimum 10 gives 10. A grown value past the cap gives MAX_VALUE - 8, even when minimum
        // is larger.
        return (int) Math.min(Integer.MAX_VALUE - 8, Math.max(minimum, grown));
    }

    /** Logs the message followed by the value, under the tag. */
    public static void logWarning(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    /** Inflates the layout with the parent's context; attached to root only when attach is set. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        // The inflater comes from parent's context, while root alone sets the layout params and
        // where the view is attached. The two may be different groups.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }
}
