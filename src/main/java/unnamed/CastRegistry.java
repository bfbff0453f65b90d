/*
 * The four fields are plain public references with no locking; init clears all of them at once, so
 * any registration made before it is lost, and load repeats both start calls every time it runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.service.DLNARendererService;

/**
 * What lets a phone play on this device (job R1), set up by the home screen and let go of when it
 * closes: activity is the screen that casts report to, home the home screen, listener and callback
 * what that screen registered to hear about casts. init() forgets any of them left from an earlier
 * run; load() starts the local server (ProxyHolder) and the DLNA renderer service (the home screen
 * releases the one and stops the other when it closes).
 */
public final class CastRegistry {

    public Activity activity;
    public Activity home;
    public Object listener;
    public Object callback;

    public void init() {
        activity = null;
        home = null;
        listener = null;
        callback = null;
    }

    public void load() {
        // Without an application context neither the server nor the renderer service is started.
        if (App.context == null) return;
        ProxyHolder.instance.start();
        App.context.startService(new Intent(App.context, DLNARendererService.class));
    }
}
