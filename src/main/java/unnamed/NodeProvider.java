/*
 * Extends the platform AccessibilityNodeProvider without overriding anything, so its defaults
 * apply, and keeps a reference to its host.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform accessibility provider of a host that has no virtual nodes of its own: it creates
 * and finds no nodes and performs no actions.
 */
public class NodeProvider extends AccessibilityNodeProvider {
    public final Object host;

    public NodeProvider(Object host) {
        this.host = host;
    }
}
