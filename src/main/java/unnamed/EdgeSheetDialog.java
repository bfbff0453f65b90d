/*
 * Provides a bottom sheet dialog that keeps its sheet view and behavior once content is set. The
 * edge callback is held as a field, so an old one can be removed when the insets change. A
 * reflective helper exposes the behavior's callback list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A bottom sheet dialog drawn edge to edge: its sheet, the sheet's behavior and the callback that
 * keeps the sheet clear of the status bar (edgeCallback, replaced when the insets change).
 */
public class EdgeSheetDialog extends BottomSheetDialog {
    public FrameLayout sheet;
    public BottomSheetBehavior<FrameLayout> behavior;
    public EdgeCallback edgeCallback;

    public EdgeSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The sheet is looked up only after super.setContentView, because until then the dialog's
        // container does not hold it.
        this.sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        this.behavior = getBehavior();
    }

    /**
     * The behavior's own callback list, so a callback can be checked for before it is added.
     * Material keeps it private; an empty list is given if it cannot be reached.
     */
    public static ArrayList callbacksOf(BottomSheetBehavior behavior) {
        // The returned list is the behavior's own, so changing it changes which callbacks the
        // behavior calls.
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("callbacks");
            field.setAccessible(true);
            return (ArrayList) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            // The empty list is a new object, so anything added to it never reaches the behavior.
            return new ArrayList();
        }
    }
}
