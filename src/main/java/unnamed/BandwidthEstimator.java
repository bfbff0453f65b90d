package unnamed;

/** Estimates the bandwidth from the bytes and time of finished transfers; 1 Mbit/s until it knows. */
public final class BandwidthEstimator {
    public long bitrateEstimate = 1000000L;

    public void onTransfer(long bytes, long elapsedMs) {
        if (elapsedMs > 0) {
            this.bitrateEstimate = bytes * 8000L / elapsedMs;
        }
    }
}
