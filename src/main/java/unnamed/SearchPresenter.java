/*
 * Bridges DetailController's calls to the detail screen. The screen implements only the abstract
 * methods. Each default method forwards the controller's name for an action to the screen method
 * that does it, so several controller calls can land in one screen method, and the player hooks do
 * nothing. Overriding one of the abstract targets changes every default method that forwards to
 * it.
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
 * The screen a DetailController drives (the detail page). The abstract methods are the screen's
 * own: what it shows and what it knows about the vod. The default methods are the calls of
 * DetailController and its search helper (MultiHolder kind 14), each passed on to the screen
 * method that does that job; the ones about a running player do nothing by default, because the
 * detail page plays nothing itself.
 */
public interface SearchPresenter {

    // ---- the screen ----

    String getSiteKey();

    /**
     * Also serves as the page key by default, through getPageKey.
     */
    String getVodId();

    /** The key the vod's history is found and saved under: siteKey@@@vodId@@@cid. */
    String getHistoryKey();

    String getVodName();

    String getVodTitle();

    String getPic();

    String getRemarks();

    long getPosition();

    boolean hasSearch();

    boolean isTvMode();

    boolean supportsPlayback();

    boolean isBusy();

    boolean isPreview();

    boolean isDetail();

    boolean canSwitch();

    boolean isClosing();

    /** Whether the source lines are on screen, as opposed to a loading or empty state. */
    boolean isFlagsVisible();

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void showFlags(List<Flag> flags);

    void renderEpisodes(List<Episode> episodes);

    void renderEpisodes(List<Episode> episodes, boolean jumpTop);

    void setHistory(History history);

    /** Shows the vod from the intent alone, when no detail could be had. */
    void showFallback();

    void onDetail(Vod vod, History history);

    void onEpisodeSelected(Episode episode);

    void onEpisodeClick(Episode episode);

    void onEpisodeAction(Episode episode);

    void onFlagSelected(Flag flag);

    void onFlagLoad(Flag flag);

    void onSiteChanged(Site site);

    void onLoadDetail(String siteKey, String vodId);

    void onResults(ArrayList<Vod> list, String error);

    void onItems(ArrayList<Vod> list);

    void onPlayerResult(Result result, boolean useParse, long position, History history, Episode episode);

    void onPlayerSave(Result result, History history, Episode episode);

    void onVodChanged(Vod vod);

    void onSwitchSite(Vod vod);

    void onKeyword(String keyword);

    void onMessage(String message);

    void onLoadStart();

    void onRefresh();

    void onFinish(boolean fromSearchStatus);

    void onError(String message);

    /** Starts searching the given sites for keyword; results come back to the controller. */
    void startSearch(List<Site> sites, String keyword);

    // ---- DetailController's calls ----

    default String getPageKey() {
        // The page is identified by the vod id alone; the site key is not part of it.
        return getVodId();
    }

    default String getPicUrl() {
        return getPic();
    }

    default String getKeyword() {
        // Searches use the vod's title, not getVodName.
        return getVodTitle();
    }

    /** Opened by a cast from another device. */
    default boolean isCast() {
        return false;
    }

    /** Opened to play straight away, with no detail page in between. */
    default boolean isEntry() {
        return false;
    }

    /** The first episode should start by itself once the detail arrives. */
    default boolean isAutoStartPending() {
        return false;
    }

    /** Picking an episode plays it at once, as on the player screen. */
    default boolean isAutoPlay() {
        // The detail page reports isDetail, so picking an episode there does not auto-play, while
        // a screen reporting false does.
        return !isDetail();
    }

    /**
     * A no-op; the detail page keeps its vod until another is bound.
     */
    default void clearVod() {
    }

    default void bindVod(Vod vod, History history) {
        onDetail(vod, history);
    }

    default void bindHistory(History history) {
        setHistory(history);
    }

    default void showFlag(Flag flag) {
        // Loading a flag and selecting one go to different screen methods, onFlagLoad and
        // onFlagSelected.
        onFlagLoad(flag);
    }

    default void selectFlag(Flag flag) {
        onFlagSelected(flag);
    }

    default void showEpisodes(List<Episode> episodes) {
        // The one-argument renderEpisodes leaves scrolling to the screen, while updateEpisodes
        // passes jumpTop through.
        renderEpisodes(episodes);
    }

    default void updateEpisodes(List<Episode> episodes, boolean jumpTop) {
        renderEpisodes(episodes, jumpTop);
    }

    default void markEpisode(Episode episode) {
        onEpisodeSelected(episode);
    }

    default void playEpisode(Episode episode) {
        onEpisodeAction(episode);
    }

    default void playResult(Result result, boolean useParse, long position, History history, Episode episode) {
        // playResult and updatePlayback are forwarded, unlike the player hooks below, so the
        // screen decides what a play result means on the detail page.
        onPlayerResult(result, useParse, position, history, episode);
    }

    default void updatePlayback(Result result, History history, Episode episode) {
        onPlayerSave(result, history, episode);
    }

    default void showMessage(String message) {
        onMessage(message);
    }

    default void search(String keyword) {
        // search and onSearchStart both end in onKeyword, so the screen cannot tell them apart.
        onKeyword(keyword);
    }

    default void onSearchStart(String keyword) {
        onKeyword(keyword);
    }

    default void showSearching() {
        onLoadStart();
    }

    default void showEmpty() {
        // showNoResult goes through showEmpty, so overriding showEmpty changes both, and both end
        // in showFallback.
        showFallback();
    }

    default void showNoResult() {
        showEmpty();
    }

    default void refreshDetail() {
        onRefresh();
    }

    default void setVod(Vod vod) {
        // setVod and setCurrentVod both reach onVodChanged; showVod goes to onSwitchSite instead.
        onVodChanged(vod);
    }

    default void setCurrentVod(Vod vod) {
        onVodChanged(vod);
    }

    default void showVod(Vod vod) {
        onSwitchSite(vod);
    }

    default void loadDetail(String vodId, String siteKey) {
        // The argument order is swapped: loadDetail("12", "a") calls onLoadDetail("a", "12"),
        // while getDetail already takes the site key first.
        onLoadDetail(siteKey, vodId);
    }

    default void getDetail(String siteKey, String vodId) {
        onLoadDetail(siteKey, vodId);
    }

    default void setVods(ArrayList<Vod> vods) {
        // setVods and updateQueue both end in onItems.
        onItems(vods);
    }

    default void updateQueue(ArrayList<Vod> vods) {
        onItems(vods);
    }

    // Player hooks: the detail page has no player of its own.

    default void setUseParse(boolean useParse) {
    }

    default void setMultiMode(boolean multi) {
    }

    default void showResult(Result result, boolean multi) {
    }

    default void showDesc(String desc) {
    }

    default void showArtwork(String artwork) {
    }

    default void showPending() {
    }

    default void resetPlayer() {
    }

    default void setPlayKey(EpisodeKey key) {
    }

    /**
     * The detail page restores no search state, and skipping between episodes does nothing here
     * either.
     */
    default void restoreSearch() {
    }

    default void skipNext(boolean reverse) {
    }

    default void skipPrevious(boolean reverse) {
    }
}
