/*
 * posted keeps more than one frame task from being queued. Calls made while a task is pending only
 * overwrite targetState, so the latest requested state is the one the next frame works towards.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Drives a side sheet that settles towards targetState: each animation frame RunnableTask kind 0
 * lets the drag helper move on, and applyState posts the next frame while one isn't pending.
 */
public final class SideSheetHandler {

    public final SideSheetBehavior behavior;
    public final View sheet;
    public int targetState;
    public boolean posted;

    public SideSheetHandler(SideSheetBehavior behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    public void applyState(int state) {
        targetState = state;
        if (!posted) {
            ViewCompat.postOnAnimation(sheet, new RunnableTask(this, 0));
            posted = true;
        }
    }
}
