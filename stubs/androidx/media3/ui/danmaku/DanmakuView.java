package androidx.media3.ui.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.DanmakuItem;

/**
 * Stand-in for the danmaku overlay the app's maker added to media3 (the real media3 has no
 * androidx.media3.ui.danmaku). It draws the items it is given: scrolling ones cross the view from
 * right to left in durationMs, top and bottom ones stay centred for durationMs. The one-letter
 * members keep the names the app calls: c is the lock, h the items on screen by type, m the shared
 * paint, p converts a size in sp to pixels, e clears the screen.
 */
public class DanmakuView extends View {
    public final Object c = new Object();
    public final HashMap<Integer, List> h = new HashMap<>();
    public final Paint m = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float textSize;
    public long durationMs = 8000;
    public int maxLines = 12;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textSize = p(22);
        this.m.setTextSize(this.textSize);
        this.m.setShadowLayer(2f, 1f, 1f, 0xFF000000);
    }

    // A size in sp as pixels.
    public float p(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    // Removes every item from the screen.
    public void e() {
        synchronized (c) {
            h.clear();
        }
        postInvalidate();
    }

    // Puts an item on screen now, on the first line not in use by its kind.
    public void add(DanmakuItem item) {
        synchronized (c) {
            m.setTextSize(item.textSize > 0 ? p(item.textSize) : textSize);
            item.textWidth = m.measureText(item.text);
            item.shownAt = SystemClock.uptimeMillis();
            int key = item.isScroll() ? DanmakuItem.TYPE_SCROLL : item.type;
            List<DanmakuItem> list = h.computeIfAbsent(key, k -> new ArrayList<DanmakuItem>());
            item.line = freeLine(list, item.shownAt);
            list.add(item);
        }
        postInvalidate();
    }

    private int freeLine(List<DanmakuItem> list, long now) {
        boolean[] used = new boolean[maxLines];
        for (DanmakuItem other : list) {
            // A scrolling line is free again once the last item on it has fully entered the view.
            boolean busy = !other.isScroll() || (now - other.shownAt) * (getWidth() + other.textWidth) / durationMs < other.textWidth + 20;
            if (busy && other.line < maxLines) used[other.line] = true;
        }
        for (int i = 0; i < maxLines; i++) if (!used[i]) return i;
        return (int) (now % maxLines);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float lineHeight = textSize * 1.3f;
        boolean running = false;
        synchronized (c) {
            for (List<DanmakuItem> list : (Iterable<List<DanmakuItem>>) (Iterable) h.values()) {
                Iterator<DanmakuItem> iterator = list.iterator();
                while (iterator.hasNext()) {
                    DanmakuItem item = iterator.next();
                    long age = now - item.shownAt;
                    if (age > durationMs) {
                        iterator.remove();
                        continue;
                    }
                    m.setTextSize(item.textSize > 0 ? p(item.textSize) : textSize);
                    m.setColor(0xFF000000 | item.color);
                    float x;
                    float y;
                    if (item.isScroll()) {
                        x = getWidth() - age * (getWidth() + item.textWidth) / durationMs;
                        y = lineHeight * (item.line + 1);
                    } else {
                        x = (getWidth() - item.textWidth) / 2;
                        y = item.type == DanmakuItem.TYPE_TOP ? lineHeight * (item.line + 1) : getHeight() - lineHeight * item.line - lineHeight / 3;
                    }
                    canvas.drawText(item.text, x, y, m);
                    running = true;
                }
            }
        }
        if (running) postInvalidateOnAnimation();
    }
}
