/*
 * OkHttp interceptor that rewrites the caching headers of successful GET responses.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor of the poster clients: images don't change once published, so a successful
 * image response is marked cacheable for 30 days, whatever the server sent.
 */
public final class NetworkCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Other methods and failed responses pass through unchanged, so errors are not cached for
        // the month.
        if (!"GET".equals(request.method()) || !response.isSuccessful()) return response;
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=2592000")
                .build();
    }
}
