/*
 * Groups static fail helpers, each of which concatenates its pieces in a fixed order and throws
 * one exception type, along with two static defaults. It also holds small implementations of
 * several callback interfaces, where apply and compute depend on the type code given at
 * construction. The instance methods release resources, forward data events, turn a record into a
 * Bundle, create extractors and maps, and pick a slot computer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.metrics.LogSessionId;
import android.os.Bundle;

import com.whl.quickjs.wrapper.MapCreator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Slot;
import org.mozilla.javascript.SlotComputers;
import org.mozilla.javascript.SlotMap;

public final class ThrowHelper implements ObjectConsumer, ObjectMapper, MapCreator, ExtractorFactory, SlotMap.SlotComputer, ListenerInvoker, Registry {
    public final int type;

    public ThrowHelper(SourceConfig source) {
        // Fixes type 26, which falls to the default branch of both apply and compute.
        this.type = 26;
    }

    public ThrowHelper(int i) {
        this.type = i;
    }

    public static void failWithMessage(Object name) {
        throw new IllegalArgumentException(name.toString());
    }

    public static Bitmap.Config defaultBitmapConfig() {
        return Bitmap.Config.RGBA_F16;
    }

    public static LogSessionId defaultLogSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static void failIllegalState(String t) {
        throw new IllegalStateException(t);
    }

    public static void failIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void failWithPair(Object obj, Object obj2, String message) {
        // Example: message "Incompatible: " with A and B gives "Incompatible: A and B".
        throw new IllegalArgumentException((message + obj + " and " + obj2).toString());
    }

    public static void failWithNumber(int i, String message) {
        throw new IllegalStateException((message + i).toString());
    }

    public static void failWithCause(Object obj, Object obj2, Object message, Throwable th) {
        throw new IllegalStateException("" + obj + obj2 + message, th);
    }

    public static void failIoDetails(String obj, long j, Object obj2, int i, Object message) {
        try {
            // The IOException is caught at once and passed to rethrow, which throws it unchanged
            // even though this method declares no checked exception.
            throw new IOException(obj + j + obj2 + i + message);
        } catch (Throwable exception) {
            // rethrow never returns; the throw in front of it only satisfies the compiler's flow
            // check.
            throw rethrow(exception);
        }
    }

    public static void failWithParts(String message, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException((message + obj + obj2 + obj3).toString());
    }

    public static void failRuntimeWithCause(String message, Throwable th, Object obj) {
        throw new RuntimeException(message + obj, th);
    }

    public static void failFormatted(String format, Object[] args) {
        throw new IllegalStateException(String.format(format, args));
    }

    public static void failSeparatorSize(int i, int i2, Object message) {
        // Example: i 3, message " != " and i2 2 give "Separators size: 3 != 2 + 1".
        throw new IllegalStateException("Separators size: " + i + message + i2 + " + 1");
    }

    public static void failWithSuffix(Object size, Object i, String message3) {
        throw new IllegalStateException((message3 + size + i).toString());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased, so no check runs and the original exception, of whatever class,
        // is thrown.
        throw (T) t;
    }

    public static void failRuntime(Object message2, String message) {
        throw new RuntimeException(message + message2);
    }

    public static void failIo(Object message2, String message) throws IOException {
        throw new IOException(message + message2);
    }

    public static void failDimensions(int width, int height, String message) {
        // Because the String comes first, + concatenates and 'x' is appended as a character: width
        // 640, height 480 and message "Size " give "Size 640x480".
        throw new IllegalArgumentException(message + width + 'x' + height);
    }

    /**
     * Releases the resource of a ReleasableHolder; any other object fails the cast.
     */
    @Override
    public void accept(Object obj) {
        ((ReleasableHolder) obj).resource.release();
    }

    /**
     * Wraps data in a new DataEvent for each listener call.
     */
    @Override
    public void dispatch(Object obj, Data data) {
        ((DataListener) obj).onDataEvent(new DataEvent(data));
    }

    /**
     * Type 7 turns a BundledRecord into a Bundle, and every other type treats obj as a
     * BundledResult; both write code, time, text and enabled under the class's own keys, after
     * getClass() throws NullPointerException on a null obj.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 7:
                BundledRecord record = (BundledRecord) obj;
                record.getClass();
                Bundle recordBundle = new Bundle();
                recordBundle.putInt(BundledRecord.KEY_CODE, record.code);
                recordBundle.putLong(BundledRecord.KEY_TIME, record.time);
                recordBundle.putString(BundledRecord.KEY_TEXT, record.text);
                recordBundle.putBoolean(BundledRecord.KEY_ENABLED, record.enabled);
                return recordBundle;
            default:
                BundledResult result = (BundledResult) obj;
                result.getClass();
                Bundle bundle = new Bundle();
                bundle.putInt(BundledResult.KEY_CODE, result.code);
                bundle.putLong(BundledResult.KEY_TIME, result.time);
                bundle.putString(BundledResult.KEY_TEXT, result.text);
                bundle.putBoolean(BundledResult.KEY_ENABLED, result.enabled);
                return bundle;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((DataListener) obj).onReset();
    }

    /**
     * Builds a fresh one-element array holding a new StreamExtractor on every call.
     */
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new StreamExtractor()};
    }

    /**
     * Types 19, 20 and 21 pick accessor, lambda and lazy-load slots, and any other type, including
     * 26, builds a plain value slot.
     */
    @Override
    public Slot compute(Object cx, int index, Slot oldSlot) {
        switch (this.type) {
            case 19:
                return SlotComputers.accessorSlot(cx, index, oldSlot);
            case 20:
                return SlotComputers.lambdaSlot(cx, index, oldSlot);
            case 21:
                return SlotComputers.lazyLoadSlot(cx, index, oldSlot);
            default:
                return SlotComputers.valueSlot(cx, index, oldSlot);
        }
    }

    /**
     * Returns a new empty HashMap on each call, so callers never share one.
     */
    @Override
    public Map get() {
        return new HashMap<>();
    }
}
