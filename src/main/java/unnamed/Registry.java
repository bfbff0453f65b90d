/*
 * Declares the callback a listener set uses to hand a finished round's events to each listener. It
 * also holds one shared ControllerRegistry, created when the interface is first initialised.
 */
package unnamed;

/**
 * Sent to each listener of a listener set once a round of events is over, with the events of
 * that round.
 */
public interface Registry {

    // The registry whose store keeps the spider addresses the configs name.
    ControllerRegistry controllers = new ControllerRegistry();

    void dispatch(Object listener, Data flags);
}
