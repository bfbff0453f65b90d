package unnamed;

import com.tornerix.android.tv.bean.History;

/**
 * History helpers.
 */
public final class kp3 {
    private kp3() {
    }

    // The key a history entry is stored under.
    public static String h(History history) {
        return history.getKey();
    }
}
