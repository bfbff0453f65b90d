/*
 * Hands over a list of items together with the session and the requesting controller's info.
 */
package unnamed;

import java.util.List;

/**
 * Receives items a controller asked for, on the session's thread.
 */
public interface ItemsCallback {
    void deliver(Object session, ControllerInfo info, List items);
}
