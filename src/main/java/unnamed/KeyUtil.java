/*
 * Static key checks for D-pad and remote events; the private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

import android.view.KeyEvent;

/** Which key an event is. isEnter counts only the release, so a press acts once. */
public final class KeyUtil {

    private KeyUtil() {
    }

    public static boolean isEnter(KeyEvent event) {
        int code = event.getKeyCode();
        // Centre, Enter and numpad Enter all confirm, but only on ACTION_UP. The matching
        // ACTION_DOWN returns false, so a handler that acts on this fires once per press.
        return event.getAction() == KeyEvent.ACTION_UP && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER);
    }

    public static boolean isLeft(KeyEvent event) {
        // The direction and menu checks ignore the action, so each is true for both the down event
        // and the up event of one press.
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    public static boolean isRight(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    public static boolean isUp(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
    }

    public static boolean isDown(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public static boolean isMenu(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU;
    }
}
