/*
 * Passes all four style arguments to ListPopupWindow's constructor and leaves createMenuView,
 * which builds the drop-down list view, to subclasses.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * AppCompat's list popup window, whose drop-down list a subclass creates.
 */
public abstract class BasePresenter extends ListPopupWindow {

    public BasePresenter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract DropDownListView createMenuView(Context context, boolean hijackFocus);
}
