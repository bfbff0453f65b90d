/*
 * Identity and contents use the same test, so entries with equal resource ids are never rebound,
 * whatever else about them changed.
 */
package unnamed;

import androidx.leanback.widget.DiffCallback;

import com.tornerix.android.tv.bean.Func;

/** Tells two entries of the home screen's function row apart by their string resource. */
public final class FuncPresenter extends DiffCallback<Func> {

    @Override
    public boolean areItemsTheSame(Func oldItem, Func newItem) {
        return oldItem.getResId() == newItem.getResId();
    }

    @Override
    public boolean areContentsTheSame(Func oldItem, Func newItem) {
        return oldItem.getResId() == newItem.getResId();
    }
}
