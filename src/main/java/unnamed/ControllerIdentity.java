/*
 * Holds one controller's package name, process id and user id, all set once and never changed.
 */
package unnamed;

/**
 * Who a controller is: its package, process and user ids.
 */
public final class ControllerIdentity {
    public final String packageName;
    public final int pid;
    public final int uid;

    public ControllerIdentity(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
