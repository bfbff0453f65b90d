/*
 * Callback contract for menu hover events; MenuListener has the same two methods with empty
 * bodies.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told when the pointer moves onto a menu item, or the hovered item changes.
 */
public interface MenuView {

    void onItemClick(MenuBuilder menu, MenuItem item);

    void onMenuChanged(MenuBuilder menu, MenuHolder item);
}
