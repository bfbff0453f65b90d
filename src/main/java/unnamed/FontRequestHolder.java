/*
 * Starts dirty and with an empty weak reference, so no drawable is held until one is set.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Tracks a text drawable whose font is being fetched: dirty marks its measured text as stale.
 */
public final class FontRequestHolder {
    public boolean dirty = true;
    public WeakReference drawableRef = new WeakReference(null);
}
