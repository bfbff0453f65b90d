/*
 * Draws its own blinking caret with one Runnable that reposts itself. restartBlink cancels any
 * pending tick, uses shouldBlink to decide whether the caret shows, and schedules the next tick.
 * toggleCaret flips the caret every BLINK ms until shouldBlink turns false. Attach, detach, focus,
 * visibility and selection changes restart or stop the cycle, and onDraw paints the caret only
 * while caretOn is set.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search keyword field. Focus usually sits on the on-screen keyboard that types into it, where
 * the system caret is not shown; while flicker is enabled and the field is not focused, it draws
 * a caret of its own at the selection, blinking every BLINK ms.
 */
public class CustomSearchView extends AppCompatEditText {

    public static final long BLINK = 500;

    private final Paint caretPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keeping a single Runnable instance lets removeCallbacks cancel exactly the pending tick.
     */
    private final Runnable blink = this::toggleCaret;
    private boolean flickerEnabled = true;
    private boolean caretOn;

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlickerEnabled(boolean enabled) {
        if (flickerEnabled == enabled) return;
        flickerEnabled = enabled;
        restartBlink();
    }

    private boolean shouldBlink() {
        return flickerEnabled && !isFocused() && isAttachedToWindow() && getVisibility() == VISIBLE;
    }

    private void restartBlink() {
        // Removing any pending tick first keeps only one tick queued, so repeated restarts do not
        // speed up the blink.
        removeCallbacks(blink);
        caretOn = shouldBlink();
        if (caretOn) postDelayed(blink, BLINK);
        invalidate();
    }

    private void toggleCaret() {
        // Once blinking is no longer wanted, the caret is hidden and no tick is posted, which ends
        // the cycle.
        if (!shouldBlink()) {
            caretOn = false;
        } else {
            caretOn = !caretOn;
            postDelayed(blink, BLINK);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are removed so that none runs on a detached view.
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        restartBlink();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        restartBlink();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A moved caret shows at once, so typing does not land in an off phase.
        if (flickerEnabled && !isFocused() && isAttachedToWindow()) restartBlink();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (!caretOn || layout == null) return;
        // A negative selection end, meaning no selection, puts the caret after the last character.
        int offset = getSelectionEnd() < 0 ? length() : getSelectionEnd();
        int line = layout.getLineForOffset(offset);
        // top is where the text layout starts inside the view: the top padding plus any offset
        // from vertical gravity.
        int top = getExtendedPaddingTop() + verticalOffset(layout);
        float x = getCompoundPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // The caret is 2 dp wide but at least 1 px; at density 1.5 it is 3 px.
        float width = Math.max(1f, getResources().getDisplayMetrics().density * 2);
        // The caret uses the current text colour, so it follows the text's state colours.
        caretPaint.setColor(getCurrentTextColor());
        canvas.drawRect(x, top + layout.getLineTop(line), x + width, top + layout.getLineBottom(line), caretPaint);
    }

    private int verticalOffset(Layout layout) {
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        // free is the height left in the box after the text. A 60 px box holding 40 px of text
        // leaves 20, which gives 20 for bottom gravity, 10 when centred and 0 at the top.
        int free = box - layout.getHeight();
        if (free <= 0) return 0;
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) return free;
        if (gravity == Gravity.CENTER_VERTICAL) return free / 2;
        return 0;
    }
}
