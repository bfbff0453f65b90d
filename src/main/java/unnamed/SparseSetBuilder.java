/*
 * One holder class used in two ways, depending on what target holds. With a SparseBooleanArray it
 * is a one-shot builder: ids are added, then build wraps the array in Data, and built blocks any
 * later add or build. With a main-looper Handler, runOrPost uses built as a running flag.
 * Constructor kind 3 gives the array, kind 4 gives the handler, and any other kind leaves target
 * null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

public final class SparseSetBuilder {
    /**
     * Means already built for the array use, and a task currently running for the handler use.
     */
    public boolean built;
    public Object target;

    public SparseSetBuilder() {
        super();
    }

    public SparseSetBuilder(int kind) {
        super();
        switch (kind) {
            case 3: {
                this.initFields(new SparseBooleanArray(), false);
                return;
            }
            case 4: {
                this.initFields(new Handler(Looper.getMainLooper(), new HandlerCallback(1)), false);
                return;
            }
            default: {
                break;
            }
        }

        this.initFields(null, false);
    }

    public SparseSetBuilder(Object value, boolean flag) {
        super();
        this.initFields(value, flag);
    }

    public SparseSetBuilder(boolean isBuilt, String value) {
        this.initFields(value, isBuilt);
    }

    private void initFields(Object value, boolean flag) {
        this.built = flag;
        this.target = value;
    }

    /**
     * checkState rejects adds after build. append stores true under the id and is cheapest when
     * ids arrive in increasing order.
     */
    public void add(int id) {
        Check.checkState(!this.built);
        ((SparseBooleanArray) this.target).append(id, true);
    }

    /**
     * Adds iconSet.get(i) for each index below iconSet.flags.size().
     */
    public void addFrom(Data iconSet) {
        int i;
        for(i = 0; i < iconSet.flags.size(); ++i) {
            this.add(iconSet.get(i));
        }
    }

    public void addAll(int... ids) {
        int i;
        for(i = 0; i < ids.length; ++i) {
            this.add(ids[i]);
        }
    }

    /**
     * Marks built before wrapping the array, so a second build or any later add fails checkState.
     */
    public Data build() {
        Check.checkState(!this.built);
        this.built = true;
        return new Data(((SparseBooleanArray)this.target));
    }

    // Runs the task inline unless already running or asked to post it to the handler.
    public synchronized void runOrPost(PendingTask task, boolean asyncFlush) {
        if(this.built || asyncFlush) {
            ((Handler)this.target).obtainMessage(1, ((Object)task)).sendToTarget();
        }
        else {
            // The old value is restored after the task, so once an inline run ends, later calls
            // run inline again; a call made while the task runs sees true and posts message 1 to
            // the handler.
            boolean previous = this.built;
            this.built = true;
            task.run();
            this.built = previous;
        }
    }
}
