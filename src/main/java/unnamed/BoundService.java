package unnamed;

/** A service that hands itself to same-process clients through a ServiceBinder (the playback service). */
public interface BoundService {
}
