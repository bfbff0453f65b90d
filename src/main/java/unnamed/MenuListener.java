/*
 * A menu hover listener whose two callbacks do nothing by default; it keeps the InputContentSource
 * it is given, for subclasses to use.
 */
package unnamed;

/** Content an input method commits, reached through its implementation. */
public class MenuListener {
    public final InputContentSource impl;

    public MenuListener(InputContentSource impl) {
        this.impl = impl;
    }

    // As a menu popup's hover listener: told when the pointer enters an item or the hovered item
    // changes; a subclass acts on them.
    public void onItemClick(androidx.appcompat.view.menu.MenuBuilder menu, android.view.MenuItem item) {
    }

    /**
     * Empty by default, like onItemClick.
     */
    public void onMenuChanged(androidx.appcompat.view.menu.MenuBuilder menu, MenuHolder item) {
    }
}
