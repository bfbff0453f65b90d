/*
 * Tracks a screen's fragments by their unique id, the result requests still waiting, and a back
 * stack of entry ids. popRange removes entries from the top of that stack and reports them, newest
 * first. saveState writes the waiting requests into a Bundle in queue order.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

/**
 * Keeps a screen's fragments: the fragments it holds by id (store), the result requests they
 * launched and still wait for (launchQueue, oldest first), and their saved state.
 */
public final class BundleOwner {
    public static final String TAG = "FragmentManager";

    public final ArrayDeque<LaunchRecord> launchQueue = new ArrayDeque<>();
    /**
     * A second add under the same id replaces the fragment and keeps its first place.
     */
    public final Store store = new Store();

    // The fragments by their unique id ("who").
    public static final class Store {
        public final LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();

        public Fragment findByWho(String who) {
            return this.fragments.get(who);
        }

        public void add(String who, Fragment fragment) {
            this.fragments.put(who, fragment);
        }
    }

    // The back stack, by entry id, oldest first; and the child fragment that pops its own stack first.
    public final java.util.ArrayList<Integer> backStack = new java.util.ArrayList<>();
    public Child primaryChild;

    public interface Child {
        BundleOwner getChildOwner();
    }

    // Pops into records the top entry when id is negative, else the entries above the one with
    // that id, and it too when flags holds 1 (inclusive). Returns whether any was popped.
    public boolean popRange(java.util.ArrayList records, java.util.ArrayList isPop, int id, int flags) {
        // With id negative, only the top entry is popped; an empty stack gives -1, which the range
        // check rejects.
        int index = this.backStack.size() - 1;
        if (id >= 0) {
            // The last match counts, so with duplicates the newest entry of that id is the bound.
            index = this.backStack.lastIndexOf(id);
            if (index < 0) {
                return false;
            }
            if ((flags & 1) == 0) {
                // Not inclusive, so popping starts above the match; when the match is the top
                // entry, nothing is left to pop and the call returns false.
                index++;
            }
        }
        if (index < 0 || index >= this.backStack.size()) {
            return false;
        }
        // With backStack [4, 7, 9] and id 7, flags 0 pops 9; flags 1 pops 9 and then 7. Records
        // come out newest first, each with a TRUE in isPop.
        for (int i = this.backStack.size() - 1; i >= index; i--) {
            records.add(this.backStack.remove(i));
            isPop.add(Boolean.TRUE);
        }
        return true;
    }

    public boolean popImmediate(int id, int flags) {
        // Pops straight away and throws away the popped records.
        return popRange(new java.util.ArrayList(), new java.util.ArrayList(), id, flags);
    }

    public static boolean isLoggingEnabled(int level) {
        // Logging is on only when the platform allows this tag at the given level.
        return Log.isLoggable(TAG, level);
    }

    /** The waiting requests, by fragment id and request code. */
    public Bundle saveState() {
        Bundle state = new Bundle();
        int index = 0;
        for (LaunchRecord record : this.launchQueue) {
            Bundle entry = new Bundle();
            entry.putString("who", record.who);
            entry.putInt("requestCode", record.requestCode);
            // Keys run launch0, launch1 and so on from the oldest request; an empty queue gives an
            // empty Bundle.
            state.putBundle("launch" + index++, entry);
        }
        return state;
    }
}
