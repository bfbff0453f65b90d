/*
 * Plays a live TV source on a TV screen. load picks the live config and hands it to
 * ConfigRegistry.live, whose loader calls back into init. init reads the current live's groups,
 * fetching its playlist first when it has none, and show fills the group list and plays the first
 * channel. Controller.setChannel is the one path for changing channel: it marks the selection,
 * plays the address and asks EpgViewModel for the guide, which comes back through showProgramme.
 * Player errors move through a channel's other addresses in nextUrl, and dispatchKeyEvent maps the
 * remote's keys to the panel or to channel steps.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tvy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityLiveBinding;
import unnamed.ActivityTask;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.ConfigRegistry;
import unnamed.EpgViewModel;
import unnamed.GroupAdapter;
import unnamed.HttpUtil;
import unnamed.LiveCache;
import unnamed.LiveItemHandler;
import unnamed.LiveWidgetBinding;
import unnamed.PassDialog;
import unnamed.SiteRegistry;
import unnamed.TaskRunner;
import unnamed.TextListAdapter;
import unnamed.ViewBinding;

/**
 * Live TV: the channels of the live config's current live, in groups. The list panel (groups,
 * channels, a channel's programmes) covers the left of the video; picking a channel plays it and
 * hides the panel. OK shows the panel again, up and down switch channel while it is hidden; the
 * info line names the channel and, from its guide (EpgViewModel), the programme on now.
 * Groups with a password stay in hiddenGroups until PassDialog (Menu over the panel) reveals them.
 */
public class LiveActivity extends BaseActivity {

    public ActivityLiveBinding binding;
    public LiveWidgetBinding widgetBinding;
    public GroupAdapter groupAdapter;
    public TextListAdapter<Channel> channelAdapter;
    public TextListAdapter<EpgData> epgAdapter;
    /**
     * Groups that have a password. show rebuilds this list on every load, and these groups never
     * reach groupAdapter here; dispatchKeyEvent checks it to decide whether Menu opens PassDialog.
     */
    public final List<Group> hiddenGroups = new ArrayList<>();
    public final EpgState epgState = new EpgState();
    public final Controller controller = new Controller();
    public ExoPlayer player;
    public EpgViewModel epgViewModel;
    public final LiveItemHandler handler = new LiveItemHandler(this);
    /**
     * The group whose channels fill the channel list. selectGroup sets it, step walks it, and
     * setChannel compares against it to decide whether the list highlight moves.
     */
    public Group currentGroup;
    /**
     * The playing channel, null until show picks the first one; onBackPress also checks it so the
     * panel is not hidden with nothing behind it.
     */
    public Channel currentChannel;
    /**
     * Every group of the last load, including empty ones and ones with a password.
     */
    private List<Group> groups = new ArrayList<>();
    /**
     * Errors in a row on the current channel's addresses. It resets on a new channel and whenever
     * playback reaches READY, so only unbroken failures count toward giving up in nextUrl.
     */
    private int failures;

    /** The date whose programmes the guide shows, as the guide's dates are written. */
    public static final class EpgState {
        /**
         * Formatted once, when the screen is created, so the guide keeps showing that day's list
         * for as long as the screen stays open; getData is looked up with this exact string.
         */
        public String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** Plays channels and programmes in the screen's player. */
    public final class Controller {

        public void setChannel(Channel channel) {
            // Only one channel carries the selected flag: the previous one is cleared first.
            if (currentChannel != null) currentChannel.setSelected(false);
            channel.setSelected(true);
            currentChannel = channel;
            binding.info.setText(channel.getName());
            failures = 0;
            // The channel list only holds currentGroup's channels, so its highlight moves only
            // when the channel belongs to that group; a channel from another group leaves the list
            // as it was.
            if (channel.getGroup() == currentGroup) channelAdapter.setSelected(currentGroup.getChannel().indexOf(channel));
            // A channel with no address still becomes current and gets its guide, but the player
            // is not touched and keeps whatever it had.
            if (!TextUtils.isEmpty(channel.getUrl())) play(channel.getUrl());
            // The guide comes back through epgViewModel.channelData to showProgramme, which drops
            // it if another channel became current meanwhile.
            epgViewModel.loadEpg(channel);
        }

        // The live stream goes on; the programme is named on the info line.
        public void playEpg(EpgData epg, long position) {
            // With no current channel there is no name to show, so the call does nothing and the
            // panel stays up.
            if (currentChannel == null) return;
            binding.info.setText(currentChannel.getName() + "  " + epg.getTitle());
            hideUi();
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LiveActivity.class));
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityLiveBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The channel and guide lists sit inside binding.widget, the panel that showUi and hideUi
        // toggle.
        widgetBinding = new LiveWidgetBinding(binding.widget);
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // Any playback error moves on to the channel's next address, see nextUrl.
                nextUrl();
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // Reaching READY clears the error count, so a later error starts a fresh round of
                // retries.
                if (state == Player.STATE_READY) failures = 0;
            }
        });
        // No on-screen transport controls; the remote's keys are handled in dispatchKeyEvent
        // instead.
        binding.video.view.setUseController(false);
        binding.video.setPlayer(player);
        epgViewModel = new ViewModelProvider(this).get(EpgViewModel.class);
        // Guide results arrive here for whatever channel loadEpg was given; showProgramme keeps
        // only the current one.
        epgViewModel.channelData.observe(this, channel -> showProgramme((Channel) channel));
        groupAdapter = new GroupAdapter();
        // Each list's clicks go through ClickDispatcher to the shared handler, each list passing
        // its own number: 12 for groups, 0 for channels, 4 for programmes.
        groupAdapter.listener = (group, position) -> new ClickDispatcher(handler, group, 12).onClick(binding.groupList);
        binding.groupList.setAdapter(groupAdapter);
        channelAdapter = new TextListAdapter<>(Channel::getName);
        channelAdapter.listener = (channel, position) -> new ClickDispatcher(handler, channel, 0).onClick(widgetBinding.channelList);
        widgetBinding.channelList.setAdapter(channelAdapter);
        epgAdapter = new TextListAdapter<>(EpgData::getTitle);
        epgAdapter.listener = (epg, position) -> new ClickDispatcher(handler, epg, 4).onClick(widgetBinding.epgList);
        widgetBinding.epgList.setLayoutManager(new LinearLayoutManager(this));
        widgetBinding.epgList.setAdapter(epgAdapter);
        // Loading starts as soon as the views exist; everything after it is driven by callbacks.
        load();
    }

    // Loads the live config, the one set in settings or else the VOD config with the lives it
    // names; ActivityTask kind 2 then calls init, or shows the loader's error.
    public void load() {
        Config config = Config.live();
        String vod = SiteRegistry.shared.getConfig().getUrl();
        // With no live config set, the VOD config's URL is looked up as a type 1 entry; if that
        // also finds nothing, the empty message shows and no loader runs.
        if (config.isEmpty() && !TextUtils.isEmpty(vod)) config = Config.find(vod, 1);
        if (config.isEmpty()) {
            showEmpty(getString(R.string.live_empty));
            return;
        }
        // The registry is given the config before load so the loader reads this one; on success
        // ActivityTask kind 2 calls init.
        ConfigRegistry.live.updateConfig(config);
        ConfigRegistry.live.load(new ActivityTask(this, 2));
    }

    // Shows the current live's groups; a live that only names its playlist has it read first.
    public void init() {
        // init runs from a loader callback, possibly after the screen has closed; a late callback
        // is then dropped.
        if (isFinishing() || isDestroyed()) return;
        Live live = ConfigRegistry.live.getLive();
        // Groups already present, or no playlist address to read, go straight to show; a live with
        // neither ends in the empty message.
        if (!live.getGroups().isEmpty() || live.getUrl().isEmpty()) {
            show(live.getGroups());
            return;
        }
        // The playlist is fetched off the main thread; show then reads live.getGroups() again
        // after LiveCache.save, and both outcomes are posted back to the main thread.
        TaskRunner.execute(() -> {
            try {
                LiveCache.save(live, HttpUtil.fetch(live.getUrl(), "live"));
                App.post(() -> show(live.getGroups()));
            } catch (Exception e) {
                // A fetch or save failure reports through the same ActivityTask kind 2 error path
                // as a loader failure.
                App.post(() -> new ActivityTask(this, 2).onError(getString(R.string.live_error)));
            }
        });
    }

    public void show(List<Group> items) {
        if (isFinishing() || isDestroyed()) return;
        groups = items;
        List<Group> shown = new ArrayList<>();
        // hiddenGroups is rebuilt on each call, so a reload drops groups that were hidden before.
        hiddenGroups.clear();
        for (Group group : groups) {
            // Groups without channels are left out entirely, which guarantees that the first shown
            // group has a channel at index 0 below.
            if (group.getChannel().isEmpty()) continue;
            if (TextUtils.isEmpty(group.getPass())) shown.add(group);
            else hiddenGroups.add(group);
        }
        // Only password-free groups with channels reach the list: groups A with two channels, B
        // with none and C with a password give a list of just A.
        groupAdapter.setItems(shown);
        if (shown.isEmpty()) {
            showEmpty(getString(R.string.live_empty));
            return;
        }
        // Clears an empty message left by an earlier attempt.
        binding.empty.setVisibility(View.GONE);
        // selectGroup runs before setChannel so currentGroup is already the first group and
        // setChannel's highlight check matches.
        selectGroup(shown.get(0));
        Channel first = shown.get(0).getChannel().get(0);
        controller.setChannel(first.group(shown.get(0)));
        binding.groupList.requestFocus();
    }

    public void showEmpty(String text) {
        binding.empty.setText(text);
        binding.empty.setVisibility(View.VISIBLE);
    }

    public void selectGroup(Group group) {
        currentGroup = group;
        // The group's row in the adapter; a group not in the adapter, such as a hidden one, gives
        // -1.
        groupAdapter.setSelected(groupAdapter.items.indexOf(group));
        channelAdapter.setItems(group.getChannel());
        // -1 when no channel plays or the playing one belongs to another group.
        int selected = currentChannel == null ? -1 : group.getChannel().indexOf(currentChannel);
        channelAdapter.setSelected(selected);
        // The list returns to the group's remembered position, clamped to its size: position 7
        // with 5 channels gives 4, and an empty group gives 0.
        widgetBinding.channelList.setSelectedPosition(Math.max(0, Math.min(group.getPosition(), Math.max(0, group.getChannel().size() - 1))));
        // Switching groups closes any guide list opened for the previous group's channel.
        widgetBinding.epgList.setVisibility(View.GONE);
    }

    public void showEpg(Channel channel) {
        // Only programmes for epgState.date are listed.
        epgAdapter.setItems(channel.getData(epgState.date).getList());
        widgetBinding.epgList.setVisibility(View.VISIBLE);
        widgetBinding.epgList.requestFocus();
    }

    // The info line: the channel's name and, when its guide has it, the programme on now.
    public void showProgramme(Channel channel) {
        // Results for a channel that is no longer current are ignored, so a slow guide cannot
        // overwrite the newer channel's line.
        if (channel != currentChannel) return;
        EpgData now = null;
        // If several items report isNow, the last in list order wins, since the loop keeps
        // overwriting now.
        for (EpgData item : channel.getData(epgState.date).getList()) if (item.isNow()) now = item;
        // The name and title are joined by two spaces, the same form playEpg writes.
        binding.info.setText(now == null ? channel.getName() : channel.getName() + "  " + now.getTitle());
    }

    public void showUi() {
        binding.widget.setVisibility(View.VISIBLE);
        widgetBinding.channelList.requestFocus();
    }

    public void hideUi() {
        // The guide list is hidden too, so the next showUi opens on the channel list.
        widgetBinding.epgList.setVisibility(View.GONE);
        binding.widget.setVisibility(View.GONE);
    }

    // The next address of the channel after a failure, if it has one not yet tried.
    private void nextUrl() {
        // A channel with fewer than two addresses gets no retry.
        if (currentChannel == null) return;
        List<String> urls = currentChannel.getUrls();
        if (urls.size() < 2) return;
        // failures counts errors in this round: with three addresses, the first and second errors
        // each play another address, and the third reaches 3 and shows the error instead; a READY
        // state in between resets the count.
        if (++failures >= urls.size()) {
            binding.info.setText(getString(R.string.live_play_error, currentChannel.getName()));
            return;
        }
        // Moves the address that just failed to the end of the list getUrls returned and plays the
        // new first one.
        urls.add(urls.remove(0));
        play(urls.get(0));
    }

    // An address this player cannot handle (e.g. a format whose module is missing) is named on
    // the info line instead.
    private void play(String url) {
        try {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.play();
        } catch (RuntimeException e) {
            // Stops the player so the previous stream does not keep playing under the error; the
            // message has no name when no channel is current.
            player.stop();
            binding.info.setText(getString(R.string.live_play_error, currentChannel == null ? "" : currentChannel.getName()));
        }
    }

    // Up and down move through the current group's channels while the panel is hidden.
    private void step(int offset) {
        // Nothing to step through before the first group is shown, or in an empty group.
        if (currentGroup == null || currentGroup.getChannel().isEmpty()) return;
        List<Channel> items = currentGroup.getChannel();
        // A current channel from another group gives -1, so down lands on index 0.
        int index = currentChannel == null ? 0 : items.indexOf(currentChannel);
        // Adding size keeps the value non-negative before the modulo: at index 0 of 5, up gives (0
        // - 1 + 5) % 5 = 4, wrapping to the last channel.
        index = (index + offset + items.size()) % items.size();
        controller.setChannel(items.get(index).group(currentGroup));
        // Stored so the next selectGroup of this group returns the list to the channel reached
        // this way.
        currentGroup.setPosition(index);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Menu opens PassDialog only while the panel is up and some group is hidden; with the
        // panel hidden, Menu falls to the switch below and shows the panel instead.
        if (binding.widget.getVisibility() == View.VISIBLE && !hiddenGroups.isEmpty() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            new PassDialog().show(fragmentManager());
            return true;
        }
        // Only key-down events while the panel is hidden are taken here; key-up events and every
        // key while the panel is visible go to the default handling.
        if (binding.widget.getVisibility() != View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MENU:
                    showUi();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    step(-1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    step(1);
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPress() {
        // Back closes one layer at a time: the guide list, then the panel if a channel plays
        // behind it, then the screen; with no channel yet, Back leaves at once from the panel.
        if (widgetBinding.epgList.getVisibility() == View.VISIBLE) {
            widgetBinding.epgList.setVisibility(View.GONE);
        } else if (binding.widget.getVisibility() == View.VISIBLE && currentChannel != null) {
            hideUi();
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stream pauses while the screen is not visible; onStart resumes it only if some
        // channel was ever set.
        if (player != null) player.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (player != null && player.getMediaItemCount() > 0) player.play();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity tears down and is not used again.
        if (player != null) player.release();
        super.onDestroy();
    }
}
