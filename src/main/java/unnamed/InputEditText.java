/*
 * An AppCompat edit text built from code or from a layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field that takes content (such as images) an input method commits. */
public class InputEditText extends AppCompatEditText {
    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
