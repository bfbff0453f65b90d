package unnamed;

/**
 * Posted on the EventBus when the TMDB settings change, so their subscribers reload what they show.
 */
public final class ConfigurationChangedEvent {
}
