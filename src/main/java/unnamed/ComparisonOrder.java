/*
 * Turns the sign of a comparison into one of three shared chain states: LESS when negative,
 * GREATER when positive, and ACTIVE when equal.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonOrder extends ChainedComparison {
    /**
     * Only the sign counts, so a compare result of -7 gives LESS, 3 gives GREATER and 0 gives
     * ACTIVE.
     */
    public static ChainedComparison fromSign(int sign) {
      if (sign < 0) {
        return ChainedComparison.LESS;
      }

      if (sign > 0) {
        return ChainedComparison.GREATER;
      }

      return ChainedComparison.ACTIVE;
    }

    @Override
    public final ChainedComparison compareInts(int left, int right) {
      return fromSign(Integer.compare(left, right));
    }

    @Override
    public final ChainedComparison compareValues(ComparableValue left, ComparableValue right) {
      return fromSign(left.compareTo(right));
    }

    @Override
    public final ChainedComparison compareWith(
        Object left, Object right, Comparator comparator) {
      return fromSign(comparator.compare(left, right));
    }

    @Override
    public final ChainedComparison compareFalseFirst(boolean left, boolean right) {
      return fromSign(Boolean.compare(left, right));
    }

    @Override
    public final ChainedComparison compareTrueFirst(boolean left, boolean right) {
      // The arguments are swapped so that true orders first. For example, compareTrueFirst(true,
      // false) calls Boolean.compare(false, true), which is -1, so it returns LESS.
      return fromSign(Boolean.compare(right, left));
    }

    @Override
    public final int result() {
      return 0;
    }
  }
