/*
 * Wraps a media3 Player in a ForwardingPlayer and adds what the player screen drives. start clears
 * the previous play's error and danmaku, sets the new item, prepares it, applies the kept speed
 * and plays. Speed, repeat and decode choices live in fields and are pushed to the player by their
 * own methods; decode is also stored in Prefs. The text getters format position, duration, speed
 * and size for display. Tracker reads the same player state to tell whether progress counts.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.C;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Sub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's player as the player screen uses it: what plays (key and source result), its speed,
 * repeat, decode and engine choice, external subtitles and danmaku, and the texts the screen shows
 * (position, duration, video size). core is the engine itself.
 */
public class Players extends ForwardingPlayer implements CorePlayer {
    /** Speeds the speed button steps through. */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

    public final CorePlayer core = this;
    public final Tracker tracker = new Tracker();
    /** The play result being played; null once stopped. */
    public Result source;
    /**
     * Never null: start turns a null key into an empty string.
     */
    public String key = "";
    /**
     * Kept apart from the player: setSpeed only stores it, and applySpeed, also run by start,
     * pushes it.
     */
    public float speed = 1.0f;
    /** 1 hardware decoding, 0 software. */
    public int decode = Prefs.getInt(1, "decode");
    /**
     * Cleared by start and resetError; Tracker treats any non-null value as not active.
     */
    public String error;
    /** The edition and chapter last chosen. */
    public int edition;
    public int chapter;
    public Danmaku danmaku;
    public final List<Danmaku> danmakus = new ArrayList<>();
    /** The service's danmaku driver, which loads the danmaku shown over what plays; null for none. */
    public DanmakuLoader loader;

    public Players(Player player) {
        super(player);
    }

    /** What an episode shows in the session and notification. */
    public static MediaMetadata buildMetadata(String title, String episode, String artwork) {
        // The episode goes into the artist field; a null or empty artwork leaves no artwork URI.
        MediaMetadata.Builder builder = new MediaMetadata.Builder().setTitle(title).setArtist(episode);
        if (!TextUtils.isEmpty(artwork)) builder.setArtworkUri(Uri.parse(artwork));
        return builder.build();
    }

    /** The play address of a result: its chosen entry. */
    public static String getUrl(Result result) {
        return result == null ? "" : result.getUrl().v();
    }

    /** Plays result under key from position (no position: from the start) with the metadata. */
    public void start(String key, Result result, long position, MediaMetadata metadata) {
        this.key = key == null ? "" : key;
        this.source = result;
        this.error = null;
        // A new play drops the danmaku of the last one and loads the one the site gave, if any.
        this.danmaku = null;
        this.danmakus.clear();
        if (loader != null) loader.reset();
        if (result != null) setDanmaku(DanmakuLoader.pickDanmaku(result.getDanmaku()), true);
        MediaItem item = new MediaItem.Builder().setUri(getUrl(result)).setMediaId(this.key).setMediaMetadata(metadata).build();
        // A position of 0 or less uses setMediaItem without a position, so the player starts at
        // the item's default position.
        if (position > 0) setMediaItem(item, position);
        else setMediaItem(item);
        prepare();
        // Speed is applied after prepare on every start, so the chosen speed carries from one play
        // to the next.
        applySpeed();
        play();
    }

    @Override
    public List<String> getEditions() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getChapters() {
        return Collections.emptyList();
    }

    /** Plays edition index of the media; this engine offers none, so there is none to pick. */
    public void selectEdition(int index) {
        // With the empty list every index fails this check, e.g. 0 against size 0, unless a
        // subclass lists editions.
        if (index < 0 || index >= getEditions().size()) return;
        edition = index;
    }

    /** Goes to chapter index of the media; this engine offers none, so there is none to pick. */
    public void selectChapter(int index) {
        if (index < 0 || index >= getChapters().size()) return;
        chapter = index;
    }

    /** Tracks of type (C.TRACK_TYPE_*) the player can play. */
    public int countTracks(int type) {
        int count = 0;
        for (androidx.media3.common.Tracks.Group group : getCurrentTracks().getGroups()) {
            if (group.getType() != type) continue;
            // Counts tracks, not groups: a group of 3 with 2 supported adds 2.
            for (int i = 0; i < group.length; i++) if (group.isTrackSupported(i)) count++;
        }
        return count;
    }

    public boolean hasSelectedTrack(int type) {
        for (androidx.media3.common.Tracks.Group group : getCurrentTracks().getGroups()) {
            if (group.getType() == type && group.isSelected()) return true;
        }
        return false;
    }

    public String getKey() {
        return key;
    }

    /** Forgets the track choices, so the next media starts with the default tracks. */
    public void resetTrack() {
        // Only the overrides go; other selection parameters, such as preferred languages, stay.
        setTrackSelectionParameters(getTrackSelectionParameters().buildUpon().clearOverrides().build());
    }

    public void resetError() {
        error = null;
    }

    public boolean isEnded() {
        return getPlaybackState() == Player.STATE_ENDED;
    }

    public boolean isIdle() {
        return getPlaybackState() == Player.STATE_IDLE;
    }

    /** Keeps speed for applySpeed and returns its text. */
    public String setSpeed(float speed) {
        // Zero or negative becomes 1.0, so setSpeed(0) returns "1.0x". The player is unchanged
        // until applySpeed runs.
        this.speed = speed <= 0 ? 1.0f : speed;
        return getSpeedText();
    }

    public void applySpeed() {
        setPlaybackSpeed(speed);
    }

    public String getSpeedText() {
        // Two decimals, then ".00x" is shortened: 1.0 gives "1.0x", 2.0 gives "2.0x", 1.25 gives
        // "1.25x", and 0.5 stays "0.50x".
        return String.format(Locale.US, "%.2fx", speed).replace(".00x", ".0x");
    }

    /** The next (or previous) speed of SPEEDS, applied; returns its text. */
    public String stepSpeed(boolean up) {
        int index = 0;
        // Keeps the last entry within 0.01 of speed; a speed not in SPEEDS, e.g. 1.1, leaves index
        // 0.
        for (int i = 0; i < SPEEDS.length; i++) if (Math.abs(SPEEDS[i] - speed) < 0.01f) index = i;
        // Clamped at both ends: from 1.0 (index 2), up gives 1.25, and from 3.0, up stays 3.0.
        index = up ? Math.min(SPEEDS.length - 1, index + 1) : Math.max(0, index - 1);
        String text = setSpeed(SPEEDS[index]);
        applySpeed();
        return text;
    }

    /** The next speed of SPEEDS, from the last back to the first; applied, returns its text. */
    public String cycleSpeed() {
        int index = 0;
        for (int i = 0; i < SPEEDS.length; i++) if (Math.abs(SPEEDS[i] - speed) < 0.01f) index = i;
        // Wraps around: from 3.0 (index 6), (6 + 1) % 7 is 0 and gives 0.5; an unlisted speed goes
        // to 0.75.
        String text = setSpeed(SPEEDS[(index + 1) % SPEEDS.length]);
        applySpeed();
        return text;
    }

    /** Back to normal speed when faster or slower, else to the fast-forward speed of the settings. */
    public String toggleSpeed() {
        // Exact float compare: only exactly 1.0 switches to the settings speed, so 1.25 goes back
        // to 1.0.
        String text = setSpeed(speed == 1.0f ? Setting.getSpeed() : 1.0f);
        applySpeed();
        return text;
    }

    public boolean isRepeat() {
        return getRepeatMode() == Player.REPEAT_MODE_ONE;
    }

    public void toggleRepeat() {
        // Switches only between OFF and ONE; from REPEAT_MODE_ALL it goes to ONE, since isRepeat
        // is false there.
        setRepeatMode(isRepeat() ? Player.REPEAT_MODE_OFF : Player.REPEAT_MODE_ONE);
    }

    public boolean isHard() {
        return decode == 1;
    }

    /** Switches hardware and software decoding; the current media starts again where it was. */
    public void toggleDecode() {
        decode = decode == 1 ? 0 : 1;
        Prefs.put(decode, "decode");
        // Stored before restart, so the choice persists even when nothing is loaded and restart
        // returns early.
        restart();
    }

    /** The engine chosen in the engine dialog; playback itself always runs on ExoPlayer. */
    public String getPlayerText() {
        return ResUtil.getStringArray(com.tornerix.android.tvy.R.array.select_engine)[Settings2.engineIndex(this)];
    }

    public String getDecodeText() {
        return isHard() ? "HW" : "SW";
    }

    private void restart() {
        MediaItem item = getCurrentMediaItem();
        if (item == null) return;
        // Read before the item is set again, then passed back so playback resumes where it was.
        long position = getCurrentPosition();
        setMediaItem(item, position);
        prepare();
        play();
    }

    public String getDurationText() {
        long duration = getDuration();
        return TimeUtil.format(duration == C.TIME_UNSET ? 0 : duration);
    }

    /** The position offset ms away from where playback is, kept within the media. */
    public String getPositionText(long offset) {
        long duration = getDuration();
        long position = Math.max(0, getCurrentPosition() + offset);
        // The upper clamp applies only when the duration is known: at 58,000 of 60,000 ms, +10,000
        // gives 60,000; at 5,000 ms, -8,000 gives 0.
        if (duration != C.TIME_UNSET && duration > 0) position = Math.min(position, duration);
        return TimeUtil.format(position);
    }

    /** "width x height" of the video, or "" before it is known. */
    public String getSizeText() {
        VideoSize size = getVideoSize();
        // Before the first frame the size is unknown, with 0 width, so the text is empty;
        // otherwise it reads e.g. "1920 x 1080".
        return size.width <= 0 || size.height <= 0 ? "" : size.width + " x " + size.height;
    }

    /** Adds an external subtitle to what plays and selects it; playback goes on where it was. */
    public void setSub(Sub sub) {
        MediaItem item = getCurrentMediaItem();
        if (item == null || sub == null || TextUtils.isEmpty(sub.getUrl())) return;
        String format = TextUtils.isEmpty(sub.getFormat()) ? mimeOf(sub.getUrl()) : sub.getFormat();
        MediaItem.SubtitleConfiguration config = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub.getUrl()))
                .setMimeType(format).setLanguage(sub.getLang()).setLabel(sub.getName())
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build();
        long position = getCurrentPosition();
        // The single configuration replaces any subtitles the item had, and the position read
        // above keeps playback in place. play is not called, so the player's playWhenReady decides
        // whether playback resumes.
        setMediaItem(item.buildUpon().setSubtitleConfigurations(Collections.singletonList(config)).build(), position);
        prepare();
    }

    private static String mimeOf(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        if (path.contains(".vtt")) return MimeTypes.TEXT_VTT;
        if (path.contains(".ass") || path.contains(".ssa")) return MimeTypes.TEXT_SSA;
        if (path.contains(".ttml") || path.contains(".xml")) return MimeTypes.APPLICATION_TTML;
        return MimeTypes.APPLICATION_SUBRIP;
    }

    /** Makes danmaku the one shown; select puts it first in the list of choices. */
    public void setDanmaku(Danmaku danmaku, boolean select) {
        if (danmaku == null || danmaku.isEmpty()) return;
        // Removed first, by equals, so it never appears twice.
        danmakus.remove(danmaku);
        if (select) danmakus.add(0, danmaku);
        else danmakus.add(danmaku);
        // Selection is by identity: only this exact object ends up selected.
        for (Danmaku item : danmakus) item.setSelected(item == danmaku);
        this.danmaku = danmaku;
        if (loader != null) loader.loadDanmaku(danmaku, false);
    }

    /** Puts metadata on what plays now, keeping the playback. */
    public void setMetadata(MediaMetadata metadata) {
        MediaItem item = getCurrentMediaItem();
        if (item == null) return;
        // Replaced at the current index, so the item stays in place with only its metadata
        // changed.
        replaceMediaItem(getCurrentMediaItemIndex(), item.buildUpon().setMediaMetadata(metadata).build());
    }

    /** Whether playback of a media is under way, so its progress counts. */
    public final class Tracker {
        public boolean isActive() {
            int state = getPlaybackState();
            // IDLE and ENDED count as inactive, as do a set error and a missing item.
            return getCurrentMediaItem() != null && error == null && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
        }
    }
}
