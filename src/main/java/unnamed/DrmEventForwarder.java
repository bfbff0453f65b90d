/*
 * Relays each MediaDrm event to the registry's handler as a message whose what is the event code
 * and whose obj is the session id.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Handler;

/** An event listener to forward MediaDrm events. */
public final class DrmEventForwarder implements MediaDrm.OnEventListener {

  public final Holder session;

  public DrmEventForwarder(MediaDrmWrapper manager, Holder session) {
    this.session = session;
  }

  @Override
  public final void onEvent(
      MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
    Handler handler = ((DrmSessionRegistry) session.value).handler;
    // Throws NullPointerException here when the registry has no handler.
    handler.getClass();
    handler.obtainMessage(event, sessionId).sendToTarget();
  }
}
