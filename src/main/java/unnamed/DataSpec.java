/*
 * Describes one read of a URI: its byte position and length, request method, body, headers, key
 * and session flags. Instances are immutable. buildUpon hands the values to a DataSpecBuilder, and
 * subrange and subrangeFrom derive narrower specs for the same request. Loading the class
 * registers the media3 datasource module name with MediaLibraryInfo.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaLibraryInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {

  /** The URI being requested. */
  public final Uri uri;

  public final long position;

  public final long absolutePosition;

  public final long length;

  @Nullable public final String key;

  /** Request headers that should be attached to any request made with the uri in this data spec. */
  public final Map<String, String> httpRequestHeaders;

  /** Identifies the method of the request. */
  public final int flags;

  /** The HTTP body, or null if there is none. */
  @Nullable public final byte[] httpBody;

  public final int sessionFlags;

  /** Creates a data spec for the given {@code uri} */
  public DataSpec(Uri uri) {
    // Defaults: flags 1, which getHttpMethodName reads as GET, no body or headers, and length -1
    // for an open-ended range.
    this(uri, 0, 1, null, Collections.emptyMap(), 0, -1L, null, 0);
  }

  static {
    MediaLibraryInfo.registerModule("media3.datasource");
  }

  public DataSpec(
      Uri uri,
      long absoluteStreamPosition,
      int httpMethod,
      @Nullable byte[] httpBody,
      Map<String, String> httpRequestHeaders,
      long position,
      long length,
      @Nullable String key,
      int sessionFlags) {
    // absoluteStreamPosition is stored in position and position in absolutePosition; the checks
    // require their sum and the position argument to be non-negative, and length to be positive or
    // -1.
    Checks.checkArgument(absoluteStreamPosition + position >= 0);
    Checks.checkArgument(position >= 0);
    Checks.checkArgument(length > 0 || length == -1L);
    uri.getClass();
    this.uri = uri;
    this.position = absoluteStreamPosition;
    this.flags = httpMethod;
    // An empty body is stored as null, so readers need to test only for null.
    this.httpBody = (httpBody == null || httpBody.length == 0) ? null : httpBody;
    // The headers are copied, so later changes to the caller's map do not reach this spec, and the
    // stored map cannot be modified.
    this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap<>(httpRequestHeaders));
    this.absolutePosition = position;
    this.length = length;
    this.key = key;
    this.sessionFlags = sessionFlags;
  }

  public static String getHttpMethodName(int httpMethod) {
    switch (httpMethod) {
      case 1: return "GET";
      case 2: return "POST";
      case 3: return "HEAD";
      // toString calls this, so a flags value outside 1 to 3 reaches the same failure path.
      default: ErrorReporter.failWithoutMessage(); return null;
    }
  }

  @CheckResult
  public DataSpecBuilder buildUpon() {
    DataSpecBuilder builder = new DataSpecBuilder();
    builder.uri = uri;
    builder.position = position;
    builder.flags = flags;
    builder.httpBody = httpBody;
    builder.httpRequestHeaders = httpRequestHeaders;
    builder.absolutePosition = absolutePosition;
    builder.length = length;
    builder.key = key;
    builder.sessionFlags = sessionFlags;
    return builder;
  }

  @CheckResult
  public DataSpec subrangeFrom(long offset) {
    // An open-ended length stays -1; otherwise the remainder shrinks by offset, e.g. length 1000
    // from offset 200 leaves 800.
    long subrangeLength = length == -1L ? -1L : length - offset;
    return subrange(offset, subrangeLength);
  }

  @CheckResult
  public DataSpec subrange(long offset, long length) {
    if (offset == 0 && this.length == length) {
      return this;
    }
    // The arguments follow the constructor's order, so position is stored back in position and
    // absolutePosition plus offset in absolutePosition, e.g. 100 plus 50 gives 150.
    return new DataSpec(
        uri,
        position,
        flags,
        httpBody,
        httpRequestHeaders,
        absolutePosition + offset,
        length,
        key,
        sessionFlags);
  }

  @Override
  public String toString() {
    return "DataSpec["
        + getHttpMethodName(flags)
        + " "
        + uri
        + ", "
        + absolutePosition
        + ", "
        + length
        + ", "
        + key
        + ", "
        + sessionFlags
        + "]";
  }
}
