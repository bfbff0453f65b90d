/*
 * Holds the view group whose fragments' effects are run; the container is fixed when the
 * controller is built.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Runs the enter and exit effects of the fragments in one container.
 */
public class EffectsController {
    public final ViewGroup container;

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
