/*
 * Runs a minimal HTTP/1.1 server and reports its configured port to jUPnP as the stream server
 * configuration. Call open first, then run listen on its own thread; each accepted socket goes to
 * the handler, which builds an Exchange to read one request and calls respond once to answer it
 * and close the socket. close ends the loop in listen by closing the server socket, which makes
 * the blocked accept throw.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.jupnp.transport.spi.StreamServerConfiguration;

/**
 * A small HTTP/1.1 listener on a TCP port (0 takes any free one), and so the stream server's
 * configuration: its listen port. Each connection carries one request, read whole into an Exchange
 * and answered once; then the connection closes.
 */
public final class StreamListener implements StreamServerConfiguration {

    public final int port;
    private ServerSocket socket;

    public StreamListener(int port) {
        this.port = port;
    }

    @Override
    public int getListenPort() {
        return port;
    }

    public synchronized void open(InetAddress address) throws IOException {
        // A backlog of 50 pending connections; binding to a given address limits which interface
        // accepts them.
        socket = new ServerSocket(port, 50, address);
    }

    public synchronized int getLocalPort() {
        // Before open, or after open has failed, this is -1. After open with port 0 it is the port
        // the system chose.
        return socket == null ? -1 : socket.getLocalPort();
    }

    public synchronized void close() {
        try {
            // Errors while closing are ignored, so close can be called more than once, and also
            // before open.
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    // Hands each accepted connection on until the listener is closed.
    public void listen(Consumer<Socket> handler) {
        // Reads the socket once; if open was never called the loop does not run, and a later open
        // does not affect a listen call already running.
        ServerSocket server = socket;
        while (server != null && !server.isClosed()) {
            // The handler runs on this thread, so the next accept waits until the handler returns.
            try {
                handler.accept(server.accept());
            } catch (IOException e) {
                // Closed: the loop ends.
            }
        }
    }

    /** One request on a connection: method, target (path and query), headers and body. */
    public static final class Exchange {
        public final Socket socket;
        public String method;
        public String target;
        public final Map<String, List<String>> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public Exchange(Socket socket) throws IOException {
            this.socket = socket;
            InputStream in = socket.getInputStream();
            // Needs at least a method and a target separated by single spaces; the protocol
            // version, if present, is ignored.
            String[] line = readLine(in).split(" ");
            if (line.length < 2) throw new IOException("Bad request line");
            method = line[0];
            target = line[1];
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                int colon = header.indexOf(':');
                // Lines with no colon, or a colon at the start, are skipped.
                if (colon <= 0) continue;
                String name = header.substring(0, colon).trim();
                String value = header.substring(colon + 1).trim();
                // Names keep the case they were sent in; repeated headers collect their values in
                // arrival order under one key.
                headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                // The name is compared ignoring case; if the header appears twice, the later value
                // wins.
                if (name.equalsIgnoreCase("Content-Length")) {
                    try {
                        length = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        throw new IOException("Bad length");
                    }
                    // A missing Content-Length gives an empty body; a negative or non-numeric one
                    // rejects the request.
                    if (length < 0) throw new IOException("Bad length");
                }
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            // Reads exactly length bytes in chunks of at most 8192: 20000 bytes arrive as reads of
            // 8192, 8192 and 3616, or more reads if the socket returns less each time.
            for (int read = 0; read < length; ) {
                int n = in.read(chunk, 0, Math.min(chunk.length, length - read));
                if (n < 0) throw new IOException("Body cut short");
                data.write(chunk, 0, n);
                read += n;
            }
            body = data.toByteArray();
        }

        public String path() {
            int query = target.indexOf('?');
            return query < 0 ? target : target.substring(0, query);
        }

        // A query parameter, decoded; null when absent.
        public String param(String name) {
            // The target is parsed as a relative URI, so "/a?x=1%202" gives "1 2" for "x".
            return Uri.parse(target).getQueryParameter(name);
        }

        // Writes the status, the headers, the body's length and the body, then closes the connection.
        public void respond(int status, String reason, Map<String, List<String>> headers, byte[] body) throws IOException {
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason).append("\r\n");
            if (headers != null) headers.forEach((name, values) -> {
                // The caller's Content-Length is dropped because the real length of the body is
                // written below.
                if (!name.equalsIgnoreCase("Content-Length")) values.forEach(value -> head.append(name).append(": ").append(value).append("\r\n"));
            });
            // A null body is sent as an empty one with length 0.
            if (body == null) body = new byte[0];
            // Connection: close tells the client that this socket is closed after the response.
            head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
            // Closing the socket here makes each Exchange answer once; a second call finds the
            // socket closed.
            try (Socket s = socket) {
                OutputStream out = s.getOutputStream();
                out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                // A HEAD response gives the body's length but not the body.
                if (!"HEAD".equals(method)) out.write(body);
                out.flush();
            }
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            // Stops at the line feed; a carriage return anywhere in the line is dropped, and end
            // of stream before the line feed is an error.
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c < 0) throw new IOException("Connection closed");
                if (c != '\r') line.write(c);
            }
            // ISO-8859-1 turns each byte into exactly one char, so no byte sequence can fail to
            // decode.
            return line.toString(StandardCharsets.ISO_8859_1.name());
        }
    }
}
