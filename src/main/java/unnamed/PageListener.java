/*
 * Four callbacks for a pager. The state and the items list are passed raw, with no meaning fixed
 * here.
 */
package unnamed;

import java.util.List;

/**
 * Hears a pager: scrolling (position and offset), the selected page, the scroll state and a
 * changed list of pages.
 */
public interface PageListener {
    void onScrolled(int position, float offset);

    void onSelected(int position);

    void onStateChanged(int state);

    void onItemsChanged(List items);
}
