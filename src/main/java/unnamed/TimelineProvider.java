/*
 * Exposes a single getTimeline method returning a ChannelItem; implementations choose its source.
 */
package unnamed;

public interface TimelineProvider {
    ChannelItem getTimeline();
}
