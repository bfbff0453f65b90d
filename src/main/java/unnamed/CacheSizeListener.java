/*
 * Converts seek bar progress into a poster cache size and shows it as the bar moves.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the poster cache limit a seek bar points at: progress 0..9 is 50..500 MB.
 */
public final class CacheSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView text;

    public CacheSizeListener(TextView text) {
        this.text = text;
    }

    public static int toSize(int progress) {
        // Each step is 50 MB from a base of 50; progress 3 gives 50 + 3 * 50 = 200.
        return 50 + progress * 50;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Formatted in the default locale, so the digits follow the device's language.
        text.setText(String.format(Locale.getDefault(), "%d MB", toSize(progress)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
