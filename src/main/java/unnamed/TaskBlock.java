package unnamed;

/** A block of work that a dispatcher runs later. */
public interface TaskBlock extends Runnable {
}
