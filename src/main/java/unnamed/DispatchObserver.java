/*
 * Turns a view model's new value into a screen update; the kind picks both the target's type and
 * what is done. For kind 4, the fragment's scroll listener is updated with the page of search
 * results before their list is added as rows. Any other kind ignores the value.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.tornerix.android.tv.bean.Result;

/**
 * Observes a view model's value for a screen; the kind says which. Kind 4: a page of search
 * results for a VodGridFragment, which ends the page request and adds the rows.
 */
public final class DispatchObserver implements Observer<Object> {

    public final Object target;
    public final int kind;

    public DispatchObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The casts below assume that the kind matches the target and the value; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 4: {
                VodGridFragment fragment = (VodGridFragment) target;
                Result result = (Result) value;
                // The page request is ended before the rows are added, so the grid's growth sees
                // that request as finished.
                fragment.scrollListener.update(result);
                fragment.addRows(result.getList());
                return;
            }
            default:
        }
    }
}
