/*
 * A base for holders whose subclasses implement lifecycle callbacks and task creation against a
 * HolderDatabase. The three constructors give source and errors different types: two new lists,
 * two strings, or a HolderSource with a new HolderState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ResultHolder {
    public final Object source;
    public final Object errors;
    public int mode;

    public ResultHolder(int source) {
      this.source = new ArrayList();
      this.errors = new ArrayList();
      this.mode = source;
    }

    /**
     * errors is cast to ArrayList, so only holders built with the int constructor can record
     * errors here. Holders from the other constructors throw ClassCastException here and in
     * getErrors.
     */
    public void addError(Exception exception) {
        ((ArrayList) this.errors).add(exception);
    }

    public List getErrors() {
        // Returns a read-only view, so callers see later additions but cannot modify the list
        // themselves.
        return Collections.unmodifiableList((ArrayList) this.errors);
    }

    public ResultHolder(int mode, String source, String errors) {
        this.mode = mode;
        this.source = source;
        this.errors = errors;
    }

    public ResultHolder(HolderSource source) {
        this.mode = 0;
        this.errors = new HolderState();
        this.source = source;
    }

    public abstract void onOpen(HolderDatabase database);

    public abstract void onClose(HolderDatabase database);

    public abstract void onSeek(HolderDatabase database);

    public abstract void onPause(HolderDatabase database);

    public abstract void onResume(HolderDatabase database);

    public abstract void onFinish(HolderDatabase database);

    public abstract HolderTask createTask(HolderDatabase database);

}
