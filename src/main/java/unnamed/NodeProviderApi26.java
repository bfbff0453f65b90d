/*
 * Adds the API 26 extra-data hook to NodeProvider as an empty override.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * NodeProvider for API 26 and later, where nodes may be asked for extra data; a host without
 * virtual nodes adds none.
 */
public class NodeProviderApi26 extends NodeProvider {
    public NodeProviderApi26(Object host) {
        super(host);
    }

    /**
     * Left empty, so info gets no extra data for any key or arguments.
     */
    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
    }
}
