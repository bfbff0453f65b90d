/*
 * Carries one controller event to a listener, and the listener is cast when the event is
 * delivered.
 */
package unnamed;

/** Kind 0 tells a controller listener that the available commands changed. */
public final class ControllerEvent implements ListenerEvent {
    public final MediaControllerImpl controller;
    public final int kind;

    public ControllerEvent(MediaControllerImpl controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    /**
     * The commands are read from the controller at delivery time, not when the event was created,
     * so the listener gets the current value.
     */
    @Override
    public void invoke(Object listener) {
        ((Listener) listener).onAvailableCommandsChanged(controller.availableCommands);
    }

    public interface Listener {
        void onAvailableCommandsChanged(PlayerCommands commands);
    }
}
