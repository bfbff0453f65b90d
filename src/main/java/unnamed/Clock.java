/*
 * start creates a timer thread whose task hands tick to the main thread through App.post, so the
 * timed ticks touch the view only from the main thread, and stop cancels that timer. callback is a
 * public field that can be set or replaced after construction.
 */
package unnamed;

import android.widget.TextView;

import com.tornerix.android.tv.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A once-a-second tick on the main thread while started: it shows the time of day in view (when
 * there is one) and tells callback the current time, e.g. for the player screen to save progress.
 */
public final class Clock {

    /** Hears the tick; time is System.currentTimeMillis(). */
    public interface Callback {
        void saveProgress(long time);
    }

    public final TextView view;
    /**
     * Uses a 24-hour pattern with seconds, formatted in the device's default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public Callback callback;
    public Timer timer;

    public Clock() {
        this(null);
    }

    public Clock(TextView view) {
        this.view = view;
    }

    public static Clock create(TextView view) {
        return new Clock(view);
    }

    public void start() {
        // Any running timer is cancelled first, so calling start twice leaves a single schedule.
        stop();
        // A daemon thread, so a timer left running doesn't keep the process alive.
        timer = new Timer("clock", true);
        // The initial delay of 0 posts the first tick at once, and then one follows every 1000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                App.post(Clock.this::tick);
            }
        }, 0, 1000);
    }

    public void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    public void tick() {
        long now = System.currentTimeMillis();
        if (view != null) view.setText(format.format(new Date(now)));
        if (callback != null) callback.saveProgress(now);
    }
}
