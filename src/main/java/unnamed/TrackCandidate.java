/*
 * Captures one track's position (renderer, group, index), its Format from group.formats, the
 * renderer's support flags, and whether its language equals the preferred one.
 */
package unnamed;

import androidx.media3.common.Format;

/**
 * One track a selection may pick: which renderer, group and track it is, how well the renderer
 * supports it (the support flags) and whether it matches the preferred language.
 */
public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final Format format;
    public final int support;
    public final boolean languageMatches;

    public TrackCandidate(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectorParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.formats[trackIndex];
        this.support = support;
        String language = format.language;
        // The match ignores case, e.g. "EN" matches "en". It is false when there are no parameters
        // or no preference, and also when the track has no language, since equalsIgnoreCase(null)
        // is false.
        this.languageMatches = parameters != null && parameters.preferredLanguage != null && parameters.preferredLanguage.equalsIgnoreCase(language);
    }

    // The renderer handles the format (support code 4, FORMAT_HANDLED).
    public boolean isSupported() {
        // The low three bits hold the support code, e.g. support 0x14 masks to 4 and passes, while
        // 3 fails.
        return (support & 7) == 4;
    }
}
