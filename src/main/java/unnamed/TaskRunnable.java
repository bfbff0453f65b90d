/*
 * A Runnable whose kind picks one of two jobs. Kind 5 reads a finished Future through
 * PlayerController.getResultOrNull and completes a ResultSink with the result. Every other kind
 * registers a connectivity receiver on the application context and pushes the network code to a
 * ListenerHub at once and on each broadcast. networkType maps the active network to the codes
 * listed above it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Deferred work chosen by kind:
 * 5 forwards a finished result (first) to a sink (second);
 * 23 starts network watching for a ListenerHub (first) with a context (second): the current
 * network type is published at once and again on every connectivity change.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 5:
                ((ResultSink) this.second).complete(PlayerController.getResultOrNull((java.util.concurrent.Future) this.first));
                return;
            default:
                ListenerHub hub = (ListenerHub) this.first;
                // The application context is used so that the receiver is not tied to whichever
                // context was passed in.
                Context context = ((Context) this.second).getApplicationContext();
                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        hub.setState(networkType(c));
                    }
                };
                // The receiver is registered before the first setState, so a change that happens
                // between the two still arrives.
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                // The current type is published at once instead of waiting for the first
                // broadcast.
                hub.setState(networkType(context));
        }
    }

    /**
     * The network type as media3 numbers it: 0 unknown, 1 offline, 2 wifi, 6 cellular, 7
     * ethernet, 8 other.
     */
    @SuppressWarnings("deprecation")
    public static int networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service gives 0, unknown.
        if (manager == null) {
            return 0;
        }
        NetworkInfo info;
        try {
            info = manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return 0;
        }
        // No active network, or one that is not connected, counts as offline (1).
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
                return 6;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            default:
                // Any other type, such as Bluetooth or VPN, gives 8.
                return 8;
        }
    }
}
