package unnamed;

import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** An immutable map of values taken from a {@link android.media.MediaFormat}. */
public final class FormatSnapshot {

  public static final FormatSnapshot EMPTY = new FormatSnapshot(new HashMap());

  public final Map<String, Object> values;

  /**
   * Copies the values in the given format that have a key in {@code keys} into a new holder.
   *
   * <p>Integer, Long, Float and String values are copied. Byte buffer values are copied into new
   * buffers. Values of other types are skipped.
   *
   * @param format The format whose values to copy.
   * @param keys The keys whose values are copied.
   */
  public static Holder fromFormat(MediaFormat format, Set<String> keys) {
    // The holder is built with a type code and a size hint; its value is read back as the HashMap
    // to fill.
    Holder holder = new Holder((byte) 0, 6);
    HashMap values = (HashMap) holder.value;

    for (String key : keys) {
      if (format.containsKey(key)) {
        switch (format.getValueTypeForKey(key)) {
          case MediaFormat.TYPE_INTEGER:
            values.put(key, format.getInteger(key));
            break;

          case MediaFormat.TYPE_LONG:
            values.put(key, format.getLong(key));
            break;

          case MediaFormat.TYPE_FLOAT:
            values.put(key, format.getFloat(key));
            break;

          case MediaFormat.TYPE_STRING:
            values.put(key, format.getString(key));
            break;

          case MediaFormat.TYPE_BYTE_BUFFER:
            ByteBuffer byteBuffer = format.getByteBuffer(key);
            if (byteBuffer == null) {
              // A null buffer is still recorded under its key, unlike null-typed values.
              values.put(key, null);
            } else {
              // Copies only the bytes between position and limit, so the snapshot starts at zero
              // and holds exactly remaining() bytes.
              ByteBuffer snapshot = ByteBuffer.allocate(byteBuffer.remaining());
              // Reading through a duplicate leaves the source buffer's position unchanged for
              // other readers of the format.
              snapshot.put(byteBuffer.duplicate());
              ((Buffer) snapshot).flip();
              values.put(key, snapshot);
            }
            break;

          // Null-typed and unknown values are skipped, so their keys are absent from the map
          // rather than mapped to null.
          case MediaFormat.TYPE_NULL:
          default:
            break;
        }
      }
    }

    return holder;
  }

  public FormatSnapshot(HashMap values) {
    // Only the view is read-only; anyone holding the passed map can still change it.
    this.values = Collections.unmodifiableMap(values);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof FormatSnapshot)) {
      return false;
    }

    FormatSnapshot other = (FormatSnapshot) o;
    // Equality depends only on the map contents, matching hashCode.
    return values.equals(other.values);
  }

  @Override
  public final int hashCode() {
    return values.hashCode();
  }
}
