/*
 * A Consumer whose action depends on kind: it relays its text to listeners or applies a
 * favourite's poster.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.KeepActivity;

import java.util.function.Consumer;

/**
 * A consumer with a remembered text, by kind:
 * 2 passes the text (a session event name) to each listener it is given that takes one;
 * -1 (made with an owner and a favourite's name) keeps the favourite's images once its TMDB
 * details have arrived.
 */
public final class IndexedConsumer implements Consumer {
    public final int kind;
    public final Object owner;
    public final String text;

    public IndexedConsumer(String text, int kind) {
        this.kind = kind;
        this.owner = null;
        this.text = text;
    }

    public IndexedConsumer(Object owner, String name) {
        this.kind = -1;
        this.owner = owner;
        this.text = name;
    }

    @Override
    public void accept(Object value) {
        if (this.kind == 2) {
            // Values that are not Consumers are ignored.
            if (value instanceof Consumer) {
                ((Consumer) value).accept(this.text);
            }
            return;
        }
        // Every kind other than 2 reaches this call; only the name is passed and the value is not
        // used.
        KeepActivity.applyPoster(this.text);
    }
}
