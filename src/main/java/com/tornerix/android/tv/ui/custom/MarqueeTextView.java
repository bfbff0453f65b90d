/*
 * Text view that loops an overflowing first line horizontally, drawing the layout itself whenever
 * scrollOffset is positive. Attaching while shown, changing the text and becoming shown each call
 * stopScroll, which removes the posted scrollRunnable, cancels any animator and zeroes the offset,
 * and then post scrollRunnable again after 2000 ms; hiding and detaching only stop. onDraw shifts
 * the text left by scrollOffset and, once the trailing gap reaches the view, draws a second copy
 * one scroll distance further right.
 */
package com.tornerix.android.tv.ui.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ResumeRunnable;

public class MarqueeTextView extends AppCompatTextView {
    public static final int DEFAULT_FLAG = 0;
    public final ResumeRunnable scrollRunnable;
    public ValueAnimator animator;
    public float scrollOffset;

    public MarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollRunnable = new ResumeRunnable(this, 11);
        // Turns off ellipsizing, so the layout keeps the full first line that the overflow check
        // and the scroll distances measure.
        setEllipsize(null);
    }

    /**
     * 获取可用的文本范围
     */
    public float getAvailableWidth() {
        // getMeasuredWidth() 是含有padding的，所以需要减去
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // 判断第一行+第一段空白位置的宽度 作为重复起点（scrollOffset = xScrollDistance := 起点偏移量）
    public float getScrollDistance() {
        // First-line width plus a gap of one third of the usable width: with a line of 500 and a
        // usable width of 300, the distance is 600. It is 0 without a layout or a width.
        return (getLayout() != null && getWidth() != 0) ?
                (getLayout().getLineWidth(0) + (getAvailableWidth() / 3)) : 0;
    }

    public void stopScroll() {
        removeCallbacks(scrollRunnable);
        ValueAnimator oldAnimator = animator;
        animator = null;
        if (oldAnimator != null) oldAnimator.cancel();
        // Redraws only when there was an offset to clear.
        if (scrollOffset != 0) {
            scrollOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            stopScroll();
            if (isShown()) postDelayed(scrollRunnable, 2000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        Layout layout = getLayout();
        // Plain drawing when there is nothing to scroll: no layout, no offset, no width, or a
        // first line that fits.
        if (layout == null || scrollOffset <= 0 || getLayout() == null ||
                getWidth() == 0 || getLayout().getLineWidth(0) <= getAvailableWidth()) {
            super.onDraw(canvas);
            return;
        }

        canvas.save();
        // Clipped to the compound padding so the shifted text never paints over the padding or
        // compound drawables.
        canvas.clipRect(getCompoundPaddingLeft(), 0, getWidth() - getCompoundPaddingRight(), getHeight());
        float xOffset = getCompoundPaddingLeft();
        int verticalOffset = getExtendedPaddingTop();
        final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        // Repeats the text view's vertical placement: a box of 60 and text of 40 leave 20, which
        // adds 10 when centered and 20 at the bottom.
        if (verticalGravity != Gravity.TOP) {
            final int boxHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
            int textHeight = layout.getHeight();
            int hspace = boxHeight - textHeight;
            if (hspace > 0) {
                if (verticalGravity == Gravity.BOTTOM) verticalOffset += hspace;
                else verticalOffset += hspace / 2;
            }
        }
        canvas.translate(xOffset, verticalOffset);

        // 按滚动偏移量向左平移后绘制文本
        canvas.translate(-scrollOffset, 0);
        layout.draw(canvas, null, null, 0);

        // 文本尾部滚入可见区域后，在其后再绘制一份文本以实现循环
        float xOffset2 = scrollOffset;
        // The offset past which the second copy's start crosses the right edge: 500 - 300 + 100 =
        // 300 in the example above. At offset 350 the first copy ends at 150 and the second starts
        // at 250; at offset 600 the copy sits where the original sits at offset 0, so the loop
        // joins without a jump.
        float xScrollEachAnimator = (getLayout() != null && getWidth() != 0) ?
                getLayout().getLineWidth(0) - getAvailableWidth() + (getAvailableWidth() / 3) : Float.MAX_VALUE;
        if (xOffset2 > xScrollEachAnimator) {
            canvas.translate(getScrollDistance(), 0);
            layout.draw(canvas, null, null, 0);
        }
        canvas.restore();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        stopScroll();
        // Any text change restarts the scroll from offset 0 after the delay.
        if (isShown()) postDelayed(scrollRunnable, 2000);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            stopScroll();
            if (isShown()) postDelayed(scrollRunnable, 2000);
        } else stopScroll();
    }
}
