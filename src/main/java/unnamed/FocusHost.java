/*
 * One callback; each screen decides what refreshing its items' focus handling involves.
 */
package unnamed;

/**
 * A screen whose list items get their focus handling again after each layout of the list.
 */
public interface FocusHost {
    void refreshFocus();
}
