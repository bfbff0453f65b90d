/*
 * The state lives in the wrapped analysis; this class only counts add calls, and reset clears that
 * count together with the analysis.
 */
package unnamed;

import org.mozilla.universalchardet.prober.distributionanalysis.CharDistributionAnalysis;

/**
 * The character distribution of a multi-byte charset, handed on to juniversalchardet's analysis
 * for it: add takes one character (length bytes of data at offset), confidence tells how well the
 * characters seen fit the charset's frequency order. size is the number of characters added.
 */
public class CharStats {
    public final CharDistributionAnalysis analysis;
    public int size;

    public CharStats(CharDistributionAnalysis analysis) {
        this.analysis = analysis;
    }

    public void add(int offset, int length, byte[] data) {
        analysis.handleOneChar(data, offset, length);
        // Counts characters, not bytes: one add of a 2-byte character adds 1.
        size++;
    }

    public float confidence() {
        return analysis.getConfidence();
    }

    public void reset() {
        analysis.reset();
        size = 0;
    }
}
