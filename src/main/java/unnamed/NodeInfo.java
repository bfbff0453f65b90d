/*
 * A thin holder of one AccessibilityNodeInfo, set at construction.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility node as a provider hands it out.
 */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
