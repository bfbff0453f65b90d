/*
 * Only supplies GB2312's distribution analysis to the CharStats constructor.
 */
package unnamed;

import org.mozilla.universalchardet.prober.distributionanalysis.GB2312DistributionAnalysis;

/** The character distribution StreamDecoder measures: GB2312's, as GB18030 text has it. */
public final class Histogram extends CharStats {
    public Histogram() {
        super(new GB2312DistributionAnalysis());
    }
}
