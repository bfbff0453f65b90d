/*
 * Click listener that flips the checked state of its CompoundButton on every click.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final CompoundButton button;

    public ToggleClickListener(CompoundButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // All three branches call toggle(), so the value of mode does not change what a click
        // does.
        switch (mode) {
            case 0: {
                button.toggle();
                break;
            }

            case 1: {
                button.toggle();
                break;
            }

            default: {
                button.toggle();
                break;
            }
        }
    }
}
