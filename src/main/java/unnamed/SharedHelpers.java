/*
 * Gathers static helpers that build an exception message by appending a value to a prefix and
 * throw it, plus one instance type whose kind number selects behaviour in all three interfaces it
 * implements. invoke reacts to audio output sink callbacks, apply returns an extractor's class
 * name, and construct hands out an empty collection. The EOF helpers throw a checked EOFException
 * through sneakyThrow, so callers need no throws clause.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.media.AudioDescriptor;
import android.os.SystemClock;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.nio.channels.CompletionHandler;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousSocketChannel;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

public final class SharedHelpers implements ListenerEvent, ObjectFunction, ObjectConstructor {
    public final int kind;

    public static ImageDecoder.Source asImageSource(Object sourceObj) {
        return (ImageDecoder.Source) sourceObj;
    }

    public static AudioDescriptor asAudioDescriptor(Object descriptorObj) {
        return (AudioDescriptor) descriptorObj;
    }

    public static void throwEndOfFile() {
        // sneakyThrow always throws, so the outer throw is never reached; it only lets the method
        // end with a throw statement.
        throw sneakyThrow(new EOFException());
    }

    public static void throwIllegalState(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwNewlineNotFound(final long limit, final Object content) {
        // The message holds a literal backslash-n, then the limit and content, ending with an
        // ellipsis character.
        throw sneakyThrow(new EOFException("\\n not found: limit=" + limit + " content=" + content + "\u2026"));
    }

    public static void throwIllegalArgument(final Object first, final Object second, final Object third, final String prefix, final int suffix) {
        // suffix is an int cast to a char, e.g. prefix "size=", 3, "x", 4 and 41 give "size=3x4)".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) suffix)
                .toString());
    }

    public static void throwNumberFormat(final Object value, final String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new NumberFormatException(text);
    }

    public static void throwIllegalArgument(final String message) {
        throw new IllegalArgumentException(message);
    }

    public static void read(AsynchronousSocketChannel channel, ByteBuffer buffer, long timeout, TimeUnit unit, Object attachment,
            CompletionHandler handler) {
        // The platform CompletionHandler goes to the read as it is.
        channel.read(buffer, timeout, unit, attachment, handler);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalArgument(final Object value, final String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwUnsupported(final String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwInvalidArgument(final Object value, final String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwJsonIo(final Object value, final String message) {
        throw new JsonIOException(new StringBuilder(message).append(value).toString());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public SharedHelpers(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object target) {
        // The same object serves several callbacks, so kind must match the target's type: 3 to 6
        // cast it to StreamCallback, any other kind to SinkCallback.
        switch (this.kind) {
            case 3 -> {
                StreamCallback callback = (StreamCallback) target;
                AudioOutputSink sink = callback.sink;
                // Only the sink's active callback reports, so events from a replaced callback are
                // ignored; with no listener nothing is computed.
                if (callback == sink.activeCallback && sink.listener != null) {
                    OutputConfig config = sink.config;
                    long durationUs;
                    // Buffer length in frames is bytes over frame size, e.g. 19200 / 4 = 4800; an
                    // unknown frame size (-1) reports the large negative unset duration instead.
                    if (config.frameSize != -1) {
                        long frames = ((TrackConfig) config.trackConfig).bufferSize / (long) config.frameSize;
                        TrackWrapper wrapper = sink.trackWrapper;
                        wrapper.getClass();
                        durationUs = MathUtil.durationUsForFrames(wrapper.audioTrack.getSampleRate(), frames);
                    } else {
                        durationUs = -9223372036854775807L;
                    }

                    long now = SystemClock.elapsedRealtime();
                    long lastFeed = sink.lastFeedElapsedRealtimeMs;
                    // Time since the sink was last fed, on the same elapsed-realtime clock.
                    long sinceLastFeed = now - lastFeed;
                    SinkListener listener = sink.listener;
                    long durationMs = MathUtil.usToMs(durationUs);
                    OutputConfig currentConfig = sink.config;
                    int bufferSize = ((TrackConfig) currentConfig.trackConfig).bufferSize;
                    listener.onUnderrun(durationMs, sinceLastFeed, bufferSize);
                }

                return;
            }
            case 4 -> {
                StreamCallback callback = (StreamCallback) target;
                ((StreamCallback) target).getClass();
                // The static pending-release count goes down before the listener, if any, gets the
                // error event.
                AudioOutputSink.pendingReleaseCount.getAndDecrement();
                final SinkListener listener = callback.sink.listener;
                if (listener != null) {
                    listener.onError(new SinkEvent(22));
                }

                return;
            }
            case 5 -> {
                StreamCallback callback = (StreamCallback) target;
                AudioOutputSink sink = callback.sink;
                if (callback == sink.activeCallback) {
                    SinkListener listener = sink.listener;
                    // Drained events also need bufferEventsEnabled on the sink.
                    if (listener != null && sink.bufferEventsEnabled) {
                        listener.onBufferDrained();
                    }
                }

                return;
            }
            case 6 -> {
                StreamCallback callback = (StreamCallback) target;
                AudioOutputSink sink = callback.sink;
                // Confirms a stop only when one is pending and the callback is still active.
                if (callback == sink.activeCallback && sink.pendingStop) {
                    sink.stopConfirmed = true;
                }

                return;
            }
            default -> {
                // Other kinds take a SinkCallback and report a full buffer to any listener.
                final SinkListener listener = ((SinkCallback) target).sink.listener;
                if (listener != null) {
                    listener.onBufferFull();
                }

                return;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        final AbsSubtitleExtractor extractor = (AbsSubtitleExtractor) value;
        extractor.getClass();
        // getSimpleName of the runtime class, so a subclass gives its own name.
        return extractor.getClass().getSimpleName();
    }

    @Override
    public Object construct() {
        int i = this.kind;
        // Kinds 24 to 28 give TreeMap, ConcurrentHashMap, ConcurrentSkipListMap, ArrayList and
        // LinkedHashSet; every other kind falls through to TreeSet. The sorted ones use natural
        // ordering, so their keys or elements must be Comparable.
        if (i == 24) {
            return new TreeMap();
        } else if (i == 25){
            return new ConcurrentHashMap();
        } else if (i == 26){
            return new ConcurrentSkipListMap();
        } else if (i == 27){
            return new ArrayList();
        } else if (i == 28){
            return new LinkedHashSet();
        }
        return new TreeSet();
    }
}
