package unnamed;

/**
 * Receives notice when a Class is added or removed.
 */
public interface ClassListener {

    default void onClassAdded(com.tornerix.android.tv.bean.Class clazz) { onClassReselected(clazz); }

    default void onClassRemoved(com.tornerix.android.tv.bean.Class clazz) { onClassSelected(clazz); }

    // A category chip was clicked: its category loads even when it is already shown. (The chip
    // adapters call it onClassRemoved; a screen implements one name or the other.)
    default void onClassSelected(com.tornerix.android.tv.bean.Class clazz) {
    }

    // A category chip took the focus: its category loads unless it is already shown. (The chip
    // adapters call it onClassAdded.)
    default void onClassReselected(com.tornerix.android.tv.bean.Class clazz) {
    }
}
