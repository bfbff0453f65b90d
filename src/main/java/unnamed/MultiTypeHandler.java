/*
 * Implements many unrelated callback interfaces in one class. The type field is set by the
 * constructor, but no method here reads it. The working members create an empty ArrayList, build a
 * GlideLoader, write or copy an animated GIF's decoder bytes, and focus a view holder's item view.
 * The media-track methods throw UnsupportedOperationException, and decodeInto does nothing. The
 * static deleteSpansAroundSelection deletes text around a collapsed cursor, widened so it covers
 * every Span it touches, inside one batch edit.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import androidx.leanback.widget.ViewHolderTask;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiTypeHandler implements LoaderFactory, StreamOutput, ObjectFactory, FileEncoder, Transformer, Decoder, ViewHolderTask {

    public final int type;

    public MultiTypeHandler(int type) {
        this.type = type;
    }

    /**
     * Returns false without editing when editable is null, a span count is negative, there is no
     * selection, the selection is not collapsed, the code-point walk hits an unpaired surrogate,
     * or no Span lies in the range.
     */
    public static boolean deleteSpansAroundSelection(BatchEditor editor, Editable editable, int spanBefore, int spanAfter, boolean countInCodePoints) {
        if (editable == null || spanBefore < 0 || spanAfter < 0) return false;

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);

        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false;

        int start;
        int end;
        if (countInCodePoints) {
            // Walk back over spanBefore code points; -1 marks an unpaired surrogate or an invalid position
            int remaining = Math.max(spanBefore, 0);
            int availableLength = editable.length();
            start = selectionStart;
            findStart:
            {
                if (start >= 0 && availableLength >= start && remaining >= 0) {
                    invalidStart:
                    while (true) {
                        // Walking backward, a low surrogate comes first. awaitingHighSurrogate
                        // requires the next char back to be its high surrogate, and the pair
                        // counts as one code point. For "a😀b" with the cursor at 3 and spanBefore
                        // 1, index 2 is the low half, index 1 is the high half, and start ends at
                        // 1. A lone high surrogate makes start -1.
                        boolean awaitingHighSurrogate = false;
                        while (true) {
                            if (remaining == 0) {
                                break findStart;
                            }
                            if (--start < 0) {
                                if (awaitingHighSurrogate) {
                                    break invalidStart;
                                }
                                // Running past the front with code points still to skip clamps
                                // start to 0 instead of failing.
                                start = 0;
                                break findStart;
                            }
                            char c = editable.charAt(start);
                            if (awaitingHighSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    break invalidStart;
                                }
                                // Breaking to the outer loop resets awaitingHighSurrogate before
                                // the next code point is read.
                                remaining--;
                                break;
                            }
                            if (!Character.isSurrogate(c)) {
                                remaining--;
                                continue;
                            }
                            if (Character.isHighSurrogate(c)) {
                                break invalidStart;
                            }
                            awaitingHighSurrogate = true;
                        }
                    }
                }
                start = -1;
            }
            // Walk forward over spanAfter code points; -1 marks an unpaired surrogate or an invalid position
            int remainingAfter = Math.max(spanAfter, 0);
            int length2 = editable.length();
            end = selectionEnd;
            findEnd:
            {
                if (end >= 0 && length2 >= end && remainingAfter >= 0) {
                    invalidEnd:
                    while (true) {
                        // Walking forward, a high surrogate is stepped over and must be followed
                        // by a low one, and the pair counts as one code point. A lone low
                        // surrogate, or a high surrogate at the very end, makes end -1.
                        boolean awaitingLowSurrogate = false;
                        while (true) {
                            if (remainingAfter == 0) {
                                break findEnd;
                            }
                            if (end >= length2) {
                                if (awaitingLowSurrogate) {
                                    break invalidEnd;
                                }
                                // Reaching the end of the text with code points still to skip
                                // stops end at the text length.
                                break findEnd;
                            }
                            char c = editable.charAt(end);
                            if (awaitingLowSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    break invalidEnd;
                                }
                                remainingAfter--;
                                end++;
                                break;
                            }
                            if (!Character.isSurrogate(c)) {
                                remainingAfter--;
                                end++;
                                continue;
                            }
                            if (Character.isLowSurrogate(c)) {
                                break invalidEnd;
                            }
                            end++;
                            awaitingLowSurrogate = true;
                        }
                    }
                }
                end = -1;
            }
            if (start == -1 || end == -1) return false;
        } else {
            // In char mode the range is simply clamped to the text; for example, cursor 5,
            // spanBefore 10 and spanAfter 2 in a 6-char text give 0 to 6.
            start = Math.max(selectionStart - spanBefore, 0);
            end = Math.min(selectionEnd + spanAfter, editable.length());
        }

        Span[] spans = editable.getSpans(start, end, Span.class);
        if (spans == null || spans.length <= 0) return false;

        // The deletion range grows to the union of the range and every overlapping Span's bounds,
        // so partly covered spans are removed whole.
        int minStart = start;
        int maxEnd = end;
        for (Span span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            minStart = Math.min(spanStart, minStart);
            maxEnd = Math.max(spanEnd, maxEnd);
        }

        int safeStart = Math.max(minStart, 0);
        int safeEnd = Math.min(maxEnd, editable.length());
        // Wrapping the delete in a batch edit reports it to the editor as one change.
        editor.beginBatchEdit();
        editable.delete(safeStart, safeEnd);
        editor.endBatchEdit();
        return true;
    }

    private final void ignore(Object value) {
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object create() {
        return new ArrayList();
    }

    @Override
    public GlideLoader createLoader(com.bumptech.glide.Glide context, ModelType modelType, LoaderFactory factory, Context baseContext) {
        return new GlideLoader(context, modelType, factory, baseContext);
    }

    @Override
    public boolean encode(Object resource, File outputFile, LoadOptions options) {
        // Writes the GIF decoder's data buffer to outputFile. An IOException is logged only when
        // the GifEncoder tag is loggable at WARN level, and it returns false.
        AnimatedGif gifDrawable = (AnimatedGif) ((ResourceHandle) resource).get();
        try {
            FileBuffers.write(((GifFrames) gifDrawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), outputFile);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public int getEncodeStrategy(LoadOptions options) {
        return 1;
    }

    @Override
    public void run(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            // A null holder is ignored.
            holder.itemView.requestFocus();
        }
    }

    @Override
    public ResourceHandle transform(ResourceHandle resource, LoadOptions options) {
        AnimatedGif gifDrawable = (AnimatedGif) resource.get();
        GifFrames gifFrames = (GifFrames) gifDrawable.state.frameLoader;
        // asReadOnlyBuffer gives the copy its own position, so reading from it does not move the
        // decoder's buffer.
        ByteBuffer original = gifFrames.decoder.data.asReadOnlyBuffer();
        AtomicReference bufferRef = FileBuffers.cache;
        ByteArraySlice slice = null;
        if (!original.isReadOnly() && original.hasArray()) {
            byte[] array = original.array();
            int offset = original.arrayOffset();
            int limit = original.limit();
            int sliceStart = offset;
            int sliceLength = limit;
            slice = new ByteArraySlice(sliceStart, sliceLength, array);
        }
        byte[] bytes;
        if (slice != null && slice.offset == 0 && slice.limit == slice.array.length) {
            bytes = original.array();
        } else {
            // The bytes are read from position 0 up to the limit into a new array, which
            // ByteArrayHolder then wraps.
            ByteBuffer buffer = original.asReadOnlyBuffer();
            byte[] produced = new byte[buffer.limit()];
            ByteBuffer duplicated = (ByteBuffer) ((Buffer) buffer).position(0);
            buffer.get(produced);
            bytes = produced;
        }
        ByteArrayHolder bytesResource = new ByteArrayHolder(bytes);
        return bytesResource;
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public SampleOutput track(int index, int type) {
        throw new UnsupportedOperationException();
    }

    /** As the node of a Glide request-manager tree: it has no managers below it. */
    @Override
    public java.util.Set<com.bumptech.glide.RequestManager> getDescendants() {
        return java.util.Collections.emptySet();
    }

    /** As a subtitle decoder this handler reads no format, so it finds no cues. */
    @Override
    public int getChannelCount() {
        return 1;
    }

    @Override
    public void decodeInto(byte[] data, int start, int length, DecodeOptions options, ResultConsumer output) {
    }
}
