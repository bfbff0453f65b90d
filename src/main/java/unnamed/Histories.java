/*
 * One static helper that overwrites a History's create time, position and duration in place.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;

/** Playback progress written into a History record. */
public final class Histories {

    private Histories() {
    }

    /** time is when it was watched; position and duration in ms. A null record is left alone. */
    public static void update(History history, long time, long position, long duration) {
        if (history == null) return;
        history.setCreateTime(time);
        history.setPosition(position);
        history.setDuration(duration);
    }
}
