package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;

/**
 * Stand-in for the seek row the app's maker added to media3 (the real media3 has no
 * androidx.media3.ui.PlayerSeekView): the position, a DefaultTimeBar with the id exo_progress,
 * and the duration, in a row. Given a player, it follows its progress twice a second while shown;
 * dragging the bar (or moving it with the D-pad) seeks the player, and the listener hears when a
 * drag starts and ends.
 */
@UnstableApi
public class PlayerSeekView extends LinearLayout {

    /** Hears the user start (true) and stop (false) moving the bar. */
    public interface Listener {
        void onSeekChanged(boolean seeking);
    }

    public final TextView position;
    public final DefaultTimeBar timeBar;
    public final TextView duration;
    @Nullable
    public Player player;
    @Nullable
    public Listener listener;
    public boolean scrubbing;
    private final Runnable update = this::update;

    public PlayerSeekView(Context context) {
        this(context, null);
    }

    public PlayerSeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        position = text(context, R.id.exo_position);
        timeBar = new DefaultTimeBar(context, null);
        timeBar.setId(R.id.exo_progress);
        timeBar.setFocusable(true);
        duration = text(context, R.id.exo_duration);
        addView(position, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(timeBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(duration, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar bar, long time) {
                scrubbing = true;
                position.setText(format(time));
                if (listener != null) listener.onSeekChanged(true);
            }

            @Override
            public void onScrubMove(TimeBar bar, long time) {
                position.setText(format(time));
            }

            @Override
            public void onScrubStop(TimeBar bar, long time, boolean canceled) {
                scrubbing = false;
                if (!canceled && PlayerSeekView.this.player != null) PlayerSeekView.this.player.seekTo(time);
                if (listener != null) listener.onSeekChanged(false);
                update();
            }
        });
    }

    private static TextView text(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(14);
        view.setText(format(0));
        return view;
    }

    public static String format(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s) : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setPlayer(@Nullable Player player) {
        this.player = player;
        update();
    }

    /** Shows the player's position, buffer and duration; again in 500 ms while shown. */
    public void update() {
        removeCallbacks(update);
        Player current = this.player;
        long now = current == null ? 0 : Math.max(0, current.getContentPosition());
        long total = current == null || current.getContentDuration() == C.TIME_UNSET ? 0 : current.getContentDuration();
        timeBar.setDuration(total);
        timeBar.setBufferedPosition(current == null ? 0 : current.getContentBufferedPosition());
        if (!scrubbing) {
            timeBar.setPosition(now);
            position.setText(format(now));
        }
        duration.setText(format(total));
        if (current != null && isAttachedToWindow() && isShown()) postDelayed(update, 500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(update);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (timeBar != null && isShown()) update();
    }
}
