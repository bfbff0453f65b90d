/*
 * Links a menu item to the MenuModel that holds it.
 */
package unnamed;

/**
 * A menu item together with the menu that holds it.
 */
public class MenuHolder {
    public MenuModel menu;
}
