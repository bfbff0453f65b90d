package unnamed;

/**
 * The app's local server (the proxy that pushes and phones reach). released is set when the home
 * screen closes, so the server's work ends with the app.
 */
public final class ProxyHolder {

    public static final ProxyHolder instance = new ProxyHolder();

    public volatile boolean released;
}
