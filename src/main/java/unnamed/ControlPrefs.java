/*
 * Keeps per-control visibility switches in preferences, under keys with a shared prefix. It also
 * adds a focus zoom to the items of a RecyclerView.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Which of the player's controls and labels the user shows (key "control_" + name, shown unless
 * turned off), and the focus zoom of a row's items.
 */
public final class ControlPrefs {

    private ControlPrefs() {
    }

    public static boolean isVisible(String key) {
        // For example, key "speed" reads "control_speed". A key that has never been stored reads
        // as true, so the control is shown.
        return Prefs.getBoolean("control_" + key, true);
    }

    public static void setVisible(String key, boolean visible) {
        // Prefs.put takes the value first and the key second, the opposite order to getBoolean.
        Prefs.put(visible, "control_" + key);
    }

    /** The items of list grow to zoom while focused. */
    public static void applyZoom(RecyclerView list, float zoom) {
        // Each call adds one more attach listener. Calling it twice on the same list attaches two
        // listeners, and the later one's focus handler replaces the earlier one on each view.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The focus listener is set again every time a view is attached, which replaces
                // any focus listener the view already had.
                view.setOnFocusChangeListener((v, hasFocus) -> {
                    // For example, zoom 1.1 grows a focused item to 110% over 150 ms, and losing
                    // focus animates it back to 100%.
                    float scale = hasFocus ? zoom : 1.0f;
                    v.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached view may be recycled for another position, so any running animation
                // is cancelled and the scale reset; otherwise it could reappear still enlarged.
                view.animate().cancel();
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });
    }
}
