/*
 * Builds one shared set of integer ids once, when the class loads, picking a larger set on API
 * level 32 and above and a smaller one on older devices.
 */
package unnamed;

import android.os.Build;

public abstract class AllowedIds {
    public static final ImmutableValueSet allowedIds;

    static {
        ImmutableValueSet ids;

        // This check runs once, in the static initializer, so the set chosen stays fixed for the
        // life of the process.
        if (Build.VERSION.SDK_INT >= 32) {
            ids = ImmutableValueSet.of(12, 252, 6396, 4,
                    3145980, 82172, new Integer[]{737532, 9126140,
                    33904892, 202070268, 744444, 67108860, 743676,
                    3152124, 88316, 81980, 205215996, 3890172});
        } else {
            ids = ImmutableValueSet.construct(4, 12, 252, 6396, 4);
        }

        allowedIds = ids;
    }
}
