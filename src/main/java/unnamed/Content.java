/*
 * Declares what every piece of layer content provides: its name, and a hook that tells it about
 * its neighbours.
 */
package unnamed;

import java.util.List;

/**
 * One piece of an animation layer's contents, told which contents come before and after it.
 */
public interface Content {

    String getName();

    void setContents(List contentsBefore, List contentsAfter);
}
