/*
 * Supplies EventBus with prebuilt handler lists for 22 subscriber classes, so each one is found by
 * a map lookup rather than by scanning the class. The static block fills the map once, when the
 * class loads, with one putInfo per subscriber class. getSubscriberInfo then reads the entries
 * back by class. Each entry names its handler methods together with the event type, thread mode
 * and trailing 0 each one takes, and all but one deliver on the main thread.
 */
package unnamed;

import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.CastActivity;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.tornerix.android.tv.ui.activity.SettingPersonalActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.activity.VodActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public final class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class. A second putInfo for the same class replaces the first; each
     * class appears once in the static block.
     */
    public static final HashMap subscriptions;

    static {
        // The map is assigned to the field before the first putInfo, because putInfo writes
        // through the static field.
        HashMap hashMap = new HashMap();
        subscriptions = hashMap;
        // SettingEvent always reaches a handler named onRefreshEvent, delivered on the main thread
        // so it may touch views.
        SubscriberInfo subscriberInfo = new SubscriberInfo(LiveActivity.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo);
        // Six classes take ServerEvent, each through onServerEvent on the main thread: this one,
        // ServerEventPlayer, both home activities, MpvConfigDialog and ServerAddressFragment.
        SubscriberInfo subscriberInfo2 = new SubscriberInfo(ServerEventHost.class, new MultiHolder[]{new MultiHolder("onServerEvent", ServerEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo2);
        SubscriberInfo subscriberInfo3 = new SubscriberInfo(VideoActivity.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo3);
        // The only POSTING entry: TmdbEventHost runs its handler on whatever thread posts the
        // ConfigurationChangedEvent. SettingPersonalActivity below takes the same event on the
        // main thread.
        SubscriberInfo subscriberInfo4 = new SubscriberInfo(TmdbEventHost.class, new MultiHolder[]{new MultiHolder("onTmdbEvent", ConfigurationChangedEvent.class, ThreadMode.POSTING, 0)});
        putInfo(subscriberInfo4);
        SubscriberInfo subscriberInfo5 = new SubscriberInfo(HistoryActivity.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo5);
        SubscriberInfo subscriberInfo6 = new SubscriberInfo(ServerEventPlayer.class, new MultiHolder[]{new MultiHolder("onServerEvent", ServerEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo6);
        SubscriberInfo subscriberInfo7 = new SubscriberInfo(DetailActivity.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo7);
        SubscriberInfo subscriberInfo8 = new SubscriberInfo(CastActivity.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo8);
        SubscriberInfo subscriberInfo9 = new SubscriberInfo(HistoryActivityV2.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo9);
        SubscriberInfo subscriberInfo10 = new SubscriberInfo(SettingPersonalActivity.class, new MultiHolder[]{new MultiHolder("onTmdbEvent", ConfigurationChangedEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo10);
        // SingleValueHolder events go to onConfigEvent in the playback service, the settings
        // screen, ConfigEventHost and both home activities.
        SubscriberInfo subscriberInfo11 = new SubscriberInfo(PlaybackService.class, new MultiHolder[]{new MultiHolder("onConfigEvent", SingleValueHolder.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo11);
        // DanmakuCountEvent has two subscribers, this service and DanmakuCountHost, both on the
        // main thread.
        SubscriberInfo subscriberInfo12 = new SubscriberInfo(DanmakuCountService.class, new MultiHolder[]{new MultiHolder("onDanmakuCount", DanmakuCountEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo12);
        // HomeActivityV2 and HomeActivity below carry identical four-handler lists, so a new
        // home-screen handler must be added to both entries.
        SubscriberInfo subscriberInfo13 = new SubscriberInfo(HomeActivityV2.class, new MultiHolder[]{
                new MultiHolder("onConfigEvent", SingleValueHolder.class, ThreadMode.MAIN, 0),
                new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0),
                new MultiHolder("onServerEvent", ServerEvent.class, ThreadMode.MAIN, 0),
                new MultiHolder("onCastEvent", CastEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo13);
        SubscriberInfo subscriberInfo14 = new SubscriberInfo(MpvConfigDialog.class, new MultiHolder[]{new MultiHolder("onServerEvent", ServerEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo14);
        SubscriberInfo subscriberInfo15 = new SubscriberInfo(DanmakuCountHost.class, new MultiHolder[]{new MultiHolder("onDanmakuCount", DanmakuCountEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo15);
        SubscriberInfo subscriberInfo16 = new SubscriberInfo(KeepActivity.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo16);
        // Subscribing to Object.class means onSubscribe receives every event posted on the bus,
        // given EventBus's default event inheritance.
        SubscriberInfo subscriberInfo17 = new SubscriberInfo(ParentHolder.class, new MultiHolder[]{new MultiHolder("onSubscribe", Object.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo17);
        SubscriberInfo subscriberInfo18 = new SubscriberInfo(ServerAddressFragment.class, new MultiHolder[]{new MultiHolder("onServerEvent", ServerEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo18);
        SubscriberInfo subscriberInfo19 = new SubscriberInfo(SettingActivity.class, new MultiHolder[]{new MultiHolder("onConfigEvent", SingleValueHolder.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo19);
        SubscriberInfo subscriberInfo20 = new SubscriberInfo(VodActivity.class, new MultiHolder[]{new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo20);
        SubscriberInfo subscriberInfo21 = new SubscriberInfo(HomeActivity.class, new MultiHolder[]{
                new MultiHolder("onConfigEvent", SingleValueHolder.class, ThreadMode.MAIN, 0),
                new MultiHolder("onRefreshEvent", SettingEvent.class, ThreadMode.MAIN, 0),
                new MultiHolder("onServerEvent", ServerEvent.class, ThreadMode.MAIN, 0),
                new MultiHolder("onCastEvent", CastEvent.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo21);
        SubscriberInfo subscriberInfo22 = new SubscriberInfo(ConfigEventHost.class, new MultiHolder[]{new MultiHolder("onConfigEvent", SingleValueHolder.class, ThreadMode.MAIN, 0)});
        putInfo(subscriberInfo22);
    }

    /**
     * Adds or replaces the entry for the info's subscriber class. Because it is public, it can
     * also extend the index after the class has loaded.
     */
    public static void putInfo(SubscriberInfo subscriberInfo) {
        subscriptions.put(subscriberInfo.subscriberClass, subscriberInfo);
    }

    // The handlers of this subscriber class, or null for EventBus to find them itself.
    @Override
    public org.greenrobot.eventbus.meta.SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The cast relies on the stored SubscriberInfo type implementing EventBus's interface; a
        // class with no entry yields null from the map.
        return (org.greenrobot.eventbus.meta.SubscriberInfo) subscriptions.get(subscriberClass);
    }
}
