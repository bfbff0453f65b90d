/*
 * Wraps a platform accessibility collection-item object, built either from row and column index
 * and span values or around a placeholder object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoCompat {

    public final Object info;
    public static CollectionItemInfoCompat instance;

    /**
     * Both trailing flags of the platform factory are passed as false, so items built here are
     * never marked as headings or as selected.
     */
    public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, false));
    }

    public CollectionItemInfoCompat(Object info) {
        this.info = info;
    }

    public CollectionItemInfoCompat() {
        this.info = new Object();
        new Handler(Looper.getMainLooper(), new InfoCallback(this,1));
    }
}
