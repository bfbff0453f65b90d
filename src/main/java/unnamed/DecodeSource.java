package unnamed;

/** Where a buffer codec decodes from. */
public interface DecodeSource {
}
