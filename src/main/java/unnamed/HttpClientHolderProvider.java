/*
 * provider stays null until set. createBandwidthMeter returns a new BandwidthCounter on every
 * call.
 */
package unnamed;

/** Caches the factory provider built on the shared HTTP client. */
public final class HttpClientHolderProvider {
    public FactoryProvider provider;

    public static BandwidthCounter createBandwidthMeter() {
        return new BandwidthCounter();
    }
}
