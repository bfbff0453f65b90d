/*
 * Callback that refreshes shown switch states from settings that just changed.
 */
package unnamed;

/** Something whose shown state follows settings that just changed (such as danmaku switches). */
public interface StateRefresher {
    void updateSwitchStates();
}
