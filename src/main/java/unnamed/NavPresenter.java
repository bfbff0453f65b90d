/*
 * A leanback Presenter for function-row entries: it inflates one text view per entry, labels it
 * from the Func's string resource, and sends clicks through one shared handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tv.bean.Func;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tvy.R;

/**
 * An entry of the home screen's function row (adapter_nav): its name; a click opens its screen
 * (ClickDispatcher kind 11).
 */
public final class NavPresenter extends Presenter {

    public final HomeFuncHandlerV2 handler;

    public NavPresenter(HomeActivityV2 activity) {
        // One handler per presenter, shared by every view it binds.
        this.handler = new HomeFuncHandlerV2(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Func func = (Func) item;
        ((TextView) holder.view).setText(func.getResId());
        holder.view.setOnClickListener(new ClickDispatcher(handler, func, 11));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Clearing the listener on unbind keeps a recycled view from opening an old Func.
        holder.view.setOnClickListener((View.OnClickListener) null);
    }
}
