/*
 * Writes each message's lines to the socket's output stream as UTF-8, with CRLF after every line.
 * Sends before open, or after close, are dropped silently. Write failures go to the callback and
 * are not thrown.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes RTSP messages to the session's socket, one line each, ended by CRLF.
 */
public final class RequestLoader implements Closeable {
    public final LoaderCallback callback;
    public Socket socket;
    public boolean closed;

    public RequestLoader(LoaderCallback callback) {
        this.callback = callback;
    }

    public void open(Socket socket) {
        this.socket = socket;
    }

    public void send(List<String> lines) {
        if (closed || socket == null) return;
        StringBuilder message = new StringBuilder();
        // Example: ["OPTIONS * RTSP/1.0", "CSeq: 1", ""] becomes "OPTIONS * RTSP/1.0\r\nCSeq:
        // 1\r\n\r\n". The empty last line supplies the blank line that ends the header. An empty
        // list writes zero bytes.
        for (String line : lines) message.append(line).append("\r\n");
        try {
            OutputStream out = socket.getOutputStream();
            out.write(message.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    @Override
    public void close() throws IOException {
        // Repeated calls close the socket at most once.
        if (closed) return;
        closed = true;
        if (socket != null) socket.close();
    }
}
