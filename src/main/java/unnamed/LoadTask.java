/*
 * load does the blocking work and reports failure as an IOException.
 */
package unnamed;

import java.io.IOException;

/** A piece of loading work run on a loader thread; cancelLoad asks a running load to stop. */
public interface LoadTask {
    void cancelLoad();

    void load() throws IOException;
}
