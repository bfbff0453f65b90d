/*
 * Posts a SettingEvent of type 4 on the default EventBus each time it runs. Kind and owner are
 * stored, but every kind posts the same event.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs after a TMDB match chosen in the match dialog (owner) has brought new data for a title,
 * by kind: 1 its details were stored, 2 and 3 its poster and backdrop files arrived, 4 its logo
 * file arrived, 5 its logo address was stored. Each tells the screens showing TMDB images and
 * favourites (SettingEvent type 4) to refresh.
 */
public final class DetailRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public DetailRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new SettingEvent(4));
    }
}
