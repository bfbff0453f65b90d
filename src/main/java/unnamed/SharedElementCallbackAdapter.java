/*
 * Adapts the platform SharedElementCallback to the compat callback it holds. Each platform method
 * passes its arguments straight through and returns the compat result unchanged, where there is
 * one. The one exception is onSharedElementsArrived, which wraps the platform's ready listener in
 * a DispatchCallback before handing it on. As a result, the compat callback never receives the
 * platform listener type.
 */
package unnamed;

import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import java.util.List;
import java.util.Map;

public final class SharedElementCallbackAdapter extends SharedElementCallback {
    public final SharedElementCallbackCompat callback;

    public SharedElementCallbackAdapter(SharedElementCallbackCompat callback) {
        this.callback = callback;
    }

    @Override
    public final Parcelable onCaptureSharedElementSnapshot(View view, Matrix matrix, RectF rect) {
        return callback.onCaptureSharedElementSnapshot(view, matrix, rect);
    }

    @Override
    public final View onCreateSnapshotView(Context context, Parcelable parcel) {
        return callback.onCreateSnapshotView(context, parcel);
    }

    @Override
    public final void onMapSharedElements(List list, Map map) {
        callback.onMapSharedElements(list, map);
    }

    @Override
    public final void onRejectSharedElements(List list) {
        callback.onRejectSharedElements(list);
    }

    @Override
    public final void onSharedElementEnd(List list, List list2, List list3) {
        callback.onSharedElementEnd(list, list2, list3);
    }

    @Override
    public final void onSharedElementStart(List list, List list2, List list3) {
        callback.onSharedElementStart(list, list2, list3);
    }

    @Override
    public final void onSharedElementsArrived(List list, List list2, SharedElementCallback.OnSharedElementsReadyListener listener) {
        // The platform listener is wrapped and passed on, not called here; the compat callback
        // decides when it is signalled.
        DispatchCallback cb = new DispatchCallback(listener, 0);
        callback.onSharedElementsArrived(list, list2, cb);
    }
}
