package unnamed;

/** Where a sample queue reports its DRM events. */
public interface FormatOptions {
}
