/*
 * Keeps kind and task in public final fields; run always builds a new BackupTask of kind 0 around
 * task's callback and runs it on the calling thread.
 */
package unnamed;

/**
 * Runs a backup off the main thread. Kind 0 writes the backup and tells the task's callback how
 * it went.
 */
public final class BackupRunnable implements Runnable {

    public final int kind;
    public final BackupTask task;

    public BackupRunnable(int kind, BackupTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        new BackupTask(0, task.callback).run();
    }
}
