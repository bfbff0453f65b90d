/*
 * Mutable holder grouping an item list with started and finished flags and a result.
 */
package unnamed;

import java.util.ArrayList;

public final class Bucket {
    public final ArrayList items;
    public boolean started;
    public boolean finished;
    public Object result;
    public Bucket() {
        this.items = new ArrayList();
    }
}
