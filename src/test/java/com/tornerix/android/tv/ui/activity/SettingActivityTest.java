/*
 * Drives the settings screen and its sub-screens against the server's config. It covers the vod
 * and wallpaper config dialogs and their history, a config file picked on the file screen, the DoH
 * choice, the user agent, backup and restore, the classic, key, danmaku and personal screens, the
 * mpv config, debug log and cache rows, and the collect and cast screens. The last test checks the
 * EventBus subscriber index. setUp clears the preferences and the DoH choice so each test starts
 * from the same state. Helpers click a row and return the dialog it shows, press a dialog's OK
 * button, and walk file and list screens the way a user would.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.GlideUrl;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.ui.custom.CustomEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Response;
import unnamed.ConfigAdapter;
import unnamed.ConfigDialog;
import unnamed.DnsResolver;
import unnamed.Formatter;
import unnamed.ImageLoader;
import unnamed.Prefs;
import unnamed.ServerAddressFragment;
import unnamed.Settings;
import unnamed.SiteRegistry;

public class SettingActivityTest extends Harness {

    @Before
    public void setUp() {
        // commit writes before returning, so the test reads the cleared preferences right away.
        Prefs.prefs().edit().clear().commit();
        // Clears any DoH chosen earlier, as theDohChoiceResolvesTheAppsRequests does, so it does
        // not carry over to other tests.
        DnsResolver.get().setDoh(null);
    }

    // The launcher's home on the stand-in config, with its first site's cards shown.
    private static HomeActivityV2 launchHome() {
        // Also waits for the holder at position 5, because openSettings clicks it.
        return home(h -> h.videoAdapter.size() > 0 && h.navRecycler.findViewHolderForAdapterPosition(5) != null);
    }

    // The settings as the home's nav row opens them (设置, the row's last entry).
    private static SettingActivity openSettings(HomeActivityV2 home) {
        home.navRecycler.findViewHolderForAdapterPosition(5).itemView.performClick();
        return next(home, SettingActivity.class);
    }

    private static SettingActivity openSettings() {
        // Opens the settings directly with no intent, for tests that need no home screen.
        return open(SettingActivity.class, null);
    }

    private static <T extends DialogFragment> T click(FragmentActivity activity, View row, java.lang.Class<T> type) {
        row.performClick();
        // Idling lets the fragment transaction started by the click commit before the lookup.
        // Without it, a dialog that is shown would still read as missing.
        shadowOf(Looper.getMainLooper()).idle();
        T shown = fragment(activity, type);
        if (shown == null) throw new AssertionError(type.getSimpleName() + " not shown");
        return shown;
    }

    private static void ok(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The name (or delete button) of a history row of the config dialog, once laid out.
    private static View historyRow(ConfigDialog dialog, int position, boolean delete) {
        // In the config dialog's layout, the input's parent holds the file-pick button as child 1
        // and the history list as child 2.
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.input.getParent()).getChildAt(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        ConfigAdapter.Holder holder = (ConfigAdapter.Holder) list.findViewHolderForAdapterPosition(position);
        return delete ? holder.delete : holder.name;
    }

    /**
     * Depth-first; returns the first RecyclerView found, or null if the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    // Picks the file at the end of path (under the file screen's starting folder) as the user does.
    private static Intent pickFile(Intent pick, String... path) {
        FileActivity files = open(FileActivity.class, pick);
        for (String name : path) {
            File item = null;
            // The last match wins. An empty name therefore picks the last plain file listed, and
            // any other name picks the entry with that name.
            for (File file : files.adapter.items) if (name.isEmpty() ? file.isFile() : file.getName().equals(name)) item = file;
            // Each step goes through the adapter's listener with the item and its index, as a row
            // click would, so folders open and the final file is chosen.
            files.adapter.listener.accept(item, files.adapter.items.indexOf(item));
        }
        // The screen finishes only after a file is chosen, so this confirms the path ended on a
        // file.
        assertTrue(files.isFinishing());
        return shadowOf(files).getResultIntent();
    }

    @Test
    public void aNewVodConfigUrlReloadsHomeAndThePreviousIsInTheHistory() {
        HomeActivityV2 home = launchHome();
        assertEquals("alpha", card(home, 0).getSiteKey());
        SettingActivity setting = openSettings(home);
        ConfigDialog dialog = click(setting, setting.binding.vodLayout, ConfigDialog.class);
        // The query ?site=beta makes the server's config list beta, so the home's first card
        // changes site.
        dialog.input.setText(server.url("/config.json?site=beta"));
        ok(dialog);
        waitFor(() -> home.videoAdapter.size() > 0 && card(home, 0).getSiteKey().equals("beta"));
        assertEquals(server.url("/config.json?site=beta"), Config.vod().getUrl());
        assertEquals(server.url("/config.json?site=beta"), setting.binding.vodText.getText().toString());

        // The history lists the previous config: picking it loads it again, its delete drops it.
        dialog = click(setting, setting.binding.vodLayout, ConfigDialog.class);
        // Index 1 holds the earlier config; index 0 is the one now in use.
        assertEquals(server.url("/config.json"), dialog.adapter.items.get(1).getUrl());
        historyRow(dialog, 1, false).performClick();
        waitFor(() -> home.videoAdapter.size() > 0 && card(home, 0).getSiteKey().equals("alpha"));
        dialog = click(setting, setting.binding.vodLayout, ConfigDialog.class);
        // After alpha is loaded again, the beta entry sits at index 1. Deleting it removes it from
        // the database and leaves one entry in the dialog.
        historyRow(dialog, 1, true).performClick();
        assertNull(AppDatabase.get().getConfigDao().find(server.url("/config.json?site=beta"), 0));
        assertEquals(1, dialog.adapter.items.size());
    }

    @Test
    public void anEmptyConfigUrlIsHarmless() {
        HomeActivityV2 home = launchHome();
        SettingActivity setting = openSettings(home);
        ConfigDialog dialog = click(setting, setting.binding.vodLayout, ConfigDialog.class);
        // Blank input leaves the config, the one stored type-0 entry and the home as they were.
        dialog.input.setText("  ");
        ok(dialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(server.url("/config.json"), Config.vod().getUrl());
        assertEquals(1, AppDatabase.get().getConfigDao().findByType(0).size());
        assertEquals("alpha", card(home, 0).getSiteKey());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void aConfigFilePickedWithTheFileScreenLoads() throws Exception {
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "tv/beta.json");
        file.getParentFile().mkdirs();
        // The file holds a config with beta alone, so loading it leaves exactly one site.
        betaOnly(file);
        SettingActivity setting = openSettings();
        ConfigDialog dialog = click(setting, setting.binding.vodLayout, ConfigDialog.class);
        ((ViewGroup) dialog.input.getParent()).getChildAt(1).performClick();
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, pickFile(pick, "tv", "beta.json"));
        waitFor(() -> "file://tv/beta.json".equals(Config.vod().getUrl()));
        assertEquals(1, SiteRegistry.shared.getSites().size());
        assertEquals("beta", SiteRegistry.shared.getHome().getKey());
    }

    @Test
    public void aWallpaperConfigSetsTheBackground() {
        SettingActivity setting = openSettings();
        // Checked first, so the BitmapDrawable seen later can only have come from the wallpaper.
        assertFalse(setting.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        ConfigDialog dialog = click(setting, setting.binding.wallLayout, ConfigDialog.class);
        dialog.input.setText(server.url("/img/wall.png"));
        ok(dialog);
        waitFor(() -> setting.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        assertEquals(server.url("/img/wall.png"), Config.wall().getUrl());
        assertEquals(server.url("/img/wall.png"), setting.binding.wallText.getText().toString());
        // A screen opened later shows it too.
        assertTrue(openSettings().getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theDohChoiceResolvesTheAppsRequests() throws Exception {
        HomeActivityV2 home = launchHome();
        SettingActivity setting = openSettings(home);
        RecyclerView list = findList(click(setting, setting.binding.dohLayout, unnamed.DohDialog.class).getDialog().getWindow().getDecorView());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the first row sets the label at once.
        assertEquals("Stub DoH", setting.binding.dohText.getText().toString());
        // The stand-in DoH server answers every name with this machine.
        try (Response response = DnsResolver.get(server.url("/config.json").replace("127.0.0.1", "stub.invalid")).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void theUserAgentDialogSetsTheAgentImagesAreFetchedWith() {
        SettingActivity setting = openSettings();
        ServerAddressFragment dialog = click(setting, setting.binding.uaLayout, ServerAddressFragment.class);
        // A pasted agent loses the line breaks it ends with.
        ((CustomEditText) dialog.binding.input).setText("TestAgent/1.0\r\n");
        assertEquals("TestAgent/1.0", ((CustomEditText) dialog.binding.input).getText().toString());
        ((CustomEditText) dialog.binding.input).setText("TestAgent/1.0");
        ((View) dialog.binding.positive).performClick();
        // Images are requested with the saved agent in their User-Agent header.
        GlideUrl url = (GlideUrl) ImageLoader.getUrl(server.url("/img/a.png"));
        assertEquals("TestAgent/1.0", url.getHeaders().get("User-Agent"));
    }

    @Test
    public void backupThenRestoreBringsBackADeletedHistoryEntryAndAChangedSetting() {
        HomeActivityV2 home = launchHome();
        History history = new History();
        // The key joins the site, the item id and the config id with "@@@", and the cid is the
        // same config id.
        history.setKey("alpha@@@m1@@@" + Config.vod().getId());
        history.setVodName("Harbor Lights");
        history.setCid(Config.vod().getId());
        history.save();
        // The size is set to 2 before the backup and 0 after it, so only the restore can bring 2
        // back.
        Prefs.put(2, "size");
        SettingActivity setting = openSettings(home);
        setting.binding.backupLayout.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(setting.getString(com.tornerix.android.tvy.R.string.backup_success), ShadowToast.getTextOfLatestToast());

        history.delete();
        Prefs.put(0, "size");
        assertNull(History.find(history.getKey()));
        setting.binding.restoreLayout.performClick();
        Intent pick = shadowOf(setting).getNextStartedActivity();
        // An empty path picks the last file in the file screen's starting folder, the backup just
        // written.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, pickFile(pick, ""));
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals(setting.getString(com.tornerix.android.tvy.R.string.restore_success)));
        assertEquals("Harbor Lights", History.find(history.getKey()).getVodName());
        assertEquals(2, Settings.getSize());
    }

    // A sub-screen as the settings row opens it.
    private static <T extends Activity> T openFromSettings(View row, java.lang.Class<T> type) {
        row.performClick();
        // The row's context is the settings activity, which is where the sub-screen was started.
        return next((Activity) row.getContext(), type);
    }

    @Test
    public void theClassicScreenSetsTheCardSizeTheScreensRead() {
        SettingActivity setting = openSettings();
        SettingClassicActivity classic = openFromSettings(setting.binding.classicLayout, SettingClassicActivity.class);
        int size = Settings.getSize();
        classic.binding.sizeLayout.performClick();
        // The size cycles through four values: 3 becomes 0, 1 becomes 2. The label shows the entry
        // of sizes at that index.
        assertEquals((size + 1) % 4, Settings.getSize());
        assertEquals(classic.sizes[Settings.getSize()], ((android.widget.TextView) classic.binding.sizeText).getText().toString());
    }

    @Test
    public void theKeyScreenSetsTheControlKey() {
        SettingActivity setting = openSettings();
        SettingKeyActivity key = openFromSettings(setting.binding.keyLayout, SettingKeyActivity.class);
        key.binding.keyLayout.performClick();
        // One click from the cleared preferences makes the control key 1, and the label shows that
        // key's name.
        assertEquals(1, SettingKeyActivity.getControlKey());
        assertEquals(key.keyNames[1], key.binding.keyText.getText().toString());
    }

    @Test
    public void theDanmakuScreenTurnsLoadingOff() {
        SettingActivity setting = openSettings();
        SettingDanmakuActivity danmaku = openFromSettings(setting.binding.danmakuLayout, SettingDanmakuActivity.class);
        // Loading is on after the preferences are cleared. The row turns it off and hides the load
        // row.
        assertTrue(unnamed.ViewHost.isDanmakuLoad());
        danmaku.binding.showLayout.performClick();
        assertFalse(unnamed.ViewHost.isDanmakuLoad());
        assertEquals(View.GONE, danmaku.binding.loadLayout.getVisibility());
    }

    @Test
    public void thePersonalScreenSwitchesHowQuickSearchStarts() {
        SettingActivity setting = openSettings();
        SettingPersonalActivity personal = openFromSettings(setting.binding.personalLayout, SettingPersonalActivity.class);
        // Checked relative to whatever value is current, so it passes from either state.
        boolean longPress = Formatter.isQuickSearchLongPress();
        personal.binding.quickSearchLayout.performClick();
        assertEquals(!longPress, Formatter.isQuickSearchLongPress());
    }

    @Test
    public void theMpvDebugLogAndCacheRowsDoWhatTheyName() throws Exception {
        SettingActivity setting = openSettings();
        unnamed.MpvConfigDialog mpv = click(setting, setting.binding.mpvLayout, unnamed.MpvConfigDialog.class);
        ((CustomEditText) mpv.binding.text).setText("hwdec=auto");
        ((View) mpv.binding.positive).performClick();
        // The dialog's text is written to mpv/mpv.conf under the app's root folder.
        assertEquals("hwdec=auto", Formatter.readText(new File(Formatter.getRootDir(), "mpv/mpv.conf")));

        unnamed.DebugLogDialog log = click(setting, setting.binding.debugLayout, unnamed.DebugLogDialog.class);
        assertTrue(log.logText.contains("/debug/logs"));
        // While the log service runs, the lines the app logs since reach the local server's /debug/logs.
        launchHome();
        okhttp3.Request logs = new okhttp3.Request.Builder().url("http://127.0.0.1:" + com.github.catvod.Proxy.getPort() + "/debug/logs").build();
        waitFor(() -> {
            try (Response response = new okhttp3.OkHttpClient().newCall(logs).execute()) {
                return response.body().string().contains("Hero Load Start: pos=0");
            } catch (java.io.IOException e) {
                return false;
            }
        });

        File cached = new File(Formatter.cacheDir(), "junk.bin");
        // A 4096-byte file ensures there is something to clear. The row deletes it and refreshes
        // the size text.
        Files.write(cached.toPath(), new byte[4096]);
        setting.binding.cacheLayout.performClick();
        waitFor(() -> !cached.exists() && setting.binding.cacheText.getText().length() > 0);
    }

    @Test
    public void theCollectScreenSearchesEverySiteAndTheCastScreenPlays() {
        HomeActivityV2 home = launchHome();
        // Searches every site, so more than one result is awaited.
        CollectActivity collect = open(CollectActivity.class, new Intent().putExtra("keyword", "Harbor"));
        waitFor(() -> collect.collects.size() > 1 && collect.binding.recycler.getChildCount() > 0);
        assertEquals("Harbor", collect.binding.title.getText().toString());
        Vod first = (Vod) collect.collectAdapter.items.get(0);
        assertTrue(first.getName().contains("Harbor"));
        // A result opens its detail, and the screen closes behind it.
        collect.binding.recycler.getChildAt(0).performClick();
        assertEquals(first.getId(), shadowOf(collect).getNextStartedActivity().getStringExtra("id"));
        // The screen finishes a moment after the detail starts, so 300 ms are idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(collect.isFinishing());

        // The start call only builds and sends the intent. The cast screen is opened from it, and
        // its player must hold the given url.
        CastActivity.start(home, server.url("/media/clip.wav"), "Clip");
        CastActivity cast = open(CastActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Clip", cast.binding.title.getText().toString());
        assertEquals(server.url("/media/clip.wav"), cast.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    // EventBus takes a listed class's handlers from the index alone: each must be there, and no other.
    @Test
    public void theSubscriberIndexListsEveryHandlerOfTheClassesItNames() {
        // Counts the @Subscribe methods each indexed class declares itself and compares that with
        // the index's entry. Inherited handlers are not counted, and classes with none are
        // skipped.
        for (Object value : unnamed.SubscriberIndex.subscriptions.values()) {
            unnamed.SubscriberInfo info = (unnamed.SubscriberInfo) value;
            int declared = 0;
            for (java.lang.reflect.Method method : info.subscriberClass.getDeclaredMethods()) if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) declared++;
            // A class without handlers is never registered.
            if (declared > 0) assertEquals(info.subscriberClass.getName(), declared, info.getSubscriberMethods().length);
        }
    }
}
