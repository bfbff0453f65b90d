/*
 * Fills a channel's programme guide in a background call. It resolves the current live's guide
 * address and downloads and parses the XMLTV document only when that address differs from the one
 * cached in epgCache. The parsed document becomes per-channel guides by day plus channel logos,
 * and that pair is handed with the channel to DispatchConsumer kind 1. The same channel object is
 * returned on every path, whether or not it was changed.
 */
package unnamed;

import android.util.Pair;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Epg;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Tv;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Kind 3, the EPG view model's task: gives the channel its guide from the current live's XMLTV
 * document (read once per address and kept in the view model's epgCache), then hands it back.
 */
public final class ViewModelTask implements Callable<Object> {

    /**
     * Day keys are formatted in the view model's zone, so each programme is filed under the local
     * day it starts.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public final EpgViewModel viewModel;
    public final Channel channel;
    public final int kind;

    public ViewModelTask(EpgViewModel viewModel, Channel channel, int kind) {
        this.viewModel = viewModel;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        Live live = ConfigRegistry.live.getLive();
        String url = UrlUtil.resolve(live.getEpg());
        // With no guide address, the channel is returned without any guide lookup.
        if (url.isEmpty()) return channel;
        PosterCallback cache = viewModel.epgCache;
        // The cache is replaced only when the address changes. first is set after second is
        // filled, so if the fetch or parse throws, first keeps the old address and the next call
        // tries again.
        if (!url.equals(cache.first)) {
            cache.second = read(Tv.objectFrom(HttpUtil.fetch(url, "epg")));
            cache.first = url;
        }
        new DispatchConsumer(cache.second, new int[2], 1).accept(channel);
        return channel;
    }

    // The guide as the channels take it: first, each channel id's guides by date (yyyy-MM-dd in
    // the view model's zone, the day a programme starts); second, each channel id's logo.
    private Pair<HashMap<String, Map<String, Epg>>, HashMap<String, String>> read(Tv tv) {
        HashMap<String, Map<String, Epg>> data = new HashMap<>();
        HashMap<String, String> logos = new HashMap<>();
        // Channels with an empty icon get no logo entry; a later channel with the same id replaces
        // an earlier logo.
        for (Tv.Channel item : tv.getChannel()) if (!item.getIcon().isEmpty()) logos.put(item.getId(), item.getIcon());
        for (Tv.Programme programme : tv.getProgramme()) {
            String date = DATE.format(Instant.ofEpochMilli(EpgUtil.parseTime(programme.getStart(), viewModel.zoneId)).atZone(viewModel.zoneId));
            // LinkedHashMap keeps each channel's days in first-seen order; a new day gets an Epg
            // built from its date string.
            Epg epg = data.computeIfAbsent(programme.getChannel(), id -> new LinkedHashMap<>()).computeIfAbsent(date, Epg::new);
            // Each programme is handed to DispatchConsumer kind 0 with its day's Epg and the view
            // model's zone.
            new DispatchConsumer(epg, viewModel.zoneId, 0).accept(programme);
        }
        return new Pair<>(data, logos);
    }
}
