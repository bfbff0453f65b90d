/*
 * The debug log address is built from the proxy's current port on every click, so a changed port
 * is picked up. Kind 0 opens the address with a VIEW intent. Kind 1 puts the LAN form on the
 * clipboard and shows it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.github.catvod.Proxy;

/**
 * The debug log dialog's buttons, by kind: 0 opens the log page, 1 copies its address, 2 closes
 * the dialog.
 */
public final class DebugLogClickListener implements View.OnClickListener {

    public final DebugLogDialog dialog;
    public final int kind;

    public DebugLogClickListener(DebugLogDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The page is opened on this device, so the loopback address is used.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(localUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    Loader.toast(localUrl());
                }
                return;
            }
            case 1: {
                // The LAN address is the one another device can reach.
                String url = "http://" + NetworkUtil.getIp() + ":" + Proxy.getPort() + "/debug/logs";
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService may give null; the toast below still shows the address, even
                // when no copy happened.
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("debug log", url));
                Loader.toast(url);
                return;
            }
            // Any kind other than 0 and 1, for example 2, lands here.
            default:
                dialog.dismiss();
        }
    }

    private static String localUrl() {
        return "http://127.0.0.1:" + Proxy.getPort() + "/debug/logs";
    }
}
