/*
 * Turns one stored state change into a call on a PlayerEventListener, chosen by mode. The
 * constructor takes the state, the value and the mode, in that order.
 */
package unnamed;

public final class PlayerStateChangeAction implements EventAction {
    public final int mode;
    public final PlayerState owner;
    public final Integer value;

    public PlayerStateChangeAction(PlayerState playerState, Integer num, int i) {
        this.mode = i;
        this.owner = playerState;
        this.value = num;
    }

    /**
     * Mode 0 reports a timeline change, mode 1 a playWhenReady change, and anything else a
     * position discontinuity. value sits at a different argument position in each call, and owner
     * fields are read at invoke time.
     */
    @Override
    public final void invoke(Object obj) {
        int mode = this.mode;
        Integer value = this.value;
        PlayerState owner = this.owner;
        // obj must be a PlayerEventListener, or the cast throws ClassCastException.
        PlayerEventListener listener = (PlayerEventListener) obj;
        // value is unboxed to int in every branch, so a null value throws NullPointerException;
        // any mode but 0 or 1, e.g. 2, is a discontinuity.
        switch (mode) {
            case 0:
                listener.onTimelineChanged(owner.timeline, value);
                break;
            case 1:
                listener.onPlayWhenReadyChanged(value, owner.playWhenReady);
                break;
            default:
                listener.onPositionDiscontinuity(owner.previousPosition, owner.currentPosition, value);
                break;
        }
    }
}
