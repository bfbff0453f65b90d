/*
 * Single-method callback that receives committed content, its flags and an options bundle.
 */
package unnamed;

import android.os.Bundle;

/** Handles content an input method commits; true when it was taken. */
public interface CommitContentListener {
    boolean commitContent(MenuListener content, int flags, Bundle options);
}
