/*
 * Hosts a dialog fragment's views: while the parent host is attached, lookups and attachment go to
 * the parent, otherwise to the fragment's dialog or removal state.
 */
package unnamed;

import android.view.View;

public final class DialogViewHost extends ViewHost {
	public final HostFragment fragment;
	public final HostActivity parentHost;

	public DialogViewHost(HostFragment fragment, HostActivity parentHost) {
		super(0);
		this.fragment = fragment;
		this.parentHost = parentHost;
	}

	@Override
	public View findViewById(int id) {
		return parentHost.isAttached() ? parentHost.findViewById(id) : fragment.dialog != null ? fragment.dialog.findViewById(id) : null;
	}

	@Override
	public boolean isAttached() {
		// A host still counts as attached while its fragment is being removed.
		return parentHost.isAttached() || fragment.removing;
	}
}
