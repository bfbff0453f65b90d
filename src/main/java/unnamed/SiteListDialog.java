/*
 * Shows the sites in a vertical RecyclerView built in onCreateDialog. initView then scrolls to the
 * current home site, so it is in view when the dialog opens. adapter must be set before the dialog
 * is created, since it is handed to the list at once.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Site;

import java.util.function.Consumer;

/**
 * Lists the sites (adapter, set before show); the picked site goes to callback and the dialog
 * closes.
 */
public final class SiteListDialog extends BaseDialogFragment {

    public Consumer<Object> callback;
    public SiteAdapter adapter;
    public RecyclerView recycler;

    @Override
    public DialogBuilder onCreateDialog() {
        recycler = new RecyclerView(requireContext());
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(adapter);
        return createBuilder().setView(recycler);
    }

    @Override
    public void initView() {
        // indexOf compares with equals and gives -1 when home is not in the list; then no scroll
        // happens.
        int home = adapter.items.indexOf(SiteRegistry.shared.getHome());
        if (home >= 0) recycler.scrollToPosition(home);
    }

    /** The user picked site: the callback gets it, then the dialog closes. */
    public void onSiteClick(Site site) {
        if (callback != null) callback.accept(site);
        dismissInternal(false, false);
    }
}
