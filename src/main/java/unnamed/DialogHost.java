/*
 * Lets the player's dialogs reach the host screen's FragmentManager without knowing the screen's
 * class.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * A screen that hosts the player's dialogs (EngineSelectDialog): their fragment manager.
 */
public interface DialogHost {

    FragmentManager fragmentManager();
}
