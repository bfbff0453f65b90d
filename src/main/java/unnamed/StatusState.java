package unnamed;

/** A state of a task that has not completed yet; ActiveStatus is the one that is running. */
public interface StatusState {
}
