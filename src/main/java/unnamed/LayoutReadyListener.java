/*
 * A one-shot or counted pre-draw hook chosen by kind. For kinds 0 and 1 it unregisters itself on
 * the first frame and restores focus to the episode item at position in a DetailActivity or
 * VideoActivity. If that activity's direction field is nonzero, it also slides the episode list in
 * from the side and then resets the field to 0. For any other kind it treats the target as a
 * HomeWarmer fragment and logs list and window metrics on each frame. After the sixth frame it
 * unregisters and logs a summary of the static counters. It always returns true, so drawing is
 * never held back.
 */
package unnamed;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.github.catvod.crawler.SpiderDebug;

public final class LayoutReadyListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * The activity or fragment whose views are read; each branch casts it to the class its kind
     * expects, without checking.
     */
    public final Object target;
    /**
     * For kinds 0 and 1 this is the adapter position to focus; in the fragment trace it counts
     * pre-draw passes, starting from 0.
     */
    public int position;

    /**
     * 0 selects the DetailActivity branch, 1 the VideoActivity branch, and any other value the
     * fragment trace.
     */
    public final int kind;

    /**
     * The caller must pass a kind of 0 or 1 that matches target's actual class, since onPreDraw
     * casts target by kind.
     */
    public LayoutReadyListener (BaseActivity target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw () {
        switch (this.kind) {
            case 0: {
                ((DetailActivity) this.target).binding.episodeList.getViewTreeObserver().removeOnPreDrawListener (this);
                if (((DetailActivity) this.target).episodeAdapter.items.size() == 0)
                    break;
                // The holder is null when the item is not laid out, for example when it is
                // off-screen; then, or when the item refuses focus, the list itself takes focus.
                RecyclerView.ViewHolder holder = ((DetailActivity) this.target).binding.episodeList.findViewHolderForAdapterPosition (this.position);
                if ( (holder == null) || !holder.itemView.requestFocus() )
                    ((DetailActivity) this.target).binding.episodeList.requestFocus();
                DetailActivity detailActivity = (DetailActivity) this.target;
                // A focusDirection of 0 means no slide animation is wanted.
                if (detailActivity.focusDirection == 0)
                    break;
                // Slide the list in from the side it was left towards
                detailActivity.binding.episodeList.animate().cancel();
                // The start offset is 30% of the screen width, signed by direction: on a
                // 1080-px-wide screen with direction -1 the list starts at -324 px.
                detailActivity.binding.episodeList.setTranslationX (ScreenUtil.getScreenWidth (App.instance) * 0.3f * detailActivity.focusDirection);
                detailActivity.binding.episodeList.setAlpha (0.0f);
                // Returns the list to its resting place and full opacity over 220 ms, slowing
                // towards the end.
                detailActivity.binding.episodeList.animate() .translationX (0.0f) .alpha (1.0f) .setDuration (220L) .setInterpolator (new DecelerateInterpolator (1.2f) ) .start();
                ((DetailActivity) this.target).focusDirection = 0;
                break;
            }
            case 1: {
                RecyclerView episodeList = (RecyclerView) ((VideoActivity) this.target) .binding.episodeList;
                episodeList.getViewTreeObserver().removeOnPreDrawListener (this);
                // Visibility 0 is View.VISIBLE, so nothing is focused while the episode layout is
                // hidden or the adapter is empty; the listener is already removed either way.
                if ( (((FrameLayout) ((VideoActivity) this.target).binding.episodeLayout).getVisibility() != 0) || (((VideoActivity) this.target).episodeAdapter.items.size() == 0) )
                    break;
                RecyclerView.ViewHolder holder = ((RecyclerView) ((VideoActivity) this.target).binding.episodeList).findViewHolderForAdapterPosition (this.position);
                if ( (holder == null) || !holder.itemView.requestFocus() )
                    ((RecyclerView) ((VideoActivity) this.target).binding.episodeList).requestFocus();

                VideoActivity videoActivity = (VideoActivity) this.target;
                // As in the detail branch, a direction of 0 skips the slide, and a nonzero value
                // is cleared once the animation starts.
                if (videoActivity.direction == 0)
                    break;
                ((RecyclerView) videoActivity.binding.episodeList).animate().cancel();
                ((RecyclerView) ((VideoActivity) this.target).binding.episodeList).setTranslationX (ScreenUtil.getScreenWidth (App.instance) * 0.3f * ((VideoActivity) this.target).direction);
                ((RecyclerView) ((VideoActivity) this.target).binding.episodeList).setAlpha (0.0f);
                ((RecyclerView) ((VideoActivity) this.target).binding.episodeList).animate().translationX (0.0f).alpha (1.0f).setDuration (220L).setInterpolator (new DecelerateInterpolator (1.2f) ).start();
                ((VideoActivity) this.target).direction = 0;
                break;
            }
            default: {
                HomeWarmer fragment = (HomeWarmer) this.target;
                // Without a binding the views are gone, so this pass logs nothing and does not
                // advance the counter.
                if (fragment.binding == null)
                    break;
                // Counting before logging makes the first logged frame #1.
                this.position++;
                Dialog dialog = fragment.getDialog();
                Window window = dialog == null ? null : dialog.getWindow();
                // The window height is logged as 0 when the fragment has no dialog or the dialog
                // has no window.
                int windowHeight = window == null ? 0 : window.getDecorView().getHeight();
                // Logs the time since fragment.startTime, together with the list's size, child
                // count and scroll offset, so each layout pass can be followed.
                SpiderDebug.log ("VodHomeLay", "preDraw#%d t=+%dms rvW=%d rvH=%d children=%d scrollY=%d winH=%d", new Object[] { Integer.valueOf (this.position), Long.valueOf (SystemClock.elapsedRealtime() - fragment.startTime), Integer.valueOf (((CustomRecyclerView) fragment.binding.danmakuList).getWidth()), Integer.valueOf (((CustomRecyclerView) fragment.binding.danmakuList).getHeight()), Integer.valueOf (((CustomRecyclerView) fragment.binding.danmakuList).getChildCount()), Integer.valueOf (((CustomRecyclerView) fragment.binding.danmakuList).computeVerticalScrollOffset()), Integer.valueOf (windowHeight) });
                // Stop tracing after a fixed number of frames
                if (this.position >= 6) {
                    ((LinearLayoutCompat) fragment.binding.root).getViewTreeObserver().removeOnPreDrawListener (this);
                    // The summary reads static counters that keep growing, so their totals include
                    // earlier work, plus the number of pooled views of view type 0.
                    SpiderDebug.log ("VodHomeLay", "summary measures=%d creates=%d binds=%d bindMs=%d pool=%d", new Object[] { Integer.valueOf (CustomRecyclerView.measureCount), Integer.valueOf (VodHomeAdapter.createIndex), Integer.valueOf (VodHomeAdapter.bindIndex), Long.valueOf (VodHomeAdapter.totalBindCost), Integer.valueOf (((CustomRecyclerView) fragment.binding.danmakuList).getRecycledViewPool().getRecycledViewCount (0) ) });
                }
            }
        }
        // Returning true lets the current frame draw whatever branch ran.
        return true;
    }

    /**
     * Used for the fragment trace; position is left at 0 and serves as the frame counter.
     */
    public LayoutReadyListener (HomeWarmer fragment) {
        this.kind = 2;
        this.target = fragment;
    }
}
