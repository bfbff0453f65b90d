/*
 * Only gaining focus acts; losing focus is ignored. The adapter's owner must be a ClassListener,
 * or the cast throws on the first focus.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Class;

/** A category chip that takes the focus selects its category for the adapter's owner. */
public final class ClassItemListener implements View.OnFocusChangeListener {

    public final VodHomeAdapter adapter;
    public final Class type;

    public ClassItemListener(VodHomeAdapter adapter, Class type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) ((ClassListener) adapter.owner).onClassAdded(type);
    }
}
