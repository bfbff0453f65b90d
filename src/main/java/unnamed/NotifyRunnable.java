/*
 * Runs a deferred update of a TargetGroup. Kind 0 only calls update; any other kind first applies
 * the pending value to every target, sets applied and then calls update.
 */
package unnamed;

public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final TargetGroup owner;

    public NotifyRunnable(TargetGroup owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TargetGroup owner = this.owner;
        switch (kind) {
            case 0:
                owner.update();
                break;
            default:
                for (Target targetView : owner.targets) {
                    targetView.apply(owner.pendingValue);
                }
                owner.applied = true;
                owner.update();
        }
    }
}
