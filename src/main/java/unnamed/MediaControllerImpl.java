/*
 * Keeps the controller's copy of what a connected session permits and derives the buttons to show
 * from it. A player command is allowed only when both the session and the player offer it. Both
 * button layouts keep only buttons that are available under the session commands and those player
 * commands. The media button layout is built on top of the resolved custom layout, so the custom
 * layout must be resolved first. Player events go out to every registered listener that can take
 * them.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller's state as the session last described it: the commands the session allows, the
 * player commands from session and player and their intersection (availableCommands), and the
 * custom and media button layouts resolved from them.
 */
public final class MediaControllerImpl {
    public final MediaController controller;
    public final EventListeners listeners = new EventListeners();
    public final ControllerStub stub = new ControllerStub(this);
    public boolean connected;
    public int interfaceVersion;
    /**
     * Every command set and layout starts empty, so before the session connects nothing is allowed
     * and no button shows.
     */
    public SessionCommands sessionCommands = SessionCommands.EMPTY;
    public PlayerCommands playerCommandsFromSession = PlayerCommands.EMPTY;
    public PlayerCommands playerCommandsFromPlayer = PlayerCommands.EMPTY;
    public PlayerCommands availableCommands = PlayerCommands.EMPTY;
    public ButtonLayout customLayout = ButtonLayout.EMPTY;
    public ButtonLayout mediaButtonLayout = ButtonLayout.EMPTY;
    public List<CommandConverter> buttonPreferences = new ArrayList<>();
    public List<CommandConverter> layoutButtons = new ArrayList<>();
    public Bundle sessionExtras = Bundle.EMPTY;

    public MediaControllerImpl(MediaController controller) {
        this.controller = controller;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getInterfaceVersion() {
        return interfaceVersion;
    }

    public PlayerCommands intersectCommands(PlayerCommands fromSession, PlayerCommands fromPlayer) {
        // A command counts only when both sides offer it.
        return fromSession.intersect(fromPlayer);
    }

    // The button preferences win over the layout when there are any; only buttons whose command
    // is allowed are kept.
    public static ButtonLayout resolveCustomLayout(List<CommandConverter> preferences, List<CommandConverter> layout, SessionCommands sessionCommands, PlayerCommands available, Bundle extras) {
        // With preferences [A] and layout [B, C], only A is checked. With no preferences, B and C
        // are checked, and each is kept or dropped in order.
        List<CommandConverter> source = preferences.isEmpty() ? layout : preferences;
        ArrayList<CommandConverter> buttons = new ArrayList<>();
        for (CommandConverter button : source) {
            if (button.isAvailable(sessionCommands, available)) {
                buttons.add(button);
            }
        }
        return new ButtonLayout(buttons);
    }

    // The media buttons are the resolved custom layout followed by the layout buttons it lacks.
    public static ButtonLayout resolveMediaButtonLayout(ButtonLayout customLayout, List<CommandConverter> layout, Bundle extras, SessionCommands sessionCommands, PlayerCommands available, int interfaceVersion) {
        // Works on a new list, so customLayout itself is left as it is.
        ArrayList<Object> buttons = new ArrayList<>(customLayout.buttons);
        for (CommandConverter button : layout) {
            // contains uses equals, so a layout button equal to one already present, or repeated
            // in layout, is added once. With custom [A] and layout [A, B], the result is [A, B]
            // when B is available.
            if (!buttons.contains(button) && button.isAvailable(sessionCommands, available)) {
                buttons.add(button);
            }
        }
        return new ButtonLayout(buttons);
    }

    public void handlePlayerEvents(SessionPlayer player, PlayerEvents events) {
        // Listeners that are not EventsListener are passed over without error.
        listeners.sendEvent(-1, listener -> {
            if (listener instanceof EventsListener) {
                ((EventsListener) listener).onEvents(player, events);
            }
        });
    }

    public interface EventsListener {
        void onEvents(SessionPlayer player, PlayerEvents events);
    }
}
