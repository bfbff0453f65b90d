/*
 * Static helpers shared by the screens. The direction checks match on key code alone, so they are
 * true for both press and release. The menu and search checks match the release only. The rest
 * build bundles, combine hashes, size dialogs, drop pending updates and sniff image headers.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Key checks, bundles and small helpers shared by the screens.
 */
public class BundleFactory {

    public static boolean isUp(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
    }

    public static boolean isDown(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public static boolean isLeft(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    public static boolean isRight(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    public static boolean isEnterKey(KeyEvent event) {
        int code = event.getKeyCode();
        // Three keys count as enter: the D-pad centre, the main enter key and the numeric keypad's
        // enter.
        return code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    // The menu and search keys act once, on release.
    public static boolean isMenuKey(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP;
    }

    public static boolean isSearchKey(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_UP;
    }

    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    // (seed + hash of value) * multiplier.
    public static int combineHash(int seed, int multiplier, Object value) {
        // Null counts as hash 0, and overflow wraps; with seed 17, multiplier 31 and a value
        // hashing to 5 the result is (17 + 5) * 31 = 682.
        return (seed + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    // A shown dialog takes half the screen's width, centred.
    public static void adjustDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window there is nothing to size, so the dialog is left as it is.
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // Truncated to an int; on a screen 1920 pixels wide the dialog gets 960.
        params.width = (int) (DisplayUtil.getScreenWidth(dialog.getContext()) * 0.5f);
        window.setAttributes(params);
    }

    // As a shape's corner: the quarter arc of a corner of the given size; plain corners draw none.
    public void addQuarterArc(ShapePath shapePath, float angle, float interpolation) {
    }

    // Drops a controller's pending state update; it will not be sent any more.
    public static void release(PendingUpdate update) {
        update.release();
    }

    /**
     * Whether the input starts with an ISO file-type box of a HEIF image brand (heic, heix, mif1,
     * msf1); only peeks. With requireHeic, the brand must be heic or heix.
     */
    public static boolean checkHeader(PeekingExtractorInput input, boolean requireHeic) {
        byte[] header = new byte[12];
        // Fewer than 12 bytes cannot hold the box size, type and brand, so short input is
        // rejected.
        if (input.peek(0, 12, header) < 12) {
            input.resetPeekPosition();
            return false;
        }
        // The peek position is reset on every path, so the next read still starts at the first
        // byte.
        input.resetPeekPosition();
        // Bytes 4 to 7 hold the box type and 8 to 11 the major brand; ISO-8859-1 turns each byte
        // into one char, giving exactly four chars each.
        String type = new String(header, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        String brand = new String(header, 8, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!"ftyp".equals(type)) {
            return false;
        }
        boolean heic = "heic".equals(brand) || "heix".equals(brand);
        // With requireHeic true, a file whose brand is mif1 gives false; with it false, the same
        // file gives true.
        return heic || (!requireHeic && ("mif1".equals(brand) || "msf1".equals(brand)));
    }
}
