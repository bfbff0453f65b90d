/*
 * A Leanback presenter for one filter row. Each bound Value shows its text and selected state. Its
 * click goes to a ClickDispatcher, chosen by whether pair or listener was set, so one of them must
 * be set before rows bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tv.bean.Value;
import com.tornerix.android.tvy.R;

/**
 * The value chips of one filter row (the filter's key). A category grid gives it pair (its
 * GridFragment and the row's adapter; a click is ClickDispatcher kind 7); the home screen gives
 * it listener, a CallbackDispatcher pairing the activity and the row's adapter (kind 8).
 */
public final class FilterPresenter extends Presenter {

    public final String key;
    public FilterPair pair;
    public Object listener;

    public FilterPresenter(String key) {
        this.key = key;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_segment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Value value = (Value) item;
        TextView text = (TextView) holder.view;
        text.setText(value.getV());
        text.setSelected(value.isSelected());
        // pair wins when both are set; with neither, or a listener of another type, the chip gets
        // no click listener.
        if (pair != null) {
            holder.view.setOnClickListener(new ClickDispatcher(this, value, 7));
        } else if (listener instanceof CallbackDispatcher) {
            // A new FilterPresenterV2 is made on every bind, so the click carries this row's key
            // along with the shared dispatcher.
            holder.view.setOnClickListener(new ClickDispatcher(new FilterPresenterV2(key, (CallbackDispatcher) listener), value, 8));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Clearing the listener keeps a recycled view from firing the previous value's click.
        holder.view.setOnClickListener((View.OnClickListener) null);
    }
}
