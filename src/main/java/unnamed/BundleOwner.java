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

    public static boolean isLoggingEnabled(int level) {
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
            state.putBundle("launch" + index++, entry);
        }
        return state;
    }
}
