package unnamed;

import android.os.IInterface;

/** The session's remote interface a controller calls; asBinder gives its binder. */
public interface SessionBinder extends IInterface {
}
