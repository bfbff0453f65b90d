/*
 * Plays a cast link in one ExoPlayer that lives from initView until onDestroy. start() sets
 * NEW_TASK and SINGLE_TOP, so a cast that arrives while this screen is on top goes to onNewIntent
 * instead of opening a second screen. Both initView and onNewIntent hand their intent to play(),
 * which reads the extras and swaps the media item.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import unnamed.ActivityCastBinding;
import unnamed.BaseActivity;
import unnamed.Notify;
import unnamed.ViewBinding;

/**
 * Plays what another device casts to this one: the "url" extra, titled by "name", with the
 * player's own controls. A new cast replaces what plays; Back ends it.
 */
public class CastActivity extends BaseActivity {

    public ActivityCastBinding binding;
    public ExoPlayer player;

    /**
     * NEW_TASK lets a caller that is not an activity start this screen.
     */
    public static void start(Context context, String url, String name) {
        Intent intent = new Intent(context, CastActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityCastBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The player must exist before play() runs below.
        player = new ExoPlayer.Builder(this).build();
        binding.player.setPlayer(player);
        play(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the first cast.
        setIntent(intent);
        play(intent);
    }

    public void play(Intent intent) {
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        // The title is set before the url check, so an intent without a url changes the title but
        // leaves the current item playing.
        binding.title.setText(TextUtils.isEmpty(name) ? "" : name);
        if (TextUtils.isEmpty(url)) return;
        try {
            // setMediaItem replaces what was playing. prepare() must run before play() can start
            // it.
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.play();
        } catch (RuntimeException e) {
            // A format this player has no module for.
            Notify.show(e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This only pauses. The player and its item stay until onDestroy releases them.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
