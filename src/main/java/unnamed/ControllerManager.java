/*
 * Maps binders to controllers and counts the requests handled for each controller. Every method
 * synchronizes on this object, so the two maps change together without lost updates.
 */
package unnamed;

import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

/** The controllers of a session by binder, and which of them are connected. */
public final class ControllerManager {
    public final Map<IBinder, ControllerInfo> controllers = new LinkedHashMap<>();
    // The number of requests handled per controller.
    public final Map<ControllerInfo, Integer> handled = new LinkedHashMap<>();

    public synchronized ControllerInfo findController(IBinder binder) {
        // A null binder returns null at once, without looking in the map.
        return binder == null ? null : controllers.get(binder);
    }

    public synchronized boolean isConnected(ControllerInfo controller) {
        // containsValue scans every entry. ControllerInfo does not override equals, so only the
        // same object counts as connected.
        return controllers.containsValue(controller);
    }

    public synchronized void markHandled(ControllerInfo controller) {
        // merge stores 1 for a controller seen for the first time and adds 1 after that, so the
        // count goes 1, 2, 3 across calls.
        handled.merge(controller, 1, Integer::sum);
    }
}
