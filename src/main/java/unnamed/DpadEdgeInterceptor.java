/*
 * Plays two roles, chosen by the constructor. As a binder callback, it forwards the owner's
 * session id, the callback index and the stored position and count to binder.send. As a leanback
 * key interceptor over a HorizontalGridView, it consumes D-pad key-down events at edges so focus
 * does not leave the row. Up and Down test the position and count fixed at construction, while
 * Left and Right check the grid's live selection.
 */
package unnamed;

import android.os.RemoteException;
import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.HomeActivityV2;

// DPAD 边缘拦截：到达边缘时消费按键
public final class DpadEdgeInterceptor implements BinderCallback, BaseGridView.OnKeyInterceptListener {

    public final int mode;

    /**
     * In interceptor use, this is the grid's row among count rows and is compared to 0 and count -
     * 1.
     */
    public final int position;

    public final int count;
    public final Object owner;

    public DpadEdgeInterceptor(int position, int count, HorizontalGridView gridView) {
        super();
        this.mode = 2;
        this.position = position;
        this.count = count;
        this.owner = gridView;
    }

    public DpadEdgeInterceptor(ControllerStub adapterWrapper, int position, int size, int extraMode) {
        super();
        this.mode = extraMode;
        this.owner = adapterWrapper;
        this.position = position;
        this.count = size;
    }

    @Override
    public void onBindItem(MediaSessionInterface binder, int index) throws RemoteException {
        switch (mode) {
            case 0:
                binder.send(((ControllerStub) owner).session.id, index, position, count);
                break;
            default:
                binder.send(((ControllerStub) owner).session.id, index, position, count);
                break;
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        HorizontalGridView horizontalGridView = (HorizontalGridView) owner;
        int startMode = HomeActivityV2.startMode;
        // Only ACTION_DOWN is examined; key-up events always pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                            return false;
                        }
                        RecyclerView.Adapter adapter = horizontalGridView.getAdapter();
                        // Right is consumed on the last item, e.g. selected 9 of 10 items; a null
                        // adapter lets the key through.
                        if (adapter != null && horizontalGridView.getSelectedPosition() >= adapter.getItemCount() - 1) {
                            return true;
                        }
                        return false;
                    }
                    // Left is consumed at position 0 or below, which includes -1 when nothing is
                    // selected.
                    if (horizontalGridView.getSelectedPosition() <= 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (position == count - 1) {
                    return true;
                } else {
                    return false;
                }
            } else if (position == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
