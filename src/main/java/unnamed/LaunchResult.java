/*
 * Both fields are set once and never changed; data is stored as given and is not checked for null.
 */
package unnamed;

import android.content.Intent;

/** What a launched activity answered: its result code (-1 for OK) and data. */
public final class LaunchResult {
    public final int resultCode;
    public final Intent data;

    public LaunchResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
