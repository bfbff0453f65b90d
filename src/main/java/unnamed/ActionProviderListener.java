/*
 * Relays an ActionProvider's visibility changes to a menu, marking it stale and asking it to
 * notify of the change.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderListener implements ActionProvider.VisibilityListener {
    public final ActionProvider provider;

    public Holder owner;

    public ActionProviderListener(ActionOwner actionOwner, ActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        // Nothing here assigns owner; until it is set, visibility changes are dropped.
        if (this.owner != null) {
            MenuModel menuItem = ((MenuHolder) this.owner.value).menu;
            menuItem.stale = true;
            menuItem.notifyChanged(true);
        }
    }
}
