/*
 * The layout is built in code: a vertical LinearLayout with the restart button first and the error
 * text below it, and the button gets the focus. The config is read back from the intent's
 * serializable extra and handed to the click dispatcher.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tornerix.android.tvy.R;

/**
 * The screen shown after a crash: the error text (extra "error") and a button that restarts the
 * app (ClickDispatcher kind 2) with the crash settings (extra "config", a CrashScreenConfig).
 */
public final class DefaultErrorActivity extends AppCompatActivity {

    // How many times the crash screen was opened in this process.
    public static int F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts every onCreate, including recreation after a configuration change.
        F++;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView error = new TextView(this);
        // With no error extra this is null, which a TextView shows as empty.
        error.setText(getIntent().getStringExtra("error"));
        Button restart = new Button(this);
        restart.setText(R.string.reset);
        CrashScreenConfig config = (CrashScreenConfig) getIntent().getSerializableExtra("config");
        restart.setOnClickListener(new ClickDispatcher(this, config, 2));
        root.addView(restart);
        root.addView(error);
        setContentView(root);
        restart.requestFocus();
    }
}
