package unnamed;

import java.util.List;

public final class PlayerWrapper implements SequentialLoader {
    public final SequentialLoader delegate;
    /**
     * Items are copied at construction, so later changes to the given list do not show here.
     */
    public final FrozenList items;

    public PlayerWrapper(SequentialLoader delegate, List items) {
      this.delegate = delegate;
      this.items = FrozenList.copyOf(items);
    }

    /**
     * Every loading call goes to the delegate unchanged.
     */
    @Override
    public final boolean isLoading() {
      return delegate.isLoading();
    }

    @Override
    public final boolean continueLoading(LoadRequestInfo selector) {
      return delegate.continueLoading(selector);
    }

    @Override
    public final long getBufferedPosition() {
      return delegate.getBufferedPosition();
    }

    @Override
    public final long getNextLoadPosition() {
      return delegate.getNextLoadPosition();
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
      delegate.reevaluateBuffer(positionUs);
    }
  }
