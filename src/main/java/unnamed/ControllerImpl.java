/*
 * Declares the window bar operations a subclass must supply, plus a static helper that normalises
 * URLs.
 */
package unnamed;

public abstract class ControllerImpl {

    // As a window's bar controller: whether the status bar is light, and the bars shown or hidden.
    public abstract boolean isFullscreen();

    public abstract void setImmersive(boolean immersive);

    public abstract void hideNavigation();

    public abstract void applyFlags();

    // A URL as it is fetched: trimmed, and given http when it has no scheme.
    public static String fixUrl(String url) {
        // A null url throws here when trim is called.
        String trimmed = url.trim();
        return trimmed.contains("://") ? trimmed : "http://" + trimmed;
    }
}
