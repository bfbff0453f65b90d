/*
 * Shows the configured DoH servers in a list, with the stored server selected. The list is built
 * from the registry's doh list. A click goes through the adapter to this dialog as its
 * DohListener.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the config's DNS-over-HTTPS servers over the settings screen, the stored one selected;
 * a click (ClickDispatcher kind 3) applies and stores the server and closes the dialog.
 */
public final class DohDialog extends BaseDialogFragment implements DohListener {

    @Override
    public DialogBuilder onCreateDialog() {
        RecyclerView recycler = new RecyclerView(requireContext());
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        VodHomeAdapter adapter = new VodHomeAdapter(this);
        // The selection is set before setAdapter, so the first bind already shows it.
        adapter.selected = indexOfStored();
        recycler.setAdapter(adapter);
        return createBuilder().setView(recycler);
    }

    // The stored server's position in the list by URL, or -1.
    private static int indexOfStored() {
        // The stored value is the JSON that DnsConfig.toString writes. An empty value means no
        // server was ever chosen, and then nothing is selected.
        String stored = Prefs.getString("doh");
        if (TextUtils.isEmpty(stored)) return -1;
        String url = DnsConfig.objectFrom(stored).getUrl();
        for (int i = 0; i < SiteRegistry.shared.getDohList().size(); i++) {
            // Servers are matched by URL, not by name, so a renamed entry keeps its selection.
            if (SiteRegistry.shared.getDohList().get(i).getUrl().equals(url)) return i;
        }
        return -1;
    }
}
