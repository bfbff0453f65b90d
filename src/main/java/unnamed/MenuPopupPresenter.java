/*
 * Presents a menu as a list popup and forwards item clicks and menu changes to an optional
 * listener; with no listener set, both events are dropped. A static lookup keeps a reflective
 * handle to PopupWindow's setTouchModal on API level 28 and below.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

import java.lang.reflect.Method;

public final class MenuPopupPresenter extends BasePresenter implements MenuView {
    public static final Method setTouchModalMethod;
    public MenuListener listener;

    public MenuPopupPresenter(Context context, AttributeSet set, int i, int i1) {
        super(context, set, i, i1);
    }

    @Override // unnamed.BasePresenter
    public final DropDownListView createMenuView(final Context context, final boolean b) {
        final ListPopup menuPopup;
        (menuPopup = new ListPopup(context, b)).setHoverListener(this);
        return menuPopup;
    }

    @Override // unnamed.MenuView
    public final void onItemClick(final MenuBuilder MenuBuilder, final MenuItem MenuItem) {
        final MenuListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(MenuBuilder, MenuItem);
        }
    }

    @Override // unnamed.MenuView
    public final void onMenuChanged(final MenuBuilder MenuBuilder, final MenuHolder MenuHolder) {
        final MenuListener listener = this.listener;
        if (listener != null) {
            listener.onMenuChanged(MenuBuilder, MenuHolder);
        }
    }

    static {
        Method declaredMethod;
        try {
            declaredMethod = null;
            // The method is looked up only on API level 28 or lower; on newer levels, or when the
            // lookup fails, setTouchModalMethod stays null, so callers must check for null.
            if (Build.VERSION.SDK_INT <= 28) {
                declaredMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[] { boolean.class });
            }
        }
        catch (NoSuchMethodException ex) {
            declaredMethod = null;
        }
        setTouchModalMethod = declaredMethod;
    }
}
