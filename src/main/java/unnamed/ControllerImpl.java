package unnamed;

public final class ControllerImpl {

    // A URL as it is fetched: trimmed, and given http when it has no scheme.
    public static String fixUrl(String url) {
        String trimmed = url.trim();
        return trimmed.contains("://") ? trimmed : "http://" + trimmed;
    }
}
