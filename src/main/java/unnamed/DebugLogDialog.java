/*
 * Shows a dialog with a debug log service address as text and as a QR code, and sizes the dialog
 * to that text. onCreateDialog inflates the layout and builds the binding, and initView and
 * bindListeners both dereference that binding. initView starts the log server and fills in the
 * message and the QR image. onStart then measures the message to set the dialog width, and
 * registers a layout listener for the final sizing.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tornerix.android.tv.App;
import com.github.catvod.Proxy;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;

public class DebugLogDialog extends BaseDialogFragment {

    /**
     * Set in onCreateDialog; if it is still null, onStart does nothing.
     */
    public DebugLogBinding binding;
    /**
     * Message built in initView; if it is still null, onStart does nothing.
     */
    public String logText;
    /**
     * Width in pixels of the widest message line or of the dialog title, whichever is larger.
     */
    public int textWidth;

    @Override
    public final void onStart() {
        super.onStart();
        if (binding == null || logText == null) return;

        MaterialTextView info = (MaterialTextView) binding.info;
        Paint paint = info.getPaint();
        int textWidth = 0;
        // Splitting with limit -1 keeps trailing empty lines, so the width pass and the line count
        // below see the same lines.
        for (String line : logText.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(line)));
        }
        TextPaint titlePaint = new TextPaint(paint);
        // The title is measured bold at 1.2857143 times the body size, so 14 px text becomes 18
        // px.
        titlePaint.setTextSize(titlePaint.getTextSize() * 1.2857143f);
        titlePaint.setTypeface(Typeface.create(titlePaint.getTypeface(), 1));
        this.textWidth = Math.max(textWidth, (int) Math.ceil(titlePaint.measureText(DisplayUtil.getString(com.tornerix.android.tvy.R.string.setting_debug_log))));
        // Fit the widest line, kept between 30% and 85% of the screen width
        int wanted = this.textWidth + DisplayUtil.dp2px(48 + 140 + 80 + 12 + 24);
        int screenWidth = DisplayUtil.getScreenWidth(App.instance);
        // wanted adds a fixed 304 dp to the text width. On a 1920 px screen the bounds are 576 and
        // 1632, so wanted 1000 stays 1000 and wanted 2000 becomes 1632.
        int width = Math.max((int) (screenWidth * 0.3f), Math.min((int) (screenWidth * 0.85f), wanted));
        SpiderDebug.log("debug", "logs dialog width screen=%d text=%d wanted=%d clamped=%d", screenWidth, this.textWidth, wanted, width);
        setWidth(width);
        LinearLayout content = (LinearLayout) binding.root;
        int lineCount = logText.split("\n", -1).length;
        // Final sizing happens in a listener that runs after layout, given the content view, the
        // line count and the chosen width.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new DebugLogLayoutListener(this, content, lineCount, width, 0));
    }

    @Override
    public final DialogBuilder onCreateDialog() {
        DialogBuilder builder = createBuilder();
        View view = getLayoutInflater().inflate(com.tornerix.android.tvy.R.layout.dialog_debug_log, null, false);
        // id is reassigned before each lookup, so the error below names whichever view was not
        // found.
        int id = com.tornerix.android.tvy.R.id.code;
        AppCompatImageView code = (AppCompatImageView) Formatter.findView(id, view);
        if (code != null) {
            id = com.tornerix.android.tvy.R.id.info;
            MaterialTextView info = (MaterialTextView) Formatter.findView(id, view);
            if (info != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new DebugLogBinding(4, root, code, info);
                return builder.setView(root);
            }
        }
        // Returns null instead of a builder when either view is missing.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void bindListeners() {
        // Buttons are looked up from the root, not taken from the binding, and a button that is
        // absent gets no listener.
        View open = ((LinearLayout) binding.root).findViewById(com.tornerix.android.tvy.R.id.open);
        View copy = ((LinearLayout) binding.root).findViewById(com.tornerix.android.tvy.R.id.copy);
        View negative = ((LinearLayout) binding.root).findViewById(com.tornerix.android.tvy.R.id.negative);
        // One listener class serves all three buttons, and the index 0, 1 or 2 tells them apart.
        if (open != null) open.setOnClickListener(new DebugLogClickListener(this, 0));
        if (copy != null) copy.setOnClickListener(new DebugLogClickListener(this, 1));
        if (negative != null) negative.setOnClickListener(new DebugLogClickListener(this, 2));
    }

    @Override
    public final void initView() {
        // The log server is started before its addresses are shown.
        Formatter.logServer.start();
        String local = "http://127.0.0.1:" + Proxy.getPort() + "/debug/logs";
        // The LAN form swaps the loopback host for the device IP, on the same proxy port.
        String lan = "http://" + NetworkUtil.getIp() + ":" + Proxy.getPort() + "/debug/logs";
        SpiderDebug.log("debug", "logs service ready url=%s lan=%s", local, lan);
        // The message resource gets the LAN address first and the local one second; the QR code
        // below encodes only the LAN address.
        logText = DisplayUtil.getString(com.tornerix.android.tvy.R.string.debug_log_dialog_message, lan, local);
        MaterialTextView info = (MaterialTextView) binding.info;
        info.setText(logText);
        ((AppCompatImageView) binding.code).setImageBitmap(Settings2.createQrCode(180, 0, lan));
    }

}
