/*
 * Handles clicks on a danmaku API dialog's buttons: kind 0 saves the entered API address and
 * refreshes the settings screen, and any other kind only closes the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.ui.activity.SettingDanmakuActivity;
import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * 弹幕API保存按钮点击监听器,处理弹幕API保存逻辑
 */
public final class ApiSaveClickListener implements View.OnClickListener {

    public final int kind;
    public final DanmakuApiDialog owner;

    public ApiSaveClickListener(DanmakuApiDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DanmakuApiDialog dialog = this.owner;
        switch (kind) {
            case 0:
                // The dialog's activity is cast to SettingDanmakuActivity, so kind 0 only works
                // when the dialog is shown from that screen.
                SettingDanmakuActivity settingDanmakuActivity = (SettingDanmakuActivity) dialog.requireActivity();
                String trim = ((CustomEditText) dialog.binding.apiInput).getText().toString().trim();
                // The trimmed input text is passed to Prefs.put together with the name
                // danmaku_api_url; an input of only spaces is passed as an empty string.
                Prefs.put(trim == null ? "" : trim.trim(), "danmaku_api_url");
                ((MaterialTextView) settingDanmakuActivity.binding.apiText).setText(settingDanmakuActivity.getString(TextUtils.isEmpty(ViewHost.getDanmakuApi()) ? R.string.none : R.string.yes));
                // Just before this refresh, the status label is set from ViewHost.getDanmakuApi:
                // an empty value shows the none string and anything else shows the yes string.
                settingDanmakuActivity.refreshApiState();
                dialog.dismissInternal(false, false);
                return;
            default:
                dialog.dismissInternal(false, false);
                return;
        }
    }
}
