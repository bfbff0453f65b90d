/*
 * A BinaryOperator whose merge rule is picked by kind, shaped like a combiner that folds the
 * second partial result into the first. Kinds 0 to 2 and the default mutate the first argument and
 * return it; kind 3 ORs two Booleans, and kinds 4 and 5 keep the second string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.BinaryOperator;

public final class MergeOperator implements BinaryOperator {
    /**
     * Selects the merge rule; any value outside 0 to 5 falls through to the TextBuilder branch.
     */
    public final int kind;

    public MergeOperator(int i) {
        this.kind = i;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                RangeSet rangeSet = (RangeSet) obj;
                RangeSet rangeSet2 = (RangeSet) obj2;
                // Null check on the receiving set before it is mutated.
                rangeSet.getClass();
                for (Range range : (ArrayList<Range>) rangeSet2.ranges) {
                    // Each incoming range whose lower bound equals its upper bound is rejected,
                    // with the range formatted into the message; ranges added before the failing
                    // one stay in the first set.
                    Checks.checkArgument(range, "range must not be empty, but was %s", !range.lowerBound.equals(range.upperBound));
                    rangeSet.ranges.add(range);
                }
                return rangeSet;
            }
            case 1: {
                ArrayBuilder builder = (Sink) obj;
                ArrayBuilder other = (Sink) obj2;
                builder.getClass();
                // Copies the first size elements of the other builder's contents onto the end of
                // this builder.
                builder.addAll(other.size, other.contents);
                return builder;
            }
            case 2: {
                ArrayBuilder builder = (Listener) obj;
                ArrayBuilder other = (Listener) obj2;
                builder.getClass();
                builder.addAll(other.size, other.contents);
                return builder;
            }
            case 3:
                return Boolean.logicalOr((Boolean) obj, (Boolean) obj2);
            case 4:
            case 5:
                // The later value wins: merging "a" then "b" yields "b".
                return (String) obj2;
            default: {
                TextBuilder textBuilder = (TextBuilder) obj;
                TextBuilder textBuilder2 = (TextBuilder) obj2;
                String string = TextBuilderUtil.asString(textBuilder2.text);
                // The second builder's text is cleared once its string is taken, so that builder
                // no longer holds a buffer after the merge.
                textBuilder2.text = null;
                StringBuilder sb2 = textBuilder.text;
                // The receiving builder must still own a buffer; one whose text was already nulled
                // by an earlier merge fails here.
                Preconditions.checkNotNull(sb2);
                sb2.append(string);
                return textBuilder;
            }
        }
    }
}
