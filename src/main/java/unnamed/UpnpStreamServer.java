/*
 * Serves incoming UPnP HTTP requests. init stores the router and opens the listener; run then
 * hands every accepted socket, wrapped as a Stream, to router.received. Each Stream reads one
 * exchange and turns it into a StreamRequestMessage. The inherited process() picks and runs the
 * stack's protocol, and the Stream writes the reply back. init must come before run, since run and
 * every Stream use the stored router.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;

import org.jupnp.model.message.Connection;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.transport.Router;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.UpnpStream;

/**
 * The UPnP stack's HTTP server (descriptors, control and eventing) on a StreamListener: each request
 * becomes a StreamRequestMessage that the stack's protocols answer, on the router's stream executor.
 */
public final class UpnpStreamServer implements StreamServer<StreamListener> {

    public final StreamListener listener;
    private Router router;

    public UpnpStreamServer(StreamListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(InetAddress bindAddress, Router router) throws InitializationException {
        // Set before open so the router is ready by the time connections can arrive.
        this.router = router;
        try {
            listener.open(bindAddress);
        } catch (IOException e) {
            // The bind address and cause go into the message, so a failed start shows which
            // interface could not be used.
            throw new InitializationException("Could not listen on " + bindAddress + ": " + e, e);
        }
    }

    @Override
    public int getPort() {
        return listener.getLocalPort();
    }

    @Override
    public StreamListener getConfiguration() {
        return listener;
    }

    @Override
    public void stop() {
        listener.close();
    }

    @Override
    public void run() {
        listener.listen(socket -> router.received(new Stream(socket)));
    }

    private final class Stream extends UpnpStream {
        private final Socket socket;

        Stream(Socket socket) {
            super(router.getProtocolFactory());
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                // Reads method, target, headers and body from the socket; read errors fall through
                // to the catch below.
                StreamListener.Exchange exchange = new StreamListener.Exchange(socket);
                UpnpRequest.Method method = UpnpRequest.Method.getByHttpName(exchange.method);
                // Methods the stack does not know get a 405 without reaching any protocol.
                if (method == UpnpRequest.Method.UNKNOWN) {
                    exchange.respond(405, "Method Not Allowed", null, null);
                    return;
                }
                // A malformed target makes URI.create throw, which also ends in the catch and
                // closes the socket.
                StreamRequestMessage request = new StreamRequestMessage(method, URI.create(exchange.target));
                request.setHeaders(new UpnpHeaders(exchange.headers));
                // Lets protocols check that the client is still connected and see both ends'
                // addresses.
                request.setConnection(new Connection() {
                    @Override
                    public boolean isOpen() {
                        return !socket.isClosed();
                    }

                    @Override
                    public InetAddress getRemoteAddress() {
                        return socket.getInetAddress();
                    }

                    @Override
                    public InetAddress getLocalAddress() {
                        return socket.getLocalAddress();
                    }
                });
                if (exchange.body.length > 0) {
                    if (request.isContentTypeMissingOrText()) request.setBodyCharacters(exchange.body);
                    else request.setBody(UpnpMessage.BodyType.BYTES, exchange.body);
                }
                StreamResponseMessage response = process(request);
                // A null response from process becomes a 404 with no headers or body.
                if (response == null) {
                    exchange.respond(404, "Not Found", null, null);
                    return;
                }
                exchange.respond(response.getOperation().getStatusCode(), response.getOperation().getStatusMessage(), response.getHeaders(), response.getBodyBytes());
                // Called only after the reply is written, so the stack learns of a completed
                // exchange.
                responseSent(response);
            } catch (Exception e) {
                // Any failure is reported to the stack first, then the socket is closed; an error
                // from close is dropped since the exchange is over anyway.
                responseException(e);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
