/*
 * Handler with two roles chosen by constructor: mode 0 routes dialog button and dismiss messages,
 * and mode 1 holds a GifDrawable weakly on the main looper so queued messages do not keep it
 * alive.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import pl.droidsonroids.gif.GifDrawableAccess;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class WeakRefHandler extends Handler {
  public final int mode;
  /**
   * Left null by the no-argument constructor, so in mode 0 it must be assigned before a button
   * message arrives.
   */
  public WeakReference activityRef;

  public WeakRefHandler() {
    this.mode = 0;
  }

  public WeakRefHandler(pl.droidsonroids.gif.GifDrawable activity) {
    super(Looper.getMainLooper());
    this.mode = 1;
    activityRef = new WeakReference(activity);
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (mode) {
      case 0:
        int int_Click = msg.what;
        // what -3, -2 and -1 carry a DialogInterface.OnClickListener in obj and pass it the dialog
        // from activityRef; what 1 carries the dialog itself to dismiss; other values are dropped.
        if (int_Click != -3 && int_Click != -2 && int_Click != -1) {
          if (int_Click == 1) {
            ((DialogInterface) msg.obj).dismiss();
            return;
          }
        } else {
          ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) activityRef.get(), msg.what);
          return;
        }
        return;
      default:
        pl.droidsonroids.gif.GifDrawable glassActivity = (pl.droidsonroids.gif.GifDrawable) this.activityRef.get();
        // Once the drawable has been collected, the message does nothing.
        if (glassActivity != null) {
          if (msg.what == -1) {
            glassActivity.invalidateSelf();
            return;
          }
          Iterator it = GifDrawableAccess.listeners(glassActivity).iterator();
          if (it.hasNext()) {
            it.next().getClass();
            PoolConfig.fail();
          }
        }
    }
  }
}
