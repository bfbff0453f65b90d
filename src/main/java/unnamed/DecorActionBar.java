/*
 * Plain public fields with no behaviour: other code reads and writes them. contentAnimations
 * starts true, and every reference starts null until assigned.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The window's action bar: its container, the content it moves, the running show or hide animation
 * and the action mode waiting to be finished.
 */
public class DecorActionBar {
    public ActionBarContainer container;
    public View contentView;
    public ActionBarOverlayLayout overlayLayout;
    public boolean contentAnimations = true;
    public Object currentAnimation;
    public ActionMode pendingMode;
    public ModeCallback pendingCallback;
}
