/*
 * Adds one accessor to Content: the Path this content describes.
 */
package unnamed;

import android.graphics.Path;

/**
 * Content that contributes a path.
 */
public interface PathContent extends Content {

    Path getPath();
}
