/*
 * Runnable that recomputes the stored text width of every danmaku item held in the lists of a
 * DanmakuView's h map. For each item it sets m's text size to the item's own size or to a default,
 * then measures the item's text with m.
 */
package unnamed;

import androidx.media3.ui.danmaku.DanmakuView;

import java.util.Collection;
import java.util.List;

public final class DanmakuMeasureTask implements Runnable {
    public final DanmakuView danmakuView;
    public final float defaultTextSize;

    public DanmakuMeasureTask(DanmakuView danmakuView, float defaultTextSize) {
        this.danmakuView = danmakuView;
        this.defaultTextSize = defaultTextSize;
    }

    @Override
    public final void run() {
        DanmakuView danmakuView = this.danmakuView;
        float defaultTextSize = this.defaultTextSize;
        // The lists are walked while holding danmakuView.c's monitor, the same lock any other code
        // synchronized on c would need.
        synchronized (danmakuView.c) {
            for (List list : (Collection<List>) danmakuView.h.values()) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DanmakuItem item = (DanmakuItem) list.get(i);
                    float f = item.textSize;
                    // Example: an item with textSize 0 is measured at defaultTextSize, and one
                    // with textSize 14 is measured at p(14).
                    float textSize = f > 0.0f ? danmakuView.p(f) : defaultTextSize;
                    danmakuView.m.setTextSize(textSize);
                    item.textWidth = danmakuView.m.measureText(item.text);
                }
            }
        }
    }
}
