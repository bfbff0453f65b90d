/*
 * Callers set the public fields one by one, then build passes them to the DataSpec constructor as
 * they stand. build can be called again after further changes.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/** Builds a DataSpec from the fields buildUpon copies out of one. */
public final class DataSpecBuilder {
    public Uri uri;
    public long position;
    public int flags = 1;
    public byte[] httpBody;
    public Map<String, String> httpRequestHeaders = Collections.emptyMap();
    public long absolutePosition;
    public long length = -1L;
    public String key;
    public int sessionFlags;

    public DataSpec build() {
        return new DataSpec(uri, position, flags, httpBody, httpRequestHeaders, absolutePosition, length, key, sessionFlags);
    }
}
