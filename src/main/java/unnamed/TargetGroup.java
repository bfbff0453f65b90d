/*
 * Shared state of a group: its list of targets, the value waiting to be applied and the applied
 * flag. Each subclass decides what update refreshes.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Targets that receive one pending value together; applied tells that it reached them, and
 * update refreshes whatever shows the group's state.
 */
public abstract class TargetGroup {
    public final ArrayList<Target> targets = new ArrayList<>();
    public Object pendingValue;
    public boolean applied;

    public abstract void update();
}
