package unnamed;

/** What a TimelineProvider hands out; nothing in the code reads its members. */
public final class ChannelItem {
}
