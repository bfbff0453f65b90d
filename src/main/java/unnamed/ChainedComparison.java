/*
 * Callers chain from ACTIVE, as in ACTIVE.compareInts(a, b).compareTrueFirst(x, y).result(), each
 * step returning the chain to use next; Decided is private, so LESS and GREATER are the only
 * decided chains.
 */
package unnamed;

import java.util.Comparator;

/**
 * A chain of comparisons that stops at the first one that differs: ACTIVE still compares, LESS and
 * GREATER have decided and ignore the rest. result() is the outcome.
 */
public abstract class ChainedComparison {
    public static final ChainedComparison ACTIVE = new ComparisonOrder();
    public static final ChainedComparison LESS = new Decided(-1);
    public static final ChainedComparison GREATER = new Decided(1);

    public abstract ChainedComparison compareInts(int left, int right);

    public abstract ChainedComparison compareValues(ComparableValue left, ComparableValue right);

    public abstract ChainedComparison compareWith(Object left, Object right, Comparator comparator);

    public abstract ChainedComparison compareFalseFirst(boolean left, boolean right);

    public abstract ChainedComparison compareTrueFirst(boolean left, boolean right);

    public abstract int result();

    /** A chain whose outcome is already known. */
    private static final class Decided extends ChainedComparison {
        /**
         * Only -1 or 1, since Decided is built just for LESS and GREATER.
         */
        private final int result;

        Decided(int result) {
            this.result = result;
        }

        /**
         * Once decided, every later comparison returns this without reading its arguments, so the
         * comparator in compareWith is never called: after LESS, compareInts(9, 1) still leaves
         * result() at -1.
         */
        @Override
        public ChainedComparison compareInts(int left, int right) {
            return this;
        }

        @Override
        public ChainedComparison compareValues(ComparableValue left, ComparableValue right) {
            return this;
        }

        @Override
        public ChainedComparison compareWith(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public ChainedComparison compareFalseFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public ChainedComparison compareTrueFirst(boolean left, boolean right) {
            return this;
        }

        @Override
        public int result() {
            return result;
        }
    }
}
