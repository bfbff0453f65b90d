/*
 * Adapts one handler type to another. handle wraps the ControllerInfo in a new ControllerRecord
 * and calls handlePeriod with the same controller and sequence. dispatch defaults to doing
 * nothing, so implementers only have to write handlePeriod.
 */
package unnamed;

/**
 * Handles a controller's request on the session side (ControllerRecord names the caller) and
 * returns the pending result; also usable where a ControllerRequestHandler is expected.
 */
public interface PeriodHandler extends DispatchListener, ControllerRequestHandler {
    Object handlePeriod(PlayerController controller, ControllerRecord record, int sequence);

    @Override
    default Object handle(PlayerController controller, ControllerInfo info, int sequence) {
        return handlePeriod(controller, new ControllerRecord(info), sequence);
    }

    @Override
    default void dispatch(PlayerSnapshot snapshot, ControllerRecord controller) {
    }
}
