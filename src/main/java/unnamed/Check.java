/*
 * Gathers static helpers: precondition checks throwing IllegalStateException,
 * IllegalArgumentException or IndexOutOfBoundsException, a blocking bridge into coroutines, bundle
 * unparcelling, and focus listeners that scale or scroll to the focused item of a container. The
 * message-taking overloads put the message before the condition. Both focus helpers rely on itemOf
 * to map a focused view to the container child holding it. The single instance exists to expose
 * contextRef.
 */
package unnamed;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.tornerix.android.tv.App;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class Check {

    /**
     * Blocks the calling thread until block completes and returns its result; an interrupt while
     * waiting surfaces as InterruptedException.
     */
    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    /** Throws IllegalStateException when the state the caller relies on does not hold. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns index when it names an element of a list of the given size, that is
     * 0 <= index < size; otherwise throws IndexOutOfBoundsException.
     */
    public static int checkIndex(int index, int size) {
        // checkIndex(3, 3) throws with the message "index (3) must be in [0, 3)"; checkIndex(2, 3)
        // returns 2.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /** Holds the application context weakly; read as Check.instance.contextRef. */
    public static final Check instance = new Check();

    /** Follows App.context, so it stays right when the application is created again. */
    public final WeakReference<Context> contextRef = new WeakReference<Context>(null) {
        @Override
        public Context get() {
            // Ignores the null referent given to the superclass and reads App.context on every
            // call, so clear() does not change the result, which is null whenever App.context is.
            return App.context;
        }
    };

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The message is template formatted with value, e.g. "range must not be empty, but was %s". */
    public static void checkArgument(Object value, String template, boolean expression) {
        // String.format runs only on failure, so value's toString is not called while the check
        // holds; a template without %s leaves value out.
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }

    public static void require(boolean expression) {
        checkArgument(expression);
    }

    public static void require(String message, boolean expression) {
        checkArgument(message, expression);
    }

    /** Index of an element of a list of the given size: 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /** A position in a list of the given size: 0 <= index <= size. */
    public static int checkPositionIndex(int index, int size) {
        // Unlike checkElementIndex, size itself passes: checkPositionIndex(3, 3) returns 3, the
        // position after the last element, while 4 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }

    /** A range [start, end) within a list of the given size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        // start equal to end passes as an empty range; checkPositionIndexes(2, 5, 4) throws
        // because 5 exceeds 4.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") must be within [0, " + size + "]");
        }
    }

    /** Index of the first target in array[from, to), or -1. */
    public static int indexOf(int[] array, int target, int from, int to) {
        // from and to are not checked: the caller keeps 0 <= from and to <= array.length, and from
        // >= to just returns -1.
        for (int i = from; i < to; i++) {
            if (array[i] == target) return i;
        }
        return -1;
    }

    /**
     * The bundle with this app's class loader set and its content read in, so its values can be
     * used; null when it is null or cannot be read.
     */
    public static Bundle sanitizeBundle(Bundle bundle) {
        if (bundle == null) return null;
        // Set before the first read so values of this app's Parcelable classes can be resolved.
        bundle.setClassLoader(Check.class.getClassLoader());
        try {
            // Any read unparcels the lazily read Bundle, so a damaged bundle fails here inside the
            // catch, not later at the caller; exceptions other than BadParcelableException still
            // propagate.
            bundle.isEmpty();
            return bundle;
        } catch (BadParcelableException e) {
            Log.e("Check", "Could not unparcel the bundle", e);
            return null;
        }
    }

    /**
     * Focused items inside container grow to the given scale and shrink back to 1 when they lose
     * focus, animated. The item is the container's direct child that holds the focus.
     */
    public static void scale(View container, float scale) {
        // Each call adds another global focus listener to the container's tree; nothing here
        // removes it.
        container.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            View oldItem = itemOf(container, oldFocus);
            View newItem = itemOf(container, newFocus);
            // Focus moving between views inside the same item leaves that item scaled; an item
            // losing focus to outside the container goes back to 1.
            if (oldItem != null && oldItem != newItem) {
                oldItem.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
            }
            if (newItem != null) {
                newItem.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
            }
        });
    }

    /**
     * Whenever focus moves to a view inside root, asks the view's scrolling parents to bring it on
     * screen; immediate scrolls there at once instead of smoothly.
     */
    public static void attach(View root, boolean immediate) {
        root.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            if (newFocus == null || itemOf(root, newFocus) == null) return;
            // The rectangle covers the whole focused view in its own coordinates, so parents
            // scroll until all of it is visible where they can.
            android.graphics.Rect rect = new android.graphics.Rect(0, 0, newFocus.getWidth(), newFocus.getHeight());
            newFocus.requestRectangleOnScreen(rect, immediate);
        });
    }

    /** The direct child of container that holds view, or null when view is not inside it. */
    private static View itemOf(View container, View view) {
        if (view == null) return null;
        ViewParent parent = view.getParent();
        // Walks up from view: in container > row > button, the button's parent is row, so view
        // becomes row, whose parent is container, and row is returned.
        while (parent instanceof View) {
            if (parent == container) return view;
            view = (View) parent;
            parent = view.getParent();
        }
        return null;
    }
}
