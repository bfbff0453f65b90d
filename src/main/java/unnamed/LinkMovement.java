/*
 * Turns link handling on or off for a text view, according to its current text.
 */
package unnamed;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/** Makes the links (ClickableSpans) in a text view clickable; a text without links stays plain. */
public final class LinkMovement {

    private LinkMovement() {
    }

    public static void apply(TextView view) {
        CharSequence text = view.getText();
        // Reads the text already set, so call it after setText. A plain String is not Spanned and
        // gets no links.
        boolean links = text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length > 0;
        view.setMovementMethod(links ? LinkMovementMethod.getInstance() : null);
        // Focus follows links, so D-pad navigation skips texts that have nothing to click.
        view.setFocusable(links);
    }
}
