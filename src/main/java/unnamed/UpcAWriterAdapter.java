/*
 * Fills two unrelated roles depending on its delegate. Built with no argument, it wraps an
 * EanUpcWriter and encodes UPC-A barcodes as a zxing Writer. Built around a SwipeDismissBehavior,
 * it moves a swiped view offscreen. Calling a method whose cast does not match the delegate throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.Map;
import java.util.WeakHashMap;

public final class UpcAWriterAdapter implements SwipeCallback, ViewCallback, Writer {

  public final Object delegate;

  public UpcAWriterAdapter() {
    this.delegate = new EanUpcWriter(0);
  }

  public UpcAWriterAdapter(Object delegate) {
    this.delegate = delegate;
  }

  // A UPC-A code is encoded as an EAN-13 code with a leading zero.
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map hints) {
    if (format == BarcodeFormat.UPC_A) {
      // The 12 digits 036000291452 become the 13 digits 0036000291452, encoded as EAN-13 with the
      // same size and hints.
      BitMatrix result = ((EanUpcWriter) delegate).encode(
          StringUtil.concat("0", contents),
          BarcodeFormat.EAN_13,
          width, height, hints);
      return result;
    }
    // Any other format goes to Errors.illegalArgument with the format and message; null is
    // returned only if that call returns.
    Errors.illegalArgument(format, "Can only encode UPC-A, but got ");
    return null;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public boolean dismissViewOffscreen(View view) {

    SwipeDismissBehavior behaviour = (SwipeDismissBehavior) delegate;
    if (behaviour.canSwipeDismissView(view)) {
      int rawDirection = SwipeDismissAccess.swipeDirection(behaviour);
      // Start-to-end moves left under a right-to-left layout, end-to-start moves left under
      // left-to-right, and any other direction moves right: a 300-pixel view with end-to-start
      // under left-to-right is offset by -300.
      boolean dismissLeftward =
          rawDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
              ? view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
              : (rawDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
                  ? view.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL
                  : false);
      int offset = dismissLeftward ? -view.getWidth() : view.getWidth();
      WeakHashMap tags = ViewCompatTags.viewMap;
      view.offsetLeftAndRight(offset);
      // Alpha 0 hides the view at its new place.
      view.setAlpha(0f);
      return true;
    }
    // The view is left in place when the behaviour refuses to dismiss it.
    return false;
  }

}
