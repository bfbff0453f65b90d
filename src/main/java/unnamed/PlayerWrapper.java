/*
 * Wraps a SequenceableLoader and forwards every loading call to it unchanged. It also keeps an
 * immutable copy of the list given at construction and a player reference that can be set later.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.source.SequenceableLoader;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PlayerWrapper implements SequenceableLoader {
    public final SequenceableLoader delegate;
    public final ImmutableList items;

    public PlayerWrapper(SequenceableLoader delegate, List items) {
      this.delegate = delegate;
      // copyOf takes a snapshot, so later changes to the caller's list are not seen here. It
      // throws NullPointerException if the list contains a null element.
      this.items = ImmutableList.copyOf(items);
    }

    @Override
    public final boolean isLoading() {
      return delegate.isLoading();
    }

    @Override
    public final boolean continueLoading(LoadingInfo selector) {
      return delegate.continueLoading(selector);
    }

    @Override
    public final long getBufferedPositionUs() {
      return delegate.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
      return delegate.getNextLoadPositionUs();
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
      delegate.reevaluateBuffer(positionUs);
    }
      // The session player these loaders feed, when the wrapper belongs to a session.
    public PlaybackState player;
}
