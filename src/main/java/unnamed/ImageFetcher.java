package unnamed;

/** What fetches images for a receiver (BaseReceiver keeps it); the receivers call none of its members. */
public interface ImageFetcher {
}
