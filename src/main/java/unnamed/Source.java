package unnamed;

/** A source of media bytes, as the upstream readers read them. */
public interface Source extends UpstreamSource {
}
