/*
 * A fixed record of one subscription: the ConnectionHub that owns it, the media id key, and the
 * options Bundle reference exactly as passed.
 */
package unnamed;

import android.os.Bundle;

/**
 * A browser's subscription to the children of one media id (key), with its options.
 */
public final class Subscription {
    public final ConnectionHub owner;
    public final String key;
    public final Bundle options;

    public Subscription(ConnectionHub owner, String key, Bundle options) {
        this.owner = owner;
        this.key = key;
        this.options = options;
    }
}
