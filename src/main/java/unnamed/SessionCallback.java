package unnamed;

/**
 * What a media session asks the app: the app's session service implements it, and the session
 * casts it back to that service to reach the player.
 */
public interface SessionCallback {
}
