/*
 * Holds the RequestConfig a script's request was sent with, so its answer can be read against
 * those options.
 */
package unnamed;

/**
 * A script's HTTP request as its answer is read: the options it was sent with.
 */
public final class RequestSpec {

    public final RequestConfig config;

    public RequestSpec(RequestConfig config) {
        this.config = config;
    }
}
