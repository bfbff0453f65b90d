/*
 * Builds a new player snapshot with extra media entries inserted, on demand. It rebuilds the item
 * list from the source snapshot using the controller's shared window and period, inserts the
 * converted entries at position, then builds the updated snapshot from that list.
 */
package unnamed;

import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;

// Inserts the items at the position and builds the updated snapshot.
public final class DeferredListGetter implements ValueSupplier {

  public final PlaybackController builder;
  public final PlayerSnapshot source;
  public final List items;
  public final int position;
  public final int limit;

  public DeferredListGetter(
      PlaybackController controller,
      PlayerSnapshot source,
      List items,
      int position,
      int limit) {
    this.builder = controller;
    this.source = source; this.items = items;
    this.position = position; this.limit = limit;
  }

  @Override
  public final Object get() {
    PlaybackController builder = this.builder;
    Timeline.Window window = builder.window;
    Timeline.Period period = builder.period;
    PlayerSnapshot source = this.source;
    ArrayList builderItems = PlaybackController.buildItemList(source, window, period);

    for (int idx = 0; idx < items.size(); idx++) {
      // Inserted entries keep their order: with position 2 and three items, they land at indices
      // 2, 3 and 4. Position must be between 0 and the list size, or add throws
      // IndexOutOfBoundsException.
      builderItems.add(position + idx, PlaybackController.toItem((MediaEntry) items.get(idx)));
    }

    PlayerSnapshot newTimeline;
    // For an empty source timeline, the snapshot is built from the source's stored position info
    // and its supplier's current value instead of from window lookups.
    if (!source.timeline.isEmpty()) {
      newTimeline = PlaybackController.withItems(source, builderItems, window, period);
    } else {
      newTimeline = PlaybackController.withItemsAt(
          source,
          builderItems,
          source.positionInfo,
          source.positionSupplier.get(),
          builder.period);
    }

    // Only when limit is below position are the items moved and the snapshot rebuilt again from
    // the already updated one; otherwise the first result is returned.
    if (limit < position) {
      CollectionUtil.moveItems(builderItems, limit, position);
      return PlaybackController.withItems(newTimeline, builderItems, window, period);
    }
    return newTimeline;
  }

}
