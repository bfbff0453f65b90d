/*
 * Static getters, each reading one key with its default; nothing is cached, so a changed
 * preference is seen on the next call.
 */
package unnamed;

/**
 * The user's choices for search and playback, read from Prefs.
 */
public final class Setting {

    /**
     * Private, so the class is never instantiated.
     */
    private Setting() {
    }

    // Whether the search keyboard shows zhuyin keys instead of letters.
    public static boolean isZhuyin() {
        return Prefs.getBoolean("zhuyin", false);
    }

    // The player's video scale mode; 0 fits the video in the view.
    public static int getScale() {
        return Prefs.getInt(0, "scale");
    }

    /**
     * Read straight from the preferences object, giving 1.0 (normal speed) when unset.
     */
    public static float getSpeed() {
        return Prefs.prefs().getFloat("speed", 1.0f);
    }

    // What Enter does in fullscreen: 0 shows the controller first, other modes the episode panel.
    public static int getCenterMode() {
        return Prefs.getInt(0, "center_mode");
    }

    // Whether playback moves to another source after repeated failures.
    public static boolean isAutoSwitch() {
        return Prefs.getBoolean("auto_switch", true);
    }

    /**
     * Gives false when the key was never written.
     */
    public static boolean isFullscreenDefault() {
        return Prefs.getBoolean("fullscreen_default", false);
    }
}
