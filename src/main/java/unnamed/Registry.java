package unnamed;

/**
 * Sent to each listener of a listener set once a round of events is over, with the events of
 * that round.
 */
public interface Registry {

    void dispatch(Object listener, Data flags);
}
