/*
 * A mutable raw list owned by the store; nothing here clears it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The request headers the loaded configs name ("headers"), each load's appended to the last. */
public final class HeaderStore {

    public final List headers = new ArrayList();
}
