package unnamed;

/**
 * Receives notice when a Class is added or removed.
 */
public interface ClassListener {

    void onClassAdded(com.tornerix.android.tv.bean.Class clazz);

    void onClassRemoved(com.tornerix.android.tv.bean.Class clazz);
}
