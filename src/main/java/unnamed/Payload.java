package unnamed;

/** The data a timed entry carries. */
public interface Payload {
}
