/*
 * A plain mutable holder; every list and array stays null until something fills it.
 */
package unnamed;

import java.util.ArrayList;

/** A fragment manager's saved state (kind 11): active and added fragments, back stack and more. */
public final class FragmentManagerState {
    public ArrayList<String> active;
    public ArrayList<String> added;
    public BackStackRecordState[] backStack;
    public int backStackIndex;
    public String primaryNavActiveWho;
    public ArrayList<String> backStackStateKeys;
    public ArrayList<BackStackState> backStackStates;
    public ArrayList<LaunchedFragmentInfo> launchedFragments;
}
