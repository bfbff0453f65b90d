/*
 * Closing the connection closes its socket, so it works in try-with-resources.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;

/**
 * The socket an RTSP session talks over.
 */
public final class RtspConnection implements Closeable {
    public final Socket socket;

    public RtspConnection(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
