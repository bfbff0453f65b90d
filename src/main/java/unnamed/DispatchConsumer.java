/*
 * Many small callbacks in one class. The constructor fixes an action code plus a target and an
 * argument, and accept casts all three by that code. The actions build EPG entries, fill channel
 * data and logos, open a shared file as a config or play it, load a config, show a kept vod's TMDB
 * details, copy headers into OkHttp and UPnP, set a config on the settings screen, and by default
 * turn a JSON entry into an audio stream. Each object serves only its own action, and wrong types
 * throw ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Tv;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.time.ZoneId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Request;
import okhttp3.Response;

import org.jupnp.model.message.UpnpHeaders;

/**
 * A single Consumer that dispatches on action. What target, argument and the accepted object mean
 * depends on the action code.
 */
public final class DispatchConsumer implements Consumer {
    /**
     * Selects the case in accept: codes 0 to 8 each have their own case, and every other code runs
     * the audio stream case.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                Epg epg = (Epg) this.target;
                ZoneId zoneId = (ZoneId) this.argument;
                Tv.Programme programme = (Tv.Programme) obj;
                // Start and stop are parsed in the zone given as argument, and one entry per
                // programme is appended to the EPG's list.
                epg.getList().add(EpgUtil.createData(EpgUtil.parseTime(programme.getStart(), zoneId), EpgUtil.parseTime(programme.getStop(), zoneId), zoneId, programme));
                return;
            case 1:
                // first maps a tvg id to a map whose values become the channel's data; second maps
                // a tvg id to a logo address.
                android.util.Pair segmentTable = (android.util.Pair) this.target;
                int[] counts = (int[]) this.argument;
                Channel channel = (Channel) obj;
                String tvgId = channel.getTvgId();
                // counts[0] counts channels whose tvg id has data, counts[1] those without. A logo
                // is filled in only when the channel has none.
                Map map = (Map) ((HashMap) segmentTable.first).get(tvgId);
                if (map != null) {
                    // The values are copied into a new list, so later changes to that map do not
                    // reach the channel.
                    channel.setDataList(new ArrayList(map.values()));
                    counts[0] = counts[0] + 1;
                } else {
                    counts[1] = counts[1] + 1;
                }
                if (channel.getLogo().isEmpty()) {
                    String logo = (String) ((HashMap) segmentTable.second).get(tvgId);
                    if (logo != null) {
                        channel.setLogo(logo);
                    }
                }
                return;
            case 2:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intent intent = (Intent) this.argument;
                Boolean result = (Boolean) obj;
                int startMode = HomeActivity.startMode;
                // Only text/plain shares and uris whose last segment ends in ".m3u" are loaded as
                // a config. A null segment counts as empty, so anything else is played directly.
                if (!"text/plain".equals(intent.getType())) {
                    // The segment is trimmed before the check. For example, ".../list.m3u " loads
                    // as a config, while ".../movie.mp4" goes straight to the player.
                    String lastPathSegment = intent.getData().getLastPathSegment();
                    if (!(lastPathSegment == null ? "" : lastPathSegment.trim()).endsWith(".m3u")) {
                        VideoActivity.startFromPush(homeActivity, intent.getData().toString(), false);
                        return;
                    }
                }
                // The file is looked up by its file:/ path with type 1, and ConfigCallback kind 1
                // receives the load's outcome.
                Config config = Config.find("file:/" + FileUtil.getPath(intent.getData()), 1);
                ConfigCallback callback = new ConfigCallback(homeActivity, 1);
                SiteConfig controller = SiteRegistry.shared;
                // Cached selections are cleared before the new config is set and loaded, so
                // nothing from the previous config survives the switch.
                controller.cachedItem = null;
                controller.cachedList = null;
                controller.cachedGroup = null;
                controller.cachedChannel = null;
                AppState.instance.reloadRequested = true;
                controller.setConfig(config);
                controller.load(callback);
                return;
            case 3:
                HomeActivityV2 homeActivityV2 = (HomeActivityV2) this.target;
                Config siteConfig = (Config) this.argument;
                Boolean resultV2 = (Boolean) obj;
                int startModeV2 = HomeActivityV2.startMode;
                // Only the config and an ActivityTask for HomeActivityV2 reach SiteConfig.load.
                SiteConfig.load(siteConfig, new ActivityTask(homeActivityV2, 1));
                return;
            case 4:
                KeepActivity keepActivity = (KeepActivity) this.target;
                Keep keep = (Keep) this.argument;
                Vod vod = (Vod) obj;
                DebugLogBinding debugLogBinding = KeepActivity.cachedState;
                int position;
                // The result is dropped unless the activity is alive and this exact keep is still
                // the selected item.
                if (!keepActivity.isFinishing() && !keepActivity.isDestroyed() && (position = keepActivity.currentPosition) >= 0 && position < keepActivity.itemAdapter.size() && keepActivity.itemAdapter.get(keepActivity.currentPosition) == keep) {
                    // The title image, named by TmdbCache.getOriginalName of the vod's name,
                    // replaces the placeholder only while no overlay is showing.
                    String originalName = TmdbCache.getOriginalName(vod.getName());
                    if (!keepActivity.overlayShowing && !TextUtils.isEmpty(originalName)) {
                        keepActivity.binding.titleView.load(originalName, keepActivity.currentPosition, null);
                        keepActivity.binding.placeholder.setVisibility(View.GONE);
                    }
                    keepActivity.binding.subtitle.setText(KeepActivity.buildSubtitle(keep));
                    String overview = TmdbCache.getOverview(keep.getVodName());
                    keepActivity.binding.overview.setText(overview);
                    // INVISIBLE, not GONE, so an empty overview keeps its space in the layout.
                    keepActivity.binding.overview.setVisibility(TextUtils.isEmpty(overview) ? View.INVISIBLE : View.VISIBLE);
                    // The season calendar is requested last, with a KeepUpdateTask bound to this
                    // keep.
                    TmdbCache.loadSeasonCalendar(keep.getVodName(), new KeepUpdateTask(keepActivity, keep, 0));
                    return;
                }
                return;
            // Adds the accepted value as a header named by argument; OkHttp's addHeader keeps any
            // earlier values under the same name.
            case 5:
                ((Request.Builder) this.target).addHeader((String) this.argument, (String) obj);
                return;
            // obj is a header name, and each of its values in the response goes to a case 7
            // consumer whose target is argument. For example, two "Set-Cookie" values give two add
            // calls.
            case 6:
                ((Response) this.target).headers((String) obj).forEach(new DispatchConsumer(this.argument, (String) obj, 7));
                return;
            // Each value is added under the same name, so a header with several values keeps all
            // of them.
            case 7:
                ((UpnpHeaders) this.target).add((String) this.argument, (String) obj);
                return;
            case 8:
                SettingActivity settingActivity = (SettingActivity) this.target;
                Config settingConfig = (Config) this.argument;
                Boolean settingResult = (Boolean) obj;
                int settingStartMode = SettingActivity.startMode;
                // Hands the config to the settings screen.
                settingActivity.setConfig(settingConfig);
                return;
            // Builds an audio stream from one JSON entry. It skips entries with no url, encrypted
            // protocols, unknown presets or parse and IO failures. Similar streams already in the
            // list are not added.
            default:
                StreamService service = (StreamService) this.target;
                ArrayList streams = (ArrayList) this.argument;
                JsonMap json = (JsonMap) obj;
                // A missing url defaults to null, which skips the entry.
                String url = json.getString("url", null);
                if (!TextUtil.isEmpty(url)) {
                    // An IOException or ParseFailure from any step in this block is caught and
                    // drops the entry silently.
                    try {
                        // A missing preset defaults to a single space, which matches no codec
                        // below and so adds nothing.
                        String preset = json.getString("preset", " ");
                        String protocol = json.getMap("format").getString("protocol", null);
                        if (protocol != null && !protocol.contains("encrypted")) {
                            AudioEntryBuilder builder = new AudioEntryBuilder();
                            // The preset text becomes the stream's id.
                            builder.id = preset;
                            // An "hls" protocol sets delivery to 3. Others keep the builder's
                            // default.
                            if (protocol.equals("hls")) {
                                builder.delivery = 3;
                            }
                            builder.content = service.resolveUrl(url);
                            builder.contentIsUrl = true;
                            int bitrate;
                            // Presets are matched by substring in this order, so a preset
                            // containing both "mp3" and "opus" is taken as MP3 at 128. A preset
                            // matching none of the three returns with nothing added.
                            if (preset.contains("mp3")) {
                                builder.codec = AudioCodec.MP3;
                                bitrate = 128;
                            } else if (preset.contains("opus")) {
                                builder.codec = AudioCodec.OPUS;
                                bitrate = 64;
                            } else if (preset.contains("aac_160k")) {
                                builder.codec = AudioCodec.M4A;
                                bitrate = 160;
                            } else {
                                return;
                            }
                            builder.bitrate = bitrate;
                            AudioEntry stream = builder.build();
                            // Similarity is checked against the streams already collected, so an
                            // earlier entry is kept over a later similar one.
                            if (!StreamDedup.containsSimilar(stream, streams)) {
                                streams.add(stream);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (IOException | ParseFailure ignored) {
                    }
                }
                return;
        }
    }

    /**
     * Arguments are ordered target, argument, action, and each action casts the first two to its
     * own types.
     */
    public DispatchConsumer(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }
}
