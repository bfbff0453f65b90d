/*
 * Stores owner, resolver and options for subclasses. The base getAdjustedFormat returns the very
 * object it was given, so a subclass that changes formats has to override it.
 */
package unnamed;

/**
 * A sample queue that may change the formats written to it before they are stored:
 * getAdjustedFormat gives the format as stored (here unchanged; subclasses adjust).
 */
public class BaseRequestFilter {
    public final DebugLogBinding owner;
    public final FormatResolver formatResolver;
    public final FormatOptions formatOptions;

    public BaseRequestFilter(DebugLogBinding owner, FormatResolver formatResolver, FormatOptions formatOptions) {
        this.owner = owner;
        this.formatResolver = formatResolver;
        this.formatOptions = formatOptions;
    }

    public MediaTrackFormat getAdjustedFormat(MediaTrackFormat format) {
        return format;
    }
}
