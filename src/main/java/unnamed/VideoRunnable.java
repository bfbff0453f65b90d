/*
 * Each instance is one piece of posted work for the player screen, chosen by kind. Some kinds
 * animate the controller bar in. Others end slide-outs by setting a view GONE and handing focus
 * back to the video. One links the episode panel's rows for up/down focus. Two are self-reposting
 * one-second loops that refresh a speed label, and each stops itself when its view or setting goes
 * away. Nothing runs once the screen is destroyed or has lost its binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tvy.R;

/**
 * The player screen's posted work, by kind: 0 slides the controller bar in; 1 hides it; 2 links
 * the episode panel's rows for up/down focus; 3 shows the download speed under the loading view
 * each second while it is up; 4 the detail timed out; 5 shows the download speed label each
 * second; 6 ends the controller's slide out (gone); 7 ends the episode panel's slide out (gone).
 */
public final class VideoRunnable implements Runnable {

    /** The panel's rows, top to bottom, as VideoActivity.nextFocusId counts them. */
    public static final int[] ROWS = {R.id.flag, R.id.quality, R.id.array, R.id.episode, R.id.part, R.id.quick};

    public final VideoActivity activity;
    public final int kind;

    public VideoRunnable(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoActivity a = this.activity;
        if (a.destroyed || a.binding == null) return;
        switch (kind) {
            case 0: {
                LinearLayoutCompat bar = (LinearLayoutCompat) ((MultiHolder) a.binding.control).first;
                if (bar.getVisibility() != View.VISIBLE) {
                    // A hidden bar is first placed below the screen by its height or by 200 dp,
                    // whichever is larger, which covers a height of 0 before the first layout. It
                    // then slides to 0 over 250 ms.
                    bar.setTranslationY(Math.max(bar.getHeight(), ResUtil.dp2px(200)));
                    bar.setVisibility(View.VISIBLE);
                }
                bar.animate().translationY(0f).setDuration(250L).start();
                a.getSeekView().update();
                View netSpeed = a.binding.widget.netSpeed;
                // Any running fade on the label is cancelled, so a pending fade-out cannot end
                // after this fade-in.
                netSpeed.animate().cancel();
                netSpeed.animate().alpha(1f).setDuration(250L).start();
                a.showResolution();
                a.fadeInArtwork();
                break;
            }
            case 1:
                a.hideController();
                break;
            case 2:
                for (int i = 0; i < ROWS.length; i++) {
                    View row = a.findViewById(ROWS[i]);
                    if (row == null) continue;
                    // nextFocusId and prevFocusId return 0 when no row lies that way. 0 becomes
                    // NO_ID, which leaves the default focus search in charge.
                    int down = a.nextFocusId(i);
                    int up = a.prevFocusId(i);
                    row.setNextFocusDownId(down == 0 ? View.NO_ID : down);
                    row.setNextFocusUpId(up == 0 ? View.NO_ID : up);
                }
                // The flag list's items move focus down to the next row. When there is none, they
                // go to the episode row.
                a.flagAdapter.nextFocusId = a.nextFocusId(0) == 0 ? R.id.episode : a.nextFocusId(0);
                break;
            case 3: {
                FrameLayout root = a.binding.progress.root;
                // The loop ends on its own once the loading view is no longer visible.
                if (root.getVisibility() != View.VISIBLE) break;
                Traffic.update(a.binding.progress.traffic);
                // The same object is reposted, so the refresh repeats every second for as long as
                // the loading view is up.
                App.postDelayed(this, 1000L);
                break;
            }
            case 4:
                // No detail in time: another site is searched for the vod when the site allows
                // it, else the empty state shows.
                if (a.isChangeable()) a.presenter.searchVod();
                else a.showNoContent();
                break;
            case 5:
                // This loop stops when the netSpeed control is turned off in the preferences.
                // Otherwise it reposts itself like kind 3.
                if (!ControlPrefs.isVisible("netSpeed")) break;
                Traffic.update(a.binding.widget.netSpeed);
                App.postDelayed(this, 1000L);
                break;
            case 6: {
                LinearLayoutCompat bar = (LinearLayoutCompat) ((MultiHolder) a.binding.control).first;
                // Focus is read before the bar goes GONE, because hiding the bar takes any focus
                // it held.
                boolean focused = bar.hasFocus();
                bar.setVisibility(View.GONE);
                // Focus left with the bar goes back to the video.
                if (a.fullscreen && (focused || a.getCurrentFocus() == null)) a.binding.video.requestFocus();
                break;
            }
            default: {
                a.binding.episodePanel.setVisibility(View.GONE);
                // The translation is reset, so the next slide-in starts from rest.
                a.binding.episodePanel.setTranslationY(0f);
                a.updatePanelVisibility();
                // In fullscreen, focus returns to the video once the panel is gone.
                if (a.fullscreen) a.binding.video.requestFocus();
                break;
            }
        }
    }

}
