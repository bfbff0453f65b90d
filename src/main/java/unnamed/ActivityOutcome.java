/*
 * An immutable pair a result callback receives; nothing here checks data, so it can be null when
 * the activity returned none.
 */
package unnamed;

import android.content.Intent;

/** An activity's answer as a result callback receives it: result code (-1 for OK) and data. */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
