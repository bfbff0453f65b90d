/*
 * Gives code the host's attached state and a way to look up its views by ID.
 */
package unnamed;

import android.view.View;

/**
 * A container that hosts a fragment's views.
 */
public interface HostActivity {

    boolean isAttached();

    View findViewById(int id);
}
