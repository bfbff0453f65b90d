/*
 * Records each fixed result by request number and then marks the request's controller as current,
 * both inside one task run through the controller.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Answers controller requests the session handles with a fixed result. */
public final class SessionCommandHelper {
    // The last result sent per request sequence number.
    public static final LinkedHashMap<Integer, ErrorResult> sent = new LinkedHashMap<>();

    private SessionCommandHelper() {
    }

    // Sends result for the request to the controller, on the controller's thread.
    public static void handleDefault(PlayerController controller, ControllerRecord record, int sequence, ErrorResult result) {
        controller.postOrRun(() -> {
            // Locked because the map is static and shared; a repeated sequence number replaces the
            // result but keeps its first place in the map's order.
            synchronized (sent) {
                sent.put(sequence, result);
            }
            controller.setCurrentController(record.info);
        });
    }
}
