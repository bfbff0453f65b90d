/*
 * One method that delivers the picked value to the opener.
 */
package unnamed;

/**
 * Implemented by the screen that opened a pick-one dialog (such as the theme color dialog): told
 * which value was picked.
 */
public interface SelectionCallback {
    void onSelect(int value);
}
