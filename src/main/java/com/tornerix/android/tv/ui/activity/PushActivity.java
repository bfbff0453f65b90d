/*
 * Lets a phone reach this device. initView builds the local server address from the device IP and
 * the proxy port, shows it as a QR code with the tab appended, and writes it as text. A link in
 * the starting intent goes through push, which resolves .strm files on a background task before
 * play hands the address to VideoActivity and closes. A SEARCH or PUSH event from the server also
 * closes the screen.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.catvod.Proxy;
import com.tornerix.android.tv.App;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityPushBinding;
import unnamed.BaseActivity;
import unnamed.NetworkUtil;
import unnamed.Notify;
import unnamed.PlayUrlResolver;
import unnamed.ServerAction;
import unnamed.ServerEvent;
import unnamed.Settings2;
import unnamed.TaskRunner;
import unnamed.UrlResolver;
import unnamed.ViewBinding;

/**
 * Shows the local server's page as a QR code and an address, opened on tab (1 search, 2 push), so
 * a phone can send a keyword or a link. The screen below (home) handles what arrives; this one
 * closes when it does. Opened on a link (its intent's data), it plays that link.
 */
public class PushActivity extends BaseActivity {

    public ActivityPushBinding binding;
    public int tab;

    public static void start(Activity activity, int tab) {
        activity.startActivity(new Intent(activity, PushActivity.class).putExtra("tab", tab));
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityPushBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing tab extra defaults to 2, the push tab.
        tab = getIntent().getIntExtra("tab", 2);
        String address = "http://" + NetworkUtil.getIp() + ":" + Proxy.getPort();
        // The QR text is the address plus ?tab= and the tab number, so the phone's page opens on
        // that tab.
        binding.code.setImageBitmap(Settings2.createQrCode(240, 0, address + "?tab=" + tab));
        binding.info.setText(getString(R.string.push_address, address));
        if (getIntent().getData() != null) push(getIntent().getData().toString());
    }

    // A link handed to this screen plays in the player: push://, http links, and a .strm file's
    // first line, which is read off the main thread.
    public void push(String url) {
        UrlResolver strm = new PlayUrlResolver(1);
        // Any link the resolver does not take is played exactly as given.
        if (!strm.isSupported(Uri.parse(url))) {
            play(url);
            return;
        }
        // Resolving runs off the main thread; the address and any error are both posted back to
        // it.
        TaskRunner.run(() -> {
            try {
                String address = strm.resolvePlayUrl(url);
                App.post(() -> play(address));
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null" instead of failing.
                App.post(() -> Notify.show(String.valueOf(e.getMessage())));
            }
        });
    }

    private void play(String url) {
        VideoActivity.startFromPush(this, url, true);
        // Finishing right after starting the player takes this screen off the back stack, so Back
        // from the player skips it.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ServerEvent event) {
        // Other server actions leave the screen open.
        if (event.action == ServerAction.SEARCH || event.action == ServerAction.PUSH) finish();
    }
}
