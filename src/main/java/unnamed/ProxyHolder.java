/*
 * Starts one HTTP listener on a daemon thread and hands each connection to TaskRunner, which calls
 * serve. start and the released flag are the shared state: start clears released and opens the
 * socket only the first time, and serve checks released on every request. Requests are routed by
 * path, and /action turns its do and text parameters into a ServerEvent.
 */
package unnamed;

import com.github.catvod.Proxy;
import com.github.catvod.crawler.SpiderDebug;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's local server (the proxy that pushes and phones reach), on all interfaces at a free port,
 * which Proxy.getPort() then tells. Its page (tab 1 search, 2 push, 3 setting) sends
 * /action?do=search|push|setting&text=..., posted as a ServerEvent; /debug/logs hands out the debug
 * log. released is set when the home screen closes, so the server's work ends with the app: it
 * answers 503 until the home screen starts it again.
 */
public final class ProxyHolder {

    public static final ProxyHolder instance = new ProxyHolder();

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
            + "<form action=\"/action\"><input type=\"hidden\" name=\"do\" value=\"search\"><input name=\"text\" placeholder=\"search\"><button>Search</button></form>"
            + "<form action=\"/action\"><input type=\"hidden\" name=\"do\" value=\"push\"><input name=\"text\" placeholder=\"push://, http://, .strm\"><button>Push</button></form>"
            + "<form action=\"/action\"><input type=\"hidden\" name=\"do\" value=\"setting\"><input name=\"text\" placeholder=\"setting\"><button>Send</button></form>"
            + "</body></html>";

    /**
     * Volatile because start writes it on one thread while serve reads it on worker threads.
     */
    public volatile boolean released;
    private StreamListener listener;

    // Listens once; later calls only take the server back from released.
    public synchronized void start() {
        // Cleared before the listener check, so a restart after release resumes serving on the
        // same socket.
        released = false;
        if (listener != null) return;
        // Port 0 asks the system for any free port; the real port is read back after open.
        StreamListener server = new StreamListener(0);
        try {
            server.open(null);
        } catch (IOException e) {
            // On failure the listener stays null, so the next start tries again.
            SpiderDebug.log("server", e);
            return;
        }
        listener = server;
        Proxy.setPort(server.getLocalPort());
        Thread thread = new Thread(() -> server.listen(socket -> TaskRunner.run(() -> serve(socket))), "LocalServer");
        // A daemon thread does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket) {
        try {
            StreamListener.Exchange exchange = new StreamListener.Exchange(socket);
            // Checked on every request, so each request accepted while released gets 503 with an
            // empty body.
            if (released) {
                respond(exchange, 503, "Service Unavailable", "text/plain", "");
                return;
            }
            switch (exchange.path()) {
                case "/":
                    respond(exchange, 200, "OK", "text/html", PAGE);
                    return;
                case "/debug/logs":
                    respond(exchange, 200, "OK", "text/plain", Formatter.logServer.getText());
                    return;
                case "/action":
                    ServerAction action = null;
                    // The name match ignores case, so do=Search works. A missing do gives null,
                    // matches nothing and gets 400.
                    for (ServerAction item : ServerAction.values()) if (item.name().equalsIgnoreCase(exchange.param("do"))) action = item;
                    if (action == null) {
                        respond(exchange, 400, "Bad Request", "text/plain", "Unknown action");
                        return;
                    }
                    String text = exchange.param("text");
                    // A missing text is posted as an empty string, and surrounding space is
                    // trimmed.
                    ServerEvent.post(action, text == null ? "" : text.trim());
                    respond(exchange, 200, "OK", "text/plain", "OK");
                    return;
                default:
                    respond(exchange, 404, "Not Found", "text/plain", "Not Found");
            }
        } catch (IOException e) {
            // Failures are only logged; the connection gets no reply.
            SpiderDebug.log("server", e);
        }
    }

    private static void respond(StreamListener.Exchange exchange, int status, String reason, String type, String body) throws IOException {
        // Every reply declares charset utf-8, matching the UTF-8 bytes of the body.
        Map<String, List<String>> headers = Collections.singletonMap("Content-Type", Collections.singletonList(type + "; charset=utf-8"));
        exchange.respond(status, reason, headers, body.getBytes(StandardCharsets.UTF_8));
    }
}
