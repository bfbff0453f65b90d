package unnamed;

/** An event that sinks receive when they accept it. */
public interface Event {
}
