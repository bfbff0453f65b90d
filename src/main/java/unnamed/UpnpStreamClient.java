/*
 * Sends the UPnP stack's outgoing HTTP requests with OkHttp. The stack calls createRequest to turn
 * a StreamRequestMessage into a Call. It then runs the Callable from createCallable, which
 * executes that Call and builds a StreamResponseMessage, and it calls abort to cancel a Call it
 * gives up on. One OkHttpClient, derived from the app's shared client, serves every request.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.transport.spi.AbstractStreamClient;

/**
 * The UPnP stack's HTTP client (descriptors, actions and eventing to other devices) on OkHttp:
 * headers cross over through DispatchConsumer (kind 5 into the request, kinds 6 and 7 out of the
 * response).
 */
public final class UpnpStreamClient extends AbstractStreamClient<ProtocolExecutor, Call> {

    public final ProtocolExecutor configuration;
    private final OkHttpClient client;

    public UpnpStreamClient(ProtocolExecutor configuration) {
        this.configuration = configuration;
        // newBuilder keeps the shared client's settings and adds a whole-call timeout from the
        // configuration; redirects are not followed, so a 3xx reaches the stack as the response
        // itself.
        this.client = DnsResolver.client().newBuilder().callTimeout(configuration.getTimeoutSeconds(), TimeUnit.SECONDS).followRedirects(false).build();
    }

    @Override
    public ProtocolExecutor getConfiguration() {
        return configuration;
    }

    @Override
    protected Call createRequest(StreamRequestMessage message) {
        Request.Builder builder = new Request.Builder().url(message.getUri().toString());
        message.getHeaders().forEach((name, values) -> values.forEach(new DispatchConsumer(builder, name, 5)));
        // The default User-Agent is added only when the message carries none, so a caller's own
        // value wins.
        if (!message.getHeaders().containsKey(UpnpHeader.Type.USER_AGENT)) {
            builder.header("User-Agent", configuration.getUserAgentValue(message.getUdaMajorVersion(), message.getUdaMinorVersion()));
        }
        RequestBody body = null;
        if (message.hasBody()) {
            String type = message.getHeaders().getFirstHeaderString(UpnpHeader.Type.CONTENT_TYPE);
            // A missing Content-Type gives a body with no media type rather than a guessed one.
            body = RequestBody.create(message.getBodyBytes(), type == null ? null : MediaType.parse(type));
        }
        // body stays null for messages without one, which OkHttp requires for methods such as GET.
        builder.method(message.getOperation().getHttpMethodName(), body);
        return client.newCall(builder.build());
    }

    @Override
    protected Callable<StreamResponseMessage> createCallable(StreamRequestMessage message, Call call) {
        return () -> {
            // try-with-resources closes the response once the body has been read, freeing its
            // connection.
            try (Response response = call.execute()) {
                StreamResponseMessage result = new StreamResponseMessage(new UpnpResponse(response.code(), response.message()));
                UpnpHeaders headers = new UpnpHeaders();
                response.headers().names().forEach(new DispatchConsumer(response, headers, 6));
                result.setHeaders(headers);
                byte[] bytes = response.body().bytes();
                if (bytes.length > 0) {
                    // An empty body leaves the message without one; text or untyped content
                    // becomes characters, anything else raw bytes.
                    if (result.isContentTypeMissingOrText()) result.setBodyCharacters(bytes);
                    else result.setBody(UpnpMessage.BodyType.BYTES, bytes);
                }
                return result;
            }
        };
    }

    @Override
    protected void abort(Call call) {
        // Cancelling makes a blocked execute() inside the Callable throw an IOException.
        call.cancel();
    }

    @Override
    protected boolean logExecutionException(Throwable t) {
        return false;
    }

    @Override
    public void stop() {
        // The client shares the app's dispatcher; calls still open end by their timeout.
    }
}
