/*
 * One listener per kind serves a player-screen button. It also serves as the VodClickListener that
 * receives the vod picked in the change-source search. onClick first checks the binding and the
 * service, then switches on the kind. The player work goes through a.service.player, and playback
 * moves go through the presenter's DetailController. The keep button stores and deletes a Keep
 * record keyed by the history key. The danmaku button can start an asynchronous API call before
 * its panel opens.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The player screen's buttons, by kind: 0 keep, 1 reset (the same address again where it was),
 * 2 the video (fullscreen, or the controller in fullscreen), 3 replay, 4 parse, 5 episodes,
 * 6 quality, 7 player engine, 8 decoding, 9 ending mark here, 10 repeat, 11 danmaku panel (with
 * none loaded yet, the danmaku API is asked first),
 * 12 next edition, 13 change source (as VodClickListener it also takes the picked vod),
 * 14 next chapter, 15 opening mark here, 16 synopsis, 17 a track list (the view's tag is the
 * track type), 18 next episode, 19 previous episode, 20 scale, 21 speed.
 */
public final class VideoClickListener implements View.OnClickListener, VodClickListener {

    public final VideoActivity activity;
    public final int kind;

    public VideoClickListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        VideoActivity a = this.activity;
        if (a.binding == null || a.isDestroyedOrFinishing()) return;
        // Without a ready service, only keep, the video, change source and synopsis still act,
        // since they never touch a.service.
        if (!a.isServiceReady() && kind != 0 && kind != 2 && kind != 13 && kind != 16) return;
        // The presenter's state and the control's action row are read for every kind, so the
        // presenter must already be set when any of these buttons is clicked.
        PlayState state = (PlayState) a.presenter.state;
        ControlActionBinding action = (ControlActionBinding) ((MultiHolder) a.binding.control).second;
        switch (kind) {
            case 0:
                toggleKeep(a);
                break;
            case 1:
                a.onRetry();
                break;
            case 2:
                // When windowed, the first press goes fullscreen. After that, the same button
                // shows or hides the controller.
                if (!a.fullscreen) a.enterFullscreen();
                else a.toggleController();
                break;
            case 3:
                a.replay();
                break;
            case 4: {
                Parse parse = SiteRegistry.shared.parse;
                // With no parse configured there is nothing to choose, so playback is refreshed
                // instead.
                if (parse == null) {
                    a.presenter.refreshPlayback();
                    break;
                }
                ParseDialog dialog = new ParseDialog();
                dialog.parses.add(parse);
                dialog.show(a.getSupportFragmentManager());
                break;
            }
            case 5:
                a.toggleEpisodePanel();
                break;
            case 6: {
                Result result = a.qualityResult;
                // A result with no addresses opens no dialog.
                if (result == null || result.getUrl().size() == 0) break;
                List<String> names = new ArrayList<>();
                // Names are taken by index, one for each address, so the i-th adapter name labels
                // the i-th address.
                for (int i = 0; i < result.getUrl().size(); i++) names.add(a.qualityAdapter.getName(i));
                new UrlDialog(result, names, new DialogCallback(a)).show(a.getSupportFragmentManager());
                a.hideController();
                break;
            }
            case 7:
                // The choice is kept and shown; the service's loader reloads its own source on a change
                // (it has none while the screen plays through Players.start), and playback stays on ExoPlayer.
                EngineSelectDialog.show(a, action.player, a.service.danmaku, a.getString(R.string.play_player));
                a.hideController();
                break;
            case 8:
                a.service.player.toggleDecode();
                a.onDecodeChanged();
                break;
            case 9: {
                long duration = a.service.player.getDuration();
                long position = a.service.player.getCurrentPosition();
                // The ending mark is stored as the time left, not as a position. For example, a
                // duration of 3,000,000 and a position of 2,880,000 set an ending of 120,000. The
                // mark is skipped when the duration is unknown (not positive) or the position
                // falls outside it.
                if (duration > 0 && position >= 0 && position < duration) a.setEnding(duration - position);
                break;
            }
            case 10:
                a.service.player.toggleRepeat();
                a.onRepeat(a.service.player.getRepeatMode());
                break;
            case 11:
                // The search runs only when no danmaku is loaded and an API is set. It is
                // enqueued, so the panel opens at once either way.
                if (a.service.player.danmaku == null && !TextUtils.isEmpty(ViewHost.getDanmakuApi())) searchDanmaku(a, state);
                new DanmakuPanelFragment(a.service.danmaku).show(a.getSupportFragmentManager());
                a.hideController();
                break;
            case 12: {
                List<String> editions = a.service.player.core.getEditions();
                // The edition index wraps. For example, with 3 editions and the current one at 2,
                // (2 + 1) % 3 = 0 selects the first.
                if (!editions.isEmpty()) a.service.player.selectEdition((a.service.player.edition + 1) % editions.size());
                break;
            }
            case 13:
                // this is passed as the listener, so the vod picked in that dialog comes back
                // through onVodClick.
                SiteSearchDialog.showSearch(a, a.getName(), true, a.getName(), a.getSiteKey(), a.getId(), false, this);
                a.hideController();
                break;
            case 14: {
                List<String> chapters = a.service.player.core.getChapters();
                // Chapters wrap the same way as editions. With 4 chapters, chapter 3 goes to 0.
                if (!chapters.isEmpty()) a.service.player.selectChapter((a.service.player.chapter + 1) % chapters.size());
                break;
            }
            case 15: {
                long position = a.service.player.getCurrentPosition();
                // A position of zero is accepted, which puts the opening mark at the start.
                if (position >= 0) a.setOpening(position);
                break;
            }
            case 16: {
                Vod vod = new Vod();
                vod.setName(a.getName());
                vod.setPic(a.getPic());
                Object content = a.binding.content.getTag();
                // The synopsis text is read from the content view's tag. A missing tag shows as
                // empty text.
                new SynopsisDialog(vod, content == null ? "" : content.toString()).show(a.getSupportFragmentManager());
                break;
            }
            case 17:
                VideoActivity.showTrackDialog(a, view);
                break;
            case 18:
                a.presenter.playByDirection(true);
                break;
            case 19:
                a.presenter.playPrev(true);
                break;
            case 20: {
                History history = a.history;
                // The history's scale is used unless there is no history or its scale is negative,
                // in which case the global setting is used. The next index wraps over the
                // select_scale entries. For example, with 4 entries, 3 goes to 0.
                int scale = history == null || history.getScale() < 0 ? Setting.getScale() : history.getScale();
                a.setScale((scale + 1) % ResUtil.getStringArray(R.array.select_scale).length);
                break;
            }
            default: {
                Players player = a.service.player;
                // This default covers kind 21 and any kind not listed. cycleSpeed returns the
                // label to show.
                action.speed.setText(player.cycleSpeed());
                if (a.history != null) a.history.setSpeed(player.speed);
                break;
            }
        }
    }

    /** Kind 13: the vod picked in the change-source search replaces the one playing. */
    @Override
    public void onVodClick(Vod vod) {
        VideoActivity a = this.activity;
        if (a.isDestroyedOrFinishing() || vod == null || TextUtils.isEmpty(vod.getId())) return;
        // The outgoing vod's history is saved and the play state is reset before switchVod
        // replaces the vod. Only then is the new vod loaded.
        a.saveHistory(false);
        ((PlayState) a.presenter.state).reset();
        a.switchVod(vod);
        // The intent's "name" extra is updated to the new vod's name.
        a.getIntent().putExtra("name", vod.getName());
        a.onSwitchSite(vod);
        a.loadVod();
    }

    private static void toggleKeep(VideoActivity a) {
        // The record is keyed by the history key. An existing one is deleted, otherwise a new one
        // is filled and saved.
        String key = a.getHistoryKey();
        Keep keep = Keep.find(key);
        if (keep != null) {
            keep.delete();
        } else {
            keep = new Keep();
            keep.setKey(key);
            keep.setCid(SiteConfig.getCid());
            com.tornerix.android.tv.bean.Site site = SiteRegistry.shared.getSite(a.getSiteKey());
            keep.setSiteName(site == null ? "" : site.getName());
            keep.setVodName(a.getName());
            // When there is a history, its picture and remarks are used. Without one, the screen's
            // picture and empty remarks are.
            keep.setVodPic(a.history == null ? a.getPic() : a.history.getVodPic());
            keep.setVodRemarks(a.history == null ? "" : a.history.getVodRemarks());
            keep.setCreateTime(System.currentTimeMillis());
            keep.save();
        }
        // The store is read again after the change, so the icon shows what the store now holds.
        boolean kept = Keep.find(key) != null;
        a.binding.keep.setCompoundDrawablesWithIntrinsicBounds(kept ? R.drawable.ic_detail_keep_on : R.drawable.ic_detail_keep_off, 0, 0, 0);
        // An event of kind 4 is posted on the default EventBus for its subscribers.
        EventBus.getDefault().post(new SettingEvent(4));
    }

    /** Kind 11: asks the danmaku API for the episode now, whatever the auto setting. */
    private static void searchDanmaku(VideoActivity a, PlayState state) {
        History history = state.history;
        Episode episode = state.getEpisode();
        Players player = a.service.player;
        // Without a history or an episode there is nothing to search for, and the call stays null.
        Call call = history == null || episode == null ? null : DanmakuApi.search("x30", history.getSiteKey(), history.getVodName(), episode.getName());
        if (call == null) {
            // This is the same callback the response would use, run at once, so the no-search path
            // ends the same way.
            new PlayerCallback(player, 1).run();
            return;
        }
        // A missing play result is replaced with Result.empty() so that DanmakuCallback never gets
        // null.
        Result result = state.result == null ? Result.empty() : state.result;
        call.enqueue(new DanmakuResponse(new DanmakuCallback(2, result, new PlayerCallback(player, 1), new PlayerCallback(player, 0)), 0));
    }
}
