/*
 * A single Runnable that, when run, casts target to the class its type expects and performs one
 * small action on it: side sheet settling, playback tag release, pool warm-up, surface teardown,
 * subtitle and refresh resets, view detaching, scrolling, cursor styling or logging. Types 0 to 14
 * each have a case and every other value falls to the HomeWarmer branch. A target of the wrong
 * class fails with ClassCastException only when run executes.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tornerix.android.tv.ui.custom.CustomVerticalGridView;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RunnableTask implements Runnable {
    /**
     * Its class must match type; nothing checks this before the cast in run.
     */
    public final Object target;
    public final int type;

    public RunnableTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type 1, so run takes the branch that removes DefaultTag.DEFAULT from the controller's
     * tags.
     */
    public RunnableTask(PlaybackController controller) {
        this.type = 1;
        DefaultTag defaulttag = DefaultTag.DEFAULT;
        this.target = controller;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SideSheetHandler searchsitesdialog = (SideSheetHandler) this.target;
                // posted is cleared first, so it reads false after every run whatever path
                // follows.
                searchsitesdialog.posted = false;
                SideSheetBehavior sidesheetbehavior = (SideSheetBehavior) searchsitesdialog.behavior;
                StateCheck statecheck = StateCheck.of(sidesheetbehavior);
                // While the behavior's StateCheck reports it is still settling, applyState is
                // called again with targetState; otherwise setState is used only when getState
                // returns 2, and any other state is left as it is.
                if (statecheck != null && statecheck.continueSettling()) {
                    searchsitesdialog.applyState(searchsitesdialog.targetState);
                    return;
                } else {
                    if (sidesheetbehavior.getState() == 2) {
                        sidesheetbehavior.setState(searchsitesdialog.targetState);
                        return;
                    }
                    return;
                }
            case 1:
                PlaybackController playbackcontroller = (PlaybackController) this.target;
                DefaultTag defaulttag = DefaultTag.DEFAULT;
                playbackcontroller.getClass();
                String s = ArrayUtil.TAG;
                // Refresh happens only when DEFAULT was the last tag and the controller is not
                // paused; with tags {DEFAULT, X} the set becomes {X} and nothing is refreshed.
                Set tags = playbackcontroller.tags;
                tags.remove(defaulttag);
                if (tags.isEmpty()) {
                    if (!playbackcontroller.paused) {
                        playbackcontroller.refresh(playbackcontroller.getState(), false, false);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PoolWarmer poolwarmer = (PoolWarmer) this.target;
                // Nothing is armed after dismissal or once binding is gone.
                if (poolwarmer.dismissed || poolwarmer.binding == null) {
                    return;
                }
                // Registers warmIdleHandler on the main looper's queue and posts warmRunnable 200
                // ms later; the log repeats that delay with the pool size and the constant 48.
                // Looper.getQueue needs API 23.
                Looper.getMainLooper().getQueue().addIdleHandler(poolwarmer.warmIdleHandler);
                ((CustomRecyclerView) poolwarmer.binding.recyclerView).postDelayed(poolwarmer.warmRunnable, 200L);
                SpiderDebug.log("SiteWarm", "armed pool=%d target=%d tick=%dms", Integer.valueOf(poolwarmer.getPoolSize()), 48, 200);
                return;
            case 3:
                ItemList itemlist = (ItemList) this.target;
                itemlist.items.forEach(new ItemConsumer(6));
                return;
            case 4:
                VideoRenderer videorenderer = (VideoRenderer) this.target;
                // Listeners are detached with setSurface(null) before the surface is released, and
                // only when a surface existed; iterating the CopyOnWriteArrayList walks a
                // snapshot, so listeners added or removed meanwhile cause no
                // ConcurrentModificationException.
                Surface surface = videorenderer.surface;
                if (surface != null) {
                    for (RendererItem item : (CopyOnWriteArrayList<RendererItem>) videorenderer.listeners) {
                        item.owner.setSurface(null);
                    }
                }
                SurfaceTexture surfacetexture = videorenderer.surfaceTexture;
                if (surfacetexture != null) {
                    surfacetexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields makes a second run a no-op, since each release is guarded by
                // a null check.
                videorenderer.surfaceTexture = null;
                videorenderer.surface = null;
                return;
            case 5:
                ((Renderer) this.target).update();
                return;
            case 6:
                ((ViewController) this.target).refresh();
                return;
            case 7:
                SubtitleView subtitleview = (SubtitleView) this.target;
                // Setting an immutable empty cue list redraws the view with no subtitles.
                subtitleview.setCues(Collections.EMPTY_LIST);
                return;
            case 8:
                SwipeRefreshLayout swiperefreshlayout = (SwipeRefreshLayout) this.target;
                swiperefreshlayout.setRefreshing(false);
                return;
            case 9:
                SynopsisDialog synopsisdialog = (SynopsisDialog) this.target;
                // Only logs view heights; decorH is -1 when the dialog or its window is missing,
                // and nothing is logged once binding is null.
                if (synopsisdialog.binding != null) {
                    Dialog dlg = synopsisdialog.getDialog();
                    int decorH = (dlg != null && dlg.getWindow() != null)
                            ? dlg.getWindow().getDecorView().getHeight() : -1;
                    SpiderDebug.log("SnpSize",
                            "fitPost rootH=%d scrollH=%d posterH=%d decorH=%d",
                            ((LinearLayout) synopsisdialog.binding.root).getHeight(),
                            ((ScrollView) synopsisdialog.binding.scrollView).getHeight(),
                            ((ShapeableImageView) synopsisdialog.binding.poster).getHeight(), decorH);
                }
                return;
            case 10:
                // Detaches the holder's itemView from its parent; with no parent, or a parent that
                // is not a ViewGroup, the view is left as is.
                View view = ((ViewHolder) this.target).itemView;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
                return;
            case 11:
                ((Presenter) this.target).reload();
                return;
            case 12:
                CustomVerticalGridView rv = ((CustomVerticalGridView) ((GridFragment) this.target).binding.grid);
                // Jumps the grid to its first position without a smooth scroll.
                rv.scrollToPosition(0);
                return;
            case 13:
                EditText editText = (EditText) this.target;
                // Replaces the cursor drawables through private TextView and Editor fields; if a
                // field is missing or reflective access is refused, the Throwable is swallowed and
                // the cursor keeps its default look, and when mEditor is null nothing changes.
                try {
                    // 反射获取 mEditor
                    Field editorField = TextView.class.getDeclaredField("mEditor");
                    editorField.setAccessible(true);
                    Object editor = editorField.get(editText);
                    
                    if (editor != null) {
                        // 反射获取 mCursorDrawable
                        Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
                        cursorDrawableField.setAccessible(true);
                        
                        // 设置两个游标的 Drawable
                        cursorDrawableField.set(editor, new Drawable[]{ThemeDrawables.createCursorDrawable(), ThemeDrawables.createCursorDrawable()});
                        
                        // 清空 mCursorDrawableRes
                        Field drawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                        drawableResField.setAccessible(true);
                        drawableResField.set(editText, 0);
                    }
                } catch (Throwable ignored) {}
                return;
            case 14:
                SheetUtils.process((SheetUtils)this.target);
                return;
            default:
                // Mirrors type 2 for HomeWarmer, using idleWarmer as the idle handler and
                // cleanupRunnable as the delayed post.
                HomeWarmer homewarmer = (HomeWarmer) this.target;
                if (homewarmer.dismissed || homewarmer.binding == null) {
                    return;
                }
                Looper.getMainLooper().getQueue().addIdleHandler(homewarmer.idleWarmer);
                ((CustomRecyclerView) homewarmer.binding.recyclerView).postDelayed(homewarmer.cleanupRunnable, 200L);
                SpiderDebug.log("VodHomeWarm", "armed pool=%d target=%d tick=%dms", Integer.valueOf(homewarmer.getPoolSize()), 48, 200);
        }
    }
}
