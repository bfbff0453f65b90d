/*
 * An immutable key that ties a returned result back to the fragment and the request that started
 * it.
 */
package unnamed;

/**
 * A request a fragment launched for a result: who asked (the fragment's id) and its request code.
 */
public final class LaunchRecord {
    public final String who;
    public final int requestCode;

    public LaunchRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
