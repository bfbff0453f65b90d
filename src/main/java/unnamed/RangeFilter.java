/*
 * Pops a fixed range of entries from a bundle owner's stack into the two given lists. When the
 * range start is negative, it first lets the primary child pop instead.
 */
package unnamed;

import java.util.ArrayList;

public final class RangeFilter implements ListMatcher {
    public final BundleOwner owner;
    public final int start;
    public final int end;

    public RangeFilter(BundleOwner owner, int i, int i2) {
        this.owner = owner;
        this.start = i;
        this.end = i2;
    }

    @Override // unnamed.ListMatcher
    public final boolean matches(ArrayList arrayList, ArrayList arrayList2) {
        BundleOwner bundleOwner = this.owner;
        // Give the primary child a chance to pop its own stack first.
        if (bundleOwner.primaryChild != null) {
            int i = this.start;
            // If the child pops something itself, nothing is popped here and false is returned; a
            // start of 0 or more skips the child entirely.
            if (i < 0 && bundleOwner.primaryChild.getChildOwner().popImmediate(-1, 0)) {
                return false;
            }
        }
        // Otherwise the owner's popRange result decides the match.
        return bundleOwner.popRange(arrayList, arrayList2, this.start, this.end);
    }
}
