/*
 * Base for Uri loaders; loading is a plain public field any caller may change.
 */
package unnamed;

import android.net.Uri;

/**
 * Loads what a uri points at; loading is set while a load is under way.
 */
public abstract class UriLoader {
    public boolean loading;

    public abstract void load(Uri uri);
}
