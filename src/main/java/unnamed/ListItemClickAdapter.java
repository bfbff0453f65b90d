/*
 * Handles a click on a list item in an alert dialog by passing the clicked position to the
 * configured click listener, with the dialog as its DialogInterface. It then dismisses the dialog
 * unless keepDialogOpen is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class ListItemClickAdapter implements AdapterView.OnItemClickListener {

	public final AlertParams params;

	public final DialogHolder dialogHolder;

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		final AlertParams params = this.params;
		final DialogInterface.OnClickListener listener = params.onClickListener;
		final DialogHolder holder = this.dialogHolder;
		// The listener runs before any dismiss, so it still sees the dialog showing. A null
		// onClickListener would throw here.
		listener.onClick(holder.dialog, position);
		if (!params.keepDialogOpen) {
			holder.dialog.dismiss();
		}
	}

	public ListItemClickAdapter(final AlertParams para, final DialogHolder dialogHolder0) {
		this.params = para;
		this.dialogHolder = dialogHolder0;
	}
}
