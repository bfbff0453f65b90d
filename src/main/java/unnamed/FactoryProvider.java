/*
 * One method that builds the UpstreamSource factory for playback.
 */
package unnamed;

/** Gives the upstream data source factory playback reads through. */
public interface FactoryProvider {
    UpstreamSource createFactory();
}
