/*
 * A SeekMap whose behaviour depends on state, each state reading a different kind of data. State 0
 * asks every seeker in a MultiSeekMap and keeps the answer whose first point lies earliest in the
 * stream. State 1 maps a time onto a SegmentIndex seek table through sample numbers. State 2
 * binary-searches a time-sorted list of SeekPoints. Any other state, such as the 3 set by the
 * duration constructor, returns one fixed pair and reports itself as not seekable. timeOffsetUs is
 * added to byte offsets in state 1 and is returned as the duration in every other state.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

import java.util.ArrayList;

public class SeekMapImpl implements SeekMap {

    /**
     * 0, 1 and 2 select the behaviours above; any other value uses the fixed SeekPoints in data.
     */
    public int state;
    /**
     * The MultiSeekMap, SegmentIndex, ArrayList of SeekPoint or SeekPoints that state expects.
     */
    public final Object data;
    public final long timeOffsetUs;

    public SeekMapImpl (long timeOffsetUs, long durationUs) {
        this.state = 3;
        this.timeOffsetUs = timeOffsetUs;
        // A zero second argument gives the START pair. Any other value becomes the byte position
        // of a single point at time 0.
        SeekPoint seekPoint = (durationUs == 0) ? SeekPoint.START : new SeekPoint (0L, durationUs);
        this.data = new SeekPoints (seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        switch (this.state) {
            case 0:
            case 1:
                return true;
            case 2:
                // A list-based map is seekable only while the list holds at least one point.
                return !((ArrayList) this.data) .isEmpty();
            default:
                return false;
        }
    }

    @Override
    public final SeekPoints getSeekPoints (long timeUs) {
        switch (this.state) {
            case 0: {
                MultiSeekMap multiSeekMap = (MultiSeekMap) this.data;
                SeekPoints seekPoints = multiSeekMap.seekers[0].getSeekPoints (timeUs);
                // Keep the candidate whose first point has the lowest position
                for (int i = 1; i < multiSeekMap.seekers.length; i++) {
                    SeekPoints candidate = multiSeekMap.seekers[i].getSeekPoints (timeUs);
                    // Comparing byte positions: if seekers return first points at 5000 and 1200,
                    // the pair starting at 1200 wins.
                    if (candidate.first.position < seekPoints.first.position)
                        seekPoints = candidate;
                }
                return seekPoints;
            }
            case 1: {
                SegmentIndex extractorBox = (SegmentIndex) this.data;
                // Converts the time to a sample number: 44100 Hz at 2,000,000 µs gives sample
                // 88200.
                long targetSample = extractorBox.sampleRate * timeUs / 1000000;
                // Throws NullPointerException when the seek table is missing.
                extractorBox.seekTable.getClass();
                long lastSample = extractorBox.totalSamples - 1;
                long[] sampleNumbers = (long[]) extractorBox.seekTable.sampleNumbers;
                long[] offsets = (long[]) extractorBox.seekTable.offsets;
                // The target is clamped to 0 through the last sample before the floor search; an
                // index of -1 is treated as sample 0 at offset 0.
                int index = MathUtil.binarySearchFloor (sampleNumbers, MathUtil.clamp (targetSample, 0L, lastSample), false);
                long sampleNumber = index == -1 ? 0L : sampleNumbers[index];
                long offset = index == -1 ? 0L : offsets[index];
                // Converts the table entry back to time: sample 88200 at 44100 Hz is 2,000,000 µs.
                long seekTimeUs = (sampleNumber * 1000000) / extractorBox.sampleRate;
                long timeOffset = this.timeOffsetUs;
                SeekPoint seekPoint = new SeekPoint (seekTimeUs, timeOffset + offset);
                // An exact time match, or the last table entry, gives a single point; otherwise
                // the next entry brackets the target from above.
                if (seekTimeUs != timeUs && index != sampleNumbers.length - 1) {
                    long nextSampleNumber = sampleNumbers[index + 1];
                    long nextOffset = offsets[index + 1];
                    SeekPoint nextPoint = new SeekPoint ( (nextSampleNumber * 1000000) / extractorBox.sampleRate, timeOffset + nextOffset);
                    return new SeekPoints (seekPoint, nextPoint);
                }
                return new SeekPoints (seekPoint, seekPoint);
            }
            case 2: {
                ArrayList arrayList = (ArrayList) this.data;
                if (arrayList.isEmpty())
                    return new SeekPoints (SeekPoint.START, SeekPoint.START);
                int high = arrayList.size() - 1;
                int low = 0;
                // Binary search for the last point at or before timeUs
                while (low < high) {
                    // Rounding the middle up lets low = mid always make progress: with low 0 and
                    // high 1, mid is 1.
                    int mid = ( (low + high) + 1) / 2;
                    if (((SeekPoint) arrayList.get (mid) ).timeUs > timeUs)
                        high = mid - 1;
                    else
                        low = mid;
                }
                SeekPoint seekPoint = (SeekPoint) arrayList.get (low);
                // The found point is paired with the next one unless it is the last.
                return (low != arrayList.size() - 1) ? new SeekPoints (seekPoint, (SeekPoint) arrayList.get (low + 1) ) : new SeekPoints (seekPoint, seekPoint);
            }
            default:
                // The fixed pair is returned whatever time is asked for.
                return (SeekPoints) this.data;
        }
    }

    @Override
    public final long getDurationUs() {
        switch (this.state) {
            case 0:
            case 2:
            default:
                // Outside state 1, the stored offset is returned as the duration.
                return this.timeOffsetUs;
            case 1:
                return ((SegmentIndex) this.data) .getDurationUs();
        }
    }

    /**
     * The list must be sorted by timeUs ascending, because getSeekPoints binary-searches it.
     */
    public SeekMapImpl (long timeOffsetUs, ArrayList seekPoints) {
        this.state = 2;
        this.timeOffsetUs = timeOffsetUs;
        this.data = seekPoints;
    }

    /**
     * Passing 0 makes the map always answer with the START pair.
     */
    public SeekMapImpl (long timeOffsetUs) {
        this (timeOffsetUs, 0L);
    }

    /**
     * The caller must supply data of the type that state expects, since each method casts it
     * without checking.
     */
    public SeekMapImpl (Object data, long timeOffsetUs, int state) {
        this.state = state;
        this.data = data;
        this.timeOffsetUs = timeOffsetUs;
    }
}
