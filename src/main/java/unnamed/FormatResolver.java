package unnamed;

/** Gives the DRM sessions a sample queue's formats need. */
public interface FormatResolver {
}
