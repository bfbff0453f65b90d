/*
 * The popup must report whether it is showing and expose its list view.
 */
package unnamed;

/**
 * A popup that shows a list, to which touches can be forwarded.
 */
public interface ShowablePopup {

    boolean isShowing();

    void dismiss();

    ForwardingListView getListView();
}
