/*
 * Carries an int type plus at most one payload: text, a History record or a Vod. Receivers switch
 * on type and read the field that type uses. The public constructors route through one private
 * constructor, so payloads a type does not use stay null.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Vod;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the EventBus when something other screens show has changed. Types: 1 the home
 * content (the home screen loads its site again; also named PosterChangedEvent), 3 history (with
 * the changed record, or null to reload), 4 favourites, 5 card size, 13 the TMDB id of the title
 * in text.
 */
public final class SettingEvent {

    public final int type;
    public final String text;
    public final History history;

    public SettingEvent(int type) {
        this(type, null, null);
    }

    public SettingEvent(int type, String text) {
        this(type, text, null);
    }

    public SettingEvent(int type, History history) {
        this(type, null, history);
    }

    private SettingEvent(int type, String text, History history) {
        this.type = type;
        this.text = text;
        this.history = history;
    }

    // Asks the screens that show history to reload it.
    public static void refresh() {
        // Posted as a plain event, not a sticky one, so only the screens registered right now
        // reload.
        EventBus.getDefault().post(new SettingEvent(3));
    }

    // The player screen's events: its history changed (type 3), and the site's partial vod to
    // merge (type 12).
    public Vod vod;

    public SettingEvent(History history) {
        // Same as SettingEvent(3, history).
        this(3, null, history);
    }

    public SettingEvent(int type, Vod vod) {
        this(type, null, null);
        // Set after chaining because the private constructor has no vod parameter.
        this.vod = vod;
    }

    // Drops a sticky event still waiting, so a screen opened later does not act on it.
    public static void clear() {
        // Removes the default EventBus's sticky event of this class, if there is one; plain posts
        // such as refresh's are not affected.
        EventBus.getDefault().removeStickyEvent(SettingEvent.class);
    }
}
