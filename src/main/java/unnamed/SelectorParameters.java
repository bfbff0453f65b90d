/*
 * Two immutable preferences a track selector reads; a null language is not checked here.
 */
package unnamed;

/** What a track selection prefers: a language and whether tracks that exceed the device may be chosen. */
public final class SelectorParameters {
    public final String preferredLanguage;
    public final boolean exceedCapabilities;

    public SelectorParameters(String preferredLanguage, boolean exceedCapabilities) {
        this.preferredLanguage = preferredLanguage;
        this.exceedCapabilities = exceedCapabilities;
    }
}
