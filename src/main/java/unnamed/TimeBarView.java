/*
 * Draws a playback progress bar and lets D-pad and media keys scrub it. Position, buffered
 * position and duration are set from outside, and each of these setters invalidates the view so
 * onDraw maps them onto the bar width again. Key presses move the position by a time step and
 * report start, move and stop to registered scrub listeners, with isScrubbing linking the start in
 * onKeyDown to the stop in onKeyUp.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

public final class TimeBarView extends View implements TimeBar
{
    public int adMarkerColor;
    public long bufferedPosition;
    public final Paint bufferedPaint;
    public final int barHeight;
    public final RectF barRect;
    public final ArrayList listeners;
    public long duration;
    public boolean isScrubbing;
    public long keyTimeIncrement;
    public final Paint playedPaint;
    public final int preferredHeight;
    public long position;
    public final Paint scrubberPaint;
    public final int scrubberRadius;
    public final Paint unplayedPaint;

    public TimeBarView(final Context context) {
        super(context, null);
        this.playedPaint = new Paint(1);
        this.bufferedPaint = new Paint(1);
        this.unplayedPaint = new Paint(1);
        this.scrubberPaint = new Paint(1);
        this.barRect = new RectF();
        this.listeners = new ArrayList<>();
        this.position = 0L;
        this.bufferedPosition = 0L;
        // This sentinel marks an unknown duration; onDraw treats it as zero and onKeyDown treats
        // it as no duration.
        this.duration = -9223372036854775807L;
        this.keyTimeIncrement = 10000L;
        // Sizes are given in dp and scaled to pixels; at density 2 the bar is 6 px high, the
        // scrubber radius 8 px and the preferred height 52 px.
        final float density = this.getResources().getDisplayMetrics().density;
        this.barHeight = Math.round(3.0f * density);
        this.scrubberRadius = Math.round(4.0f * density);
        this.preferredHeight = Math.round(26.0f * density);
        // Colors are ARGB ints: -1 is opaque white, -855638017 is 0xCCFFFFFF and 872415231 is
        // 0x33FFFFFF, so played, buffered and unplayed are the same white at falling opacity.
        this.playedPaint.setColor(-1);
        this.bufferedPaint.setColor(-855638017);
        this.unplayedPaint.setColor(872415231);
        this.scrubberPaint.setColor(-1);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnFocusChangeListener(new FocusChangeHandler(this, 4));
    }
    
    @Override public final void setAdMarkers(long[] durationsUs, final boolean[] playedAdGroups, final int n) {
    }
    
    @Override public final void addListener(final ScrubListener listener) {
        // Null listeners and listeners already registered are ignored, so each listener gets one
        // callback per event.
        if (listener != null) {
            final ArrayList listeners = this.listeners;
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }
    
    @Override public long getPreferredUpdateDelay() {
        return 0L;
    }
    
    @Override public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int width = this.getWidth();
        final int height = this.getHeight();
        // A view with zero width or height draws nothing.
        if (width > 0 && height > 0) {
            final int barHeight = this.barHeight;
            // The corner radius is half the bar height, giving fully rounded ends; the bar is
            // inset by the scrubber radius on each side so the circle stays inside the view at 0%
            // and 100%. With width 200 and radius 8 the bar spans 8 to 192, a length of 184.
            final float n = barHeight / 2.0f;
            final float n2 = height / 2.0f;
            final float n3 = n2 - barHeight / 2.0f;
            final float n4 = barHeight / 2.0f + n2;
            final int n5 = this.scrubberRadius;
            final float n6 = (float)n5;
            final float n7 = (float)(width - n5);
            final float n8 = n7 - n6;
            final RectF barRect = this.barRect;
            barRect.set(n6, n3, n7, n4);
            canvas.drawRoundRect(barRect, n, n, this.unplayedPaint);
            long duration;
            if ((duration = this.duration) == -9223372036854775807L) {
                duration = 0L;
            }
            if (duration > 0L) {
                // Both fractions are clamped to 0..1; position 30000 of duration 120000 gives
                // 0.25, placing the scrubber at 8 + 0.25 * 184 = 54.
                final float min = Math.min(1.0f, this.position / (float)duration);
                final float max = Math.max(0.0f, min);
                final float min2 = Math.min(1.0f, this.bufferedPosition / (float)duration);
                final float max2 = Math.max(0.0f, min2);
                final float n9 = max * n8 + n6;
                final float n10 = max2 * n8 + n6;
                // Buffered is drawn before played so the played segment paints over it; each right
                // edge is at least start plus the corner radius so a tiny fraction still shows a
                // rounded cap.
                if (n10 > n6) {
                    barRect.set(n6, n3, Math.max(n10, n6 + n), n4);
                    canvas.drawRoundRect(barRect, n, n, this.bufferedPaint);
                }
                if (n9 > n6) {
                    barRect.set(n6, n3, Math.max(n9, n6 + n), n4);
                    canvas.drawRoundRect(barRect, n, n, this.playedPaint);
                }
                canvas.drawCircle(n9, n2, (float)n5, this.scrubberPaint);
                // A nonzero marker color draws a smaller dot over the scrubber, half its radius
                // rounded and at least 1 px.
                if (this.adMarkerColor != 0) {
                    final float n11 = (float)Math.round(n5 * 0.5f);
                    final int max3 = Math.max(1, (int)n11);
                    final int adMarkerColor = this.adMarkerColor;
                    final Paint paint = new Paint(1);
                    paint.setColor(adMarkerColor);
                    canvas.drawCircle(n9, n2, (float)max3, paint);
                }
            }
        }
    }
    
    @Override public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN; other actions go to the default handling.
        if (keyEvent.getAction() != 0) {
            return super.onKeyDown(n, keyEvent);
        }
        // Key codes 21 and 89 are DPAD_LEFT and MEDIA_REWIND; 22 and 90 are DPAD_RIGHT and
        // MEDIA_FAST_FORWARD.
        final boolean b = n == 21 || n == 89;
        final boolean b2 = n == 22 || n == 90;
        if (!b && !b2) {
            return super.onKeyDown(n, keyEvent);
        }
        final long duration = this.duration;
        // With no positive duration the key is consumed but the position does not move.
        if (duration <= 0L) {
            return true;
        }
        long n2;
        // A zero or negative step falls back to 10000, in the same units as the position.
        if ((n2 = this.keyTimeIncrement) <= 0L) {
            n2 = 10000L;
        }
        final long position = this.position;
        long min;
        if (b) {
            // The new position is clamped to 0..duration; from 5000 with step 10000, rewinding
            // gives 0.
            min = Math.max(0L, position - n2);
        }
        else {
            min = Math.min(duration, position + n2);
        }
        final boolean isScrubbing = this.isScrubbing;
        final ArrayList listeners = this.listeners;
        // onScrubStart fires only for the first press of a scrub, with the new position; every
        // press, repeats included, then stores the position and fires onScrubMove.
        if (!isScrubbing) {
            this.isScrubbing = true;
            for (final ScrubListener listener : (ArrayList<ScrubListener>)listeners) {
                listener.onScrubStart(min);
            }
        }
        this.position = min;
        for (final ScrubListener listener : (ArrayList<ScrubListener>)listeners) {
            listener.onScrubMove(min);
        }
        this.invalidate();
        return true;
    }
    
    @Override public final boolean onKeyUp(final int n, final KeyEvent keyEvent) {
        // A scrub ends only on release of one of the four scrub keys while scrubbing; listeners
        // get onScrubStop with false and the last position.
        if (this.isScrubbing && (n == 21 || n == 22 || n == 89 || n == 90)) {
            this.isScrubbing = false;
            final long position = this.position;
            final ArrayList listeners = this.listeners;
            for (final ScrubListener listener : (ArrayList<ScrubListener>)listeners) {
                listener.onScrubStop(false, position);
            }
            return true;
        }
        return super.onKeyUp(n, keyEvent);
    }
    
    @Override public final void onMeasure(final int n, final int n2) {
        // Width is taken straight from its spec, and the preferred height is resolved against the
        // height spec.
        this.setMeasuredDimension(View.MeasureSpec.getSize(n), View.resolveSize(this.preferredHeight, n2));
    }
    
    @Override public void setBufferedPosition(final long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        this.invalidate();
    }
    
    @Override public void setDuration(final long duration) {
        this.duration = duration;
        this.invalidate();
    }

    public void setKeyCountIncrement(int min) {
    }

    @Override public void setKeyTimeIncrement(final long keyTimeIncrement) {
        this.keyTimeIncrement = keyTimeIncrement;
    }
    
    @Override public void setPosition(final long position) {
        this.position = position;
        this.invalidate();
    }
}
