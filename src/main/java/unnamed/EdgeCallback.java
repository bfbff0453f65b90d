/*
 * Adjusts a bottom sheet's top padding whenever the sheet moves. Each callback recomputes the
 * padding from the sheet's current top and the inset's top. The padding from construction is kept
 * as the base, so repeated calls never add up.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet clear of the status bar when it is drawn edge to edge: while the sheet's
 * top is under the status bar, its top padding grows by the overlap.
 */
public final class EdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheet;
    public final WindowInsetsCompat insets;
    private final int initialPaddingTop;
    public Window window;

    public EdgeCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
        // Captured once, so the added overlap always starts from the original padding.
        this.initialPaddingTop = sheet.getPaddingTop();
    }

    public void setWindow(Window window) {
        this.window = window;
        // The padding is applied as soon as the window is known, before any slide or state change.
        setPaddingForPosition(this.sheet);
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        setPaddingForPosition(bottomSheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        setPaddingForPosition(bottomSheet);
    }

    private void setPaddingForPosition(View view) {
        int top = this.insets.getTop();
        // With a top inset of 24 and the sheet's top at 10, extra is 14 and the padding becomes
        // the base plus 14. At a top of 30 or more, extra is 0 and the base padding returns.
        int extra = view.getTop() < top ? top - view.getTop() : 0;
        view.setPadding(view.getPaddingLeft(), this.initialPaddingTop + extra, view.getPaddingRight(), view.getPaddingBottom());
    }
}
