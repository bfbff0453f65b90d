package unnamed;

import android.os.IInterface;

/** The calling controller of a session request, as its binder interface. */
public interface Sequence extends IInterface {
}
