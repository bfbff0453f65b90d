/*
 * Sequential byte source: each open is matched by one close, and every read in between fills
 * buffer from offset.
 */
package unnamed;

import java.io.IOException;

/**
 * Where media bytes are read from: open the request, read until -1, close. The request is the
 * caller's own data spec; implementations here accept a Uri or an address string.
 */
public interface UpstreamSource {
    long open(Object spec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
