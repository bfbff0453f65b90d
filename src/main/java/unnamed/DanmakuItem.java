/*
 * Immutable danmaku comment, its time held by TimedSample, plus mutable layout fields that the
 * view fills in.
 */
package unnamed;

/**
 * One danmaku comment. type follows the common danmaku file format: 1-3 scroll, 4 bottom, 5 top.
 * textSize <= 0 means the view's default size; textWidth, line and shownAt are set by the view.
 */
public final class DanmakuItem extends TimedSample {
    public static final int TYPE_SCROLL = 1;
    public static final int TYPE_BOTTOM = 4;
    public static final int TYPE_TOP = 5;

    public final int type;
    public final int color;
    public final float textSize;
    public final String text;
    public float textWidth;
    public int line;
    public long shownAt;

    public DanmakuItem(long time, int type, int color, float textSize, String text) {
        super(time);
        this.type = type;
        this.color = color;
        this.textSize = textSize;
        this.text = text;
    }

    /**
     * Any type other than 4 or 5 counts as scrolling, including 1 to 3 and unknown codes.
     */
    public boolean isScroll() {
        return type != TYPE_BOTTOM && type != TYPE_TOP;
    }
}
