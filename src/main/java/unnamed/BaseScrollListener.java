package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView scroll listeners; kinds a subclass doesn't handle fall back to
 * RecyclerView's default (no-op) callbacks.
 */
public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {
}
