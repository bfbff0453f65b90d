/*
 * Handles a click on a list item, with kind choosing what target is and position giving the chosen
 * index. Depending on kind it moves a selection animator, picks a choice, sets a result's selected
 * URL and tells the video activity, or reports the index to an owner. Kinds 1, 3 and the default
 * close their dialog after acting.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.VideoActivity;

public final class ItemClickListener implements View.OnClickListener
{
	public final Object target;
	public final int position;
	public final int kind;

	public ItemClickListener(Object additional, int i, int index)
	{
		this.kind = index;
		this.target = additional;
		this.position = i;
	}

	@Override
	public final void onClick(View view)
	{
		int i = this.kind;
		int i2 = this.position;
		Object obj = this.target;
		switch (i)
		{
		case 0:
			SelectionAnimator selectionAnimator = (SelectionAnimator) obj;
			selectionAnimator.select(i2);
			return;
		case 1:
			ChoiceList choiceList = (ChoiceList) obj;
			ViewHolderHelper viewHolderHelper = choiceList.owner;
			// Clicking the current choice skips select but still dismisses the dialog.
			if (i2 != choiceList.selectedIndex)
			{
				ViewHolderHelper.select(viewHolderHelper, choiceList.values[i2]);
			}
			viewHolderHelper.dialog.dismiss();
			return;
		case 2:
			UrlAdapter urlAdapter = (UrlAdapter) obj;
			((Result) urlAdapter.result).getUrl().set(i2);
			((VideoActivity) urlAdapter.activity).onQualityClick((Result) urlAdapter.result);
			// Rebinds every row so each redraws against the new selection.
			urlAdapter.notifyItemRangeChanged(0, urlAdapter.getItemCount());
			return;
		case 3:
			UrlDialog urlDialog = (UrlDialog) obj;
			urlDialog.result.getUrl().set(i2);
			DialogCallback callback = urlDialog.callback;
			// Without a callback the URL is still set and the dialog still closed.
			if (callback != null)
			{
				callback.activity.onQualityClick(urlDialog.result);
			}
			urlDialog.dismissInternal(false, false);
			return;
		case 4:
			((SegmentListener) ((VodHomeAdapter) obj).owner).onPosition(i2);
			return;
		default:
			VodHomeAdapter itemHolder = (VodHomeAdapter) obj;
			ClassicDialog selectionDialog = (ClassicDialog) itemHolder.owner;
			// The hosting activity must implement SelectionCallback, or this cast throws
			// ClassCastException.
			SelectionCallback selectionCallback = (SelectionCallback) selectionDialog.requireActivity();
			selectionCallback.onSelect(i2);
			selectionDialog.dismissInternal(false, false);
			return;
		}
	}
}
