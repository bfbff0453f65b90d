/*
 * Applies a stored integer to the owner's player controller when handle runs. Type 0 converts the
 * integer to a mode and sets it, and any other type converts it to an option. Both paths call
 * ensureReady on the controller before using its player, and the controller info argument is not
 * read.
 */
package unnamed;

public final class PlayerAction implements ActionHandler
{
    public final PlayerOwner owner;
    public final int type;
    public final int value;
    
    public PlayerAction(final PlayerOwner owner, final int value, final int type) {
        this.type = type;
        this.owner = owner;
        this.value = value;
    }
    
    @Override
    public final void handle(final ControllerInfo controllerInfo) {
        final int type = this.type;
        final int value = this.value;
        final PlayerOwner owner = this.owner;
        switch (type) {
            default: {
                final PlayerController controller = owner.controller;
                controller.ensureReady();
                controller.player.setOption(PlayerCommand.toOption(value));
                return;
            }
            case 0: {
                final PlayerController controller2 = owner.controller;
                controller2.ensureReady();
                controller2.player.setMode(PlayerCommand.toMode(value));
                return;
            }
        }
    }
}
