/*
 * Stops resolving types one at a time. On API 30 the compat type bits are translated to platform
 * type bits, and the platform computes the combined insets in one call, both for insets shown now
 * and for insets regardless of visibility. Root view bounds are not copied at this level.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * The platform insets from API 30, which answer typed insets themselves.
 */
public class InsetsImplApi30 extends InsetsImplApi29 {
    /**
     * Consumed insets backed by the platform's own consumed value, unlike the base class's empty
     * compat object.
     */
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public InsetsImplApi30(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    @Override
    public Insets getInsetsInt(int typeMask) {
        // The mask may hold several types, and the platform returns their combined insets; a mask
        // of 3 becomes status bars plus navigation bars.
        return Insets.toCompatInsets(this.platformInsets.getInsets(toPlatformTypes(typeMask)));
    }

    @Override
    public Insets getInsetsExt(int typeMask) {
        // The platform rejects the IME here: it has no insets while hidden.
        return Insets.toCompatInsets(this.platformInsets.getInsetsIgnoringVisibility(toPlatformTypes(typeMask & ~8)));
    }

    // The platform knows the root view's bounds itself from API 30.
    @Override
    public void copyRootViewBounds(View rootView) {
    }

    /** Maps WindowInsetsCompat.Type bits to WindowInsets.Type bits. */
    protected int toPlatformTypes(int typeMask) {
        // Walks single bits 1, 2, 4 and so on up to 512, adding the platform bit for each one set;
        // bits above 512 are never looked at.
        int result = 0;
        for (int type = 1; type <= 512; type <<= 1) {
            if ((typeMask & type) == 0) {
                continue;
            }
            // Bits 256 and 512 have no case here and add nothing, so a mask of 512 maps to 0 in
            // this class; the API 34 class adds 512.
            switch (type) {
                case 1:
                    result |= WindowInsets.Type.statusBars();
                    break;
                case 2:
                    result |= WindowInsets.Type.navigationBars();
                    break;
                case 4:
                    result |= WindowInsets.Type.captionBar();
                    break;
                case 8:
                    result |= WindowInsets.Type.ime();
                    break;
                case 16:
                    result |= WindowInsets.Type.systemGestures();
                    break;
                case 32:
                    result |= WindowInsets.Type.mandatorySystemGestures();
                    break;
                case 64:
                    result |= WindowInsets.Type.tappableElement();
                    break;
                case 128:
                    result |= WindowInsets.Type.displayCutout();
                    break;
                default:
                    break;
            }
        }
        // A mask of 10, bits 2 and 8, gives navigationBars() | ime().
        return result;
    }
}
