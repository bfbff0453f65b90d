package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Controls the system bars of a {@link Window} through system UI visibility flags.
 */
public class ImmersiveWindowHelper extends ControllerImpl {

  public final Window window;
  public final KeyboardController insetsHolder;

  /**
   * Creates an instance for the given {@link Window}.
   *
   * @param window The {@link Window} whose flags should be controlled.
   * @param windowInsetsTracker The keyboard controller used to hide the input method.
   */
  public ImmersiveWindowHelper(Window window, KeyboardController windowInsetsTracker) {
    this.window = window;
    insetsHolder = windowInsetsTracker;
  }

  @Override
  public final boolean isFullscreen() {
    // Reads the LIGHT_STATUS_BAR bit of the decor view's visibility.
    return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
  }

  @Override
  public final void setImmersive(boolean immersive) {
    if (immersive) {
      // Translucent status is cleared and bar backgrounds enabled before the light flag is added.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      return;
    }
    // Turning it off clears only the light flag; the window flags set above stay.
    clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  // Tags the decor view with the bars behaviour and switches to sticky immersive mode.
  @Override
  public final void hideNavigation() {
    // The tag id and value are set before the flag swap.
    window.getDecorView().setTag(356039078, Integer.valueOf(2));
    clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
    addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  public final void addSystemUiFlags(int flags) {
    View decorView = window.getDecorView();
    // Other bits are kept. For example, flags 0x4 on visibility 0x2 give 0x6.
    int systemUiVisibility = flags | decorView.getSystemUiVisibility();
    decorView.setSystemUiVisibility(systemUiVisibility);
  }

  public final void clearSystemUiFlags(int flags) {
    View decorView = window.getDecorView();
    // Clears only the given bits and keeps the rest.
    int systemUiVisibility = ~flags & decorView.getSystemUiVisibility();
    decorView.setSystemUiVisibility(systemUiVisibility);
  }

  // Hides every bar type selected by the 0x207 mask.
  @Override
  public final void applyFlags() {
    // Tests bits 1 to 512, ten steps. Bit 1 adds FULLSCREEN, bit 2 adds HIDE_NAVIGATION, and bit 8
    // hides the keyboard.
    for (int bit = 1; bit <= 512; bit <<= 1) {
      if ((0x207 & bit) != 0) {
        if (bit != 1) {
          if (bit != 2) {
            if (bit == 8) {
              ((KeyboardControllerImpl) insetsHolder.impl).hide();
            }
          } else {
            addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
          }
        } else {
          addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
      }
    }
  }
}
