package unnamed;

/**
 * Content handed to a ContentReceiver, which returns what it leaves unconsumed.
 */
public final class ReceivedContent {
}
