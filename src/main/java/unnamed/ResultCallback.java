/*
 * Both callbacks default to doing nothing, so an implementation overrides only the one it is used
 * for.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

/**
 * Receives a loaded Result, such as one site's search answer. Implementations that are passed
 * along only as a handle may keep the default, which ignores the result.
 */
public interface ResultCallback {
    default void onResult(Result result) {
    }

    // As an activity result callback: the result a launched request gave back.
    default void onActivityResult(Object result) {
    }
}
