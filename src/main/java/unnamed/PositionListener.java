/*
 * Forwards a long value to the owner's player, choosing the call by type. Type 0 uses
 * applyPosition, and any other type uses applyAlternatePosition.
 */
package unnamed;

import java.util.function.LongConsumer;

public final class PositionListener implements LongConsumer {
    public final int type;
    public final DanmakuLoader owner;

    public PositionListener(DanmakuLoader owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(long value) {
        int kind = type;
        DanmakuLoader providerImpl = owner;

        switch (kind) {
            case 0: {
                // Each call runs only when the player reports the matching command (39 or 37) as
                // available. Otherwise the value is dropped without any signal.
                boolean valid = providerImpl.exoPlayer.isCommandAvailable(39);

                if (valid) {
                    providerImpl.exoPlayer.applyPosition(value);
                }
                break;
            }
            default: {
                boolean valid = providerImpl.exoPlayer.isCommandAvailable(37);

                if (valid) {
                    providerImpl.exoPlayer.applyAlternatePosition(value);
                }
                break;
            }
        }
    }
}
