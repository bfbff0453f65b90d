/*
 * Adapts the SearchPresenter callbacks of a DetailController onto the player screen's own methods,
 * so the same controller can drive the player. The abstract methods are what the screen
 * implements. The defaults translate calls: the controller's vod id becomes the history key;
 * flags, episodes and history go to the screen's setters; player results start playback or
 * danmaku; search results fill the quick row. Several answers are fixed for this screen, and some
 * callbacks do nothing.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.List;

/**
 * The player screen as its DetailController sees it. The abstract methods are the screen's own
 * (VideoActivity); the default methods answer DetailController's SearchPresenter calls with them,
 * so one controller drives both the detail page and the player.
 */
public interface DetailView extends SearchPresenter {

    // ---- the screen ----

    String getId();

    String getKey();

    String getName();

    String getMark();

    String getHistoryKey();

    boolean isCollect();

    boolean isChangeable();

    boolean isFullscreen();

    boolean isDestroyedOrFinishing();

    boolean isPlayerEnded();

    void setName(String name);

    void setPushId(String id);

    void setContentTag(String content);

    void setPartTag(String tag);

    void setDetail(Vod vod, History history);

    void setFlags(List list);

    void onEpisodes(List list);

    /**
     * Receives the jumpTop flag of renderEpisodes(list, jumpTop) as scroll.
     */
    void updateEpisodes(List list, boolean scroll);

    void refreshEpisodes(Episode episode);

    void onHistory(History history);

    void onPic(String picUrl);

    /** Asks for the play address of an episode: site key, flag, episode url, episode name. */
    void onPlay(Tuple tuple);

    /**
     * Reached through onPlayerResult, with its arguments passed in the same order.
     */
    void startPlayer(Result result, boolean parse, long position, History history, Episode episode);

    void seekAndPlay(long position);

    void requestDanmaku(Result result, History history, Episode episode);

    void setQuality(Result result, boolean visible);

    void setQualityVisible(boolean visible);

    void setParseVisible(boolean visible);

    void switchVod(Vod vod);

    void appendQuick(ArrayList list);

    void startQuickSearch(ArrayList sites, String keyword);

    void onPlayError(String message);

    void onRetry();

    void onReload();

    void onSwitchFlag(Flag flag);

    void showReady(Episode episode);

    /**
     * Called by skipPrevious with the negated reverse flag.
     */
    void onEpisodeEdge(boolean prev);

    /**
     * Called by skipNext with the negated reverse flag.
     */
    void onEpisodeEnd(boolean next);

    void showToast(String message);

    void startTimeout();

    void cancelTimeout();

    void showLoadingState();

    void hideLoadingView();

    void showNoContent();

    /** A row of the episode panel selected the item at position: row 0 the flags, 1 the ranges. */
    void onRowSelected(int row, int position);

    // ---- SearchPresenter's screen calls, answered by the player screen ----

    /** The history key (site@@@id@@@cid) stands for the player's vod in DetailController's calls. */
    @Override
    default String getVodId() {
        return getHistoryKey();
    }

    /** The vod id itself, e.g. to tell a "msearch:" id. */
    @Override
    default String getPageKey() {
        return getId();
    }

    @Override
    default String getVodName() {
        // Name and title are the same value on this screen; both come from getName.
        return getName();
    }

    @Override
    default String getVodTitle() {
        return getName();
    }

    /** The episode to resume, as the caller named it. */
    @Override
    default String getRemarks() {
        return getMark();
    }

    @Override
    default boolean hasSearch() {
        return isChangeable();
    }

    /**
     * Fixed answers for the player screen: always TV mode, always able to play, never busy, a
     * preview or the detail page, and always able to switch.
     */
    @Override
    default boolean isTvMode() {
        return true;
    }

    @Override
    default boolean supportsPlayback() {
        return true;
    }

    @Override
    default boolean isBusy() {
        return false;
    }

    @Override
    default boolean isPreview() {
        return false;
    }

    @Override
    default boolean isDetail() {
        return false;
    }

    @Override
    default boolean canSwitch() {
        return true;
    }

    @Override
    default boolean isClosing() {
        // True while the activity is destroyed or finishing.
        return isDestroyedOrFinishing();
    }

    /** The player plays as soon as the detail is in. */
    @Override
    default boolean isEntry() {
        return true;
    }

    /** A vod never watched starts at its first episode. */
    @Override
    default boolean isAutoStartPending() {
        return true;
    }

    @Override
    default void setTitle(String title) {
        // A title goes to setName; setSubtitle below has an empty body.
        setName(title);
    }

    @Override
    default void setSubtitle(String subtitle) {
    }

    @Override
    default void showFlags(List<Flag> flags) {
        setFlags(flags);
    }

    @Override
    default void renderEpisodes(List<Episode> episodes) {
        onEpisodes(episodes);
    }

    @Override
    default void renderEpisodes(List<Episode> episodes, boolean jumpTop) {
        updateEpisodes(episodes, jumpTop);
    }

    @Override
    default void setHistory(History history) {
        onHistory(history);
    }

    @Override
    default void showFallback() {
        showNoContent();
    }

    @Override
    default void onDetail(Vod vod, History history) {
        setDetail(vod, history);
    }

    @Override
    default void onEpisodeSelected(Episode episode) {
        refreshEpisodes(episode);
    }

    /** Nothing to do: the play request follows through setPlayKey. */
    @Override
    default void onEpisodeAction(Episode episode) {
    }

    @Override
    default void onFlagSelected(Flag flag) {
        // Selecting and loading a flag both go to selectFlag, which is inherited from
        // SearchPresenter.
        selectFlag(flag);
    }

    @Override
    default void onFlagLoad(Flag flag) {
        selectFlag(flag);
    }

    @Override
    default void onSiteChanged(Site site) {
    }

    /**
     * The controller asks for the detail of the vod the screen now shows: its intent extras name
     * it (switchVod wrote them), so the screen's own key and id are loaded; vodId here is the
     * history key.
     */
    @Override
    default void onLoadDetail(String siteKey, String vodId) {
        // Both arguments are ignored. The timeout starts first, then the screen's own key and id
        // are loaded.
        startTimeout();
        loadDetail(getKey(), getId());
    }

    @Override
    default void onResults(ArrayList<Vod> list, String error) {
        // The error text is dropped, and only the list reaches the quick row.
        appendQuick(list);
    }

    /** The search results the controller keeps for switching; the quick row is filled as they come. */
    @Override
    default void onItems(ArrayList<Vod> list) {
    }

    @Override
    default void onPlayerResult(Result result, boolean useParse, long position, History history, Episode episode) {
        startPlayer(result, useParse, position, history, episode);
    }

    @Override
    default void onPlayerSave(Result result, History history, Episode episode) {
        requestDanmaku(result, history, episode);
    }

    @Override
    default void onVodChanged(Vod vod) {
        switchVod(vod);
    }

    @Override
    default void onKeyword(String keyword) {
    }

    @Override
    default void onMessage(String message) {
        // A null or empty message shows no toast.
        if (message != null && !message.isEmpty()) showToast(message);
    }

    @Override
    default void onLoadStart() {
        showLoadingState();
    }

    /** The detail came back empty while lines are shown: what is shown stays. */
    @Override
    default void onRefresh() {
        hideLoadingView();
    }

    @Override
    default void onFinish(boolean fromSearchStatus) {
    }

    @Override
    default void startSearch(List<Site> sites, String keyword) {
        // The sites are copied into a new ArrayList to fit startQuickSearch's raw parameter, so
        // the caller's list is not handed on.
        startQuickSearch(new ArrayList(sites), keyword);
    }

    // ---- the player hooks ----

    @Override
    default void setUseParse(boolean useParse) {
        // The parse control's visibility follows useParse; multi mode below likewise shows or
        // hides the quality control.
        setParseVisible(useParse);
    }

    @Override
    default void setMultiMode(boolean multi) {
        setQualityVisible(multi);
    }

    @Override
    default void showResult(Result result, boolean multi) {
        setQuality(result, multi);
    }

    @Override
    default void showDesc(String desc) {
        setContentTag(desc);
    }

    @Override
    default void showArtwork(String artwork) {
        onPic(artwork);
    }

    @Override
    default void showPending() {
        // Pending only hides the loading view; nothing new is drawn.
        hideLoadingView();
    }

    /**
     * Has no default, so every implementing screen must provide resetPlayer.
     */
    @Override
    void resetPlayer();

    @Override
    default void setPlayKey(EpisodeKey key) {
        // The key is unpacked into a Tuple in the order onPlay expects: site, flag, url, name.
        onPlay(new Tuple(key.site, key.flag, key.url, key.name));
    }

    /** At the end of the list: there is no next (or, playing in reverse, no previous) episode. */
    @Override
    default void skipNext(boolean reverse) {
        // For example, skipNext(false) calls onEpisodeEnd(true) and skipNext(true) calls
        // onEpisodeEnd(false).
        onEpisodeEnd(!reverse);
    }

    @Override
    default void skipPrevious(boolean reverse) {
        // For example, skipPrevious(false) calls onEpisodeEdge(true) and skipPrevious(true) calls
        // onEpisodeEdge(false).
        onEpisodeEdge(!reverse);
    }
}
