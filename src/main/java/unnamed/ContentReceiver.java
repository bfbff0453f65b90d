/*
 * Callback that is handed received content and returns a ReceivedContent as its result.
 */
package unnamed;

public interface ContentReceiver {
    ReceivedContent onReceiveContent(ReceivedContent contentInfoCompat);
}
