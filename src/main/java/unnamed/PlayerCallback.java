/*
 * One object serves as both callbacks, and kind picks which one acts. A call that does not match
 * its kind does nothing.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tvy.R;

import java.util.function.Consumer;

/**
 * Danmaku search outcomes for a player, by kind: 0 shows the danmaku found (accept); 1 tells the
 * user none was found (run).
 */
public final class PlayerCallback implements Runnable, Consumer<Object> {

    public final Players player;
    public final int kind;

    public PlayerCallback(Players player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Values that are not a Danmaku, null included, are ignored; setDanmaku is always called
        // with true.
        if (kind == 0 && value instanceof Danmaku) player.setDanmaku((Danmaku) value, true);
    }

    @Override
    public void run() {
        if (kind == 1) Notify.show(App.context.getString(R.string.danmaku_not_found));
    }
}
