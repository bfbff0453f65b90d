/*
 * Builds and drives one ExoPlayer at a time. getPlayer creates it lazily with the decoder order
 * given by playerType and attaches two listeners: the caller's event listener through
 * PlayerParameters, and the recovery listener directly on the ExoPlayer. load turns a play result
 * into a media source with its request headers and subtitles and starts playback. switchTo and
 * release tear the player down, after which the next getPlayer or load builds a new one.
 * decodeAction and message turn a playback error into a retry, a decoder fallback or a report.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Sub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The ExoPlayer engine. Decoder type 1 takes the device's decoders in their usual order, 0 puts
 * software decoders first (the fallback after a decoding error). A player that fell behind a live
 * window goes back to the live edge by itself.
 */
public final class ExoRenderer implements PlayerRenderer {
    // Reads a play result into a PlaySource; set by the class that owns play results.
    public static Function<Object, PlaySource> sourceReader = source -> (PlaySource) source;

    public final int type;
    public final PlayerEventListener listener;
    /**
     * 0 selects software decoders first; any other value uses the default order. It changes only
     * through switchTo.
     */
    public int playerType;
    /**
     * Null until the first creation, and null again after release.
     */
    public PlayerParameters player;
    /**
     * An extra subtitle set by setSubtitle; it is applied at the next load only.
     */
    public Sub subtitle;

    private final Player.Listener recovery = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            // Falling behind a live window is recovered by jumping to the default position, which
            // is the live edge for a live stream, and preparing again.
            if (player != null && error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                player.seekToDefaultPosition();
                player.prepare();
            }
        }
    };

    public ExoRenderer(int playerType, int type, PlayerEventListener listener) {
        this.playerType = playerType;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public PlayerParameters createPlayer() {
        MediaCodecSelector selector = playerType == 0 ? softwareFirst() : MediaCodecSelector.DEFAULT;
        // Decoder fallback lets ExoPlayer try the next decoder in the selector's list when one
        // fails to initialise.
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(App.context).setEnableDecoderFallback(true).setMediaCodecSelector(selector);
        ExoPlayer exo = new ExoPlayer.Builder(App.context, renderers).build();
        exo.addListener(recovery);
        player = new PlayerParameters(exo);
        // The caller's listener goes through the wrapper, while recovery sits directly on the
        // ExoPlayer; release removes each from the same place.
        player.addListener(listener);
        return player;
    }

    private static MediaCodecSelector softwareFirst() {
        return (mimeType, requiresSecureDecoder, requiresTunnelingDecoder) -> {
            List<MediaCodecInfo> infos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
            List<MediaCodecInfo> sorted = new ArrayList<>();
            // Two passes make a stable split: [hwA, swB, hwC, swD] becomes [swB, swD, hwA, hwC],
            // each group keeping the device's order.
            for (MediaCodecInfo info : infos) if (info.softwareOnly) sorted.add(info);
            for (MediaCodecInfo info : infos) if (!info.softwareOnly) sorted.add(info);
            return sorted;
        };
    }

    @Override
    public PlayerParameters getPlayer() {
        return player == null ? createPlayer() : player;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean switchTo(int playerType) {
        // Nothing changes if the type matches and a player exists. Otherwise the old player is
        // released before the new one is built, so the caller must load again.
        if (this.playerType == playerType && player != null) return false;
        this.playerType = playerType;
        release();
        createPlayer();
        return true;
    }

    @Override
    public void load(Object source, long positionMs) {
        PlaySource play = sourceReader.apply(source);
        // A missing result or an empty url leaves the current player untouched.
        if (play == null || TextUtils.isEmpty(play.url)) return;
        Map<String, String> headers = play.headers;
        String userAgent = null;
        // Header names are matched without regard to case; if several keys spell User-Agent, the
        // last one in the map's iteration order wins.
        for (Map.Entry<String, String> entry : headers.entrySet()) if ("User-Agent".equalsIgnoreCase(entry.getKey())) userAgent = entry.getValue();
        // All headers, User-Agent included, are also sent as default request properties, and
        // redirects between protocols such as http and https are followed.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(headers);
        if (userAgent != null) http.setUserAgent(userAgent);
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(App.context, http));
        List<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        List<Sub> subs = new ArrayList<>(play.subs);
        // The list is copied so the result's own list stays unchanged; the chosen subtitle goes
        // first unless the result already lists it.
        if (subtitle != null && !subs.contains(subtitle)) subs.add(0, subtitle);
        for (Sub sub : subs) {
            // Entries without a url are skipped, and an empty language is passed as null.
            if (TextUtils.isEmpty(sub.getUrl())) continue;
            subtitles.add(new MediaItem.SubtitleConfiguration.Builder(UriUtil.parse(sub.getUrl())).setMimeType(sub.getFormat())
                    .setLanguage(TextUtils.isEmpty(sub.getLang()) ? null : sub.getLang()).setLabel(sub.getName()).setSelectionFlags(sub.getFlag()).build());
        }
        MediaItem item = new MediaItem.Builder().setUri(UriUtil.parse(play.url)).setSubtitleConfigurations(subtitles).build();
        PlayerParameters player = getPlayer();
        ExoPlayer exo = (ExoPlayer) player.getWrappedPlayer();
        // A position of 0 or less becomes C.TIME_UNSET, which starts at the item's default
        // position.
        exo.setMediaSource(factory.createMediaSource(item), positionMs > 0 ? positionMs : C.TIME_UNSET);
        exo.prepare();
        // Playback starts as soon as the source is ready.
        exo.setPlayWhenReady(true);
    }

    @Override
    public void setSubtitle(Sub sub) {
        this.subtitle = sub;
    }

    @Override
    public void stop() {
        if (player == null) return;
        // Stops and clears the items but keeps the player for the next load.
        player.stop();
        player.clearMediaItems();
    }

    @Override
    public void release() {
        if (player == null) return;
        // The listeners come off before release, so the released player sends them no more
        // callbacks.
        player.removeListener(listener);
        player.getWrappedPlayer().removeListener(recovery);
        player.release();
        player = null;
    }

    @Override
    public ErrorAction decodeAction(PlaybackException error) {
        // Falling behind the live window is worth a retry, and decoder failures call for the other
        // decoder order; every other error is reported.
        switch (error.errorCode) {
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                return ErrorAction.RETRY;
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                return ErrorAction.FALLBACK;
            default:
                return ErrorAction.REPORT;
        }
    }

    @Override
    public String message(PlaybackException error) {
        // The cause's message is preferred when there is a cause. A name of
        // ERROR_CODE_DECODING_FAILED with a cause message of x gives "ERROR_CODE_DECODING_FAILED:
        // x"; with no detail, only the name is returned.
        String detail = error.getCause() == null ? error.getMessage() : error.getCause().getMessage();
        return error.getErrorCodeName() + (TextUtils.isEmpty(detail) ? "" : ": " + detail);
    }
}
