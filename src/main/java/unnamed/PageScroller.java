/*
 * Tracks the last requested page and the known total. It triggers a request when the last laid-out
 * row is within THRESHOLD of the adapter's end and no request is already in flight.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Result;

/**
 * Asks for the next page when a list is scrolled near its end. pager.accepts(page) requests page
 * and returns whether it did; update(result) is called when a page arrives.
 */
public final class PageScroller extends RecyclerView.OnScrollListener {

    // How close to the end (in items) the next page is asked for.
    private static final int THRESHOLD = 4;

    public final StringPredicate pager;
    /**
     * The last page requested or shown. Paging starts at 1, so the first scroll asks for page 2.
     */
    public int page = 1;
    /**
     * 0 means the total is unknown, which hasMore treats as more pages to come.
     */
    public int pageCount;
    public boolean loading;

    public PageScroller(StringPredicate pager) {
        this.pager = pager;
    }

    /** A page arrived: loading ends; an empty page or the last page ends paging. */
    public void update(Result result) {
        loading = false;
        // A null or empty page caps pageCount at the current page, ending paging. A positive page
        // count replaces the total. Zero or a negative count leaves it as it was.
        if (result == null || result.getList().isEmpty()) pageCount = page;
        else if (result.getPageCount() > 0) pageCount = result.getPageCount();
    }

    public boolean hasMore() {
        // Example: with pageCount 5, page 4 gives true and page 5 gives false.
        return pageCount == 0 || page < pageCount;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        // loading blocks duplicate requests while one is in flight. update clears it.
        if (loading || !hasMore()) return;
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (manager == null || adapter == null || manager.getChildCount() == 0) return;
        // The adapter position of the last child laid out, which is the furthest row on screen.
        int last = view.getChildAdapterPosition(manager.getChildAt(manager.getChildCount() - 1));
        // Example: with 20 items, a last position of 15 returns early, while 16 triggers the
        // request.
        if (last < adapter.getItemCount() - THRESHOLD) return;
        // page advances only when the pager accepts, so a refused request is retried on the next
        // scroll.
        if (pager.accepts(String.valueOf(page + 1))) {
            loading = true;
            page++;
        }
    }
}
