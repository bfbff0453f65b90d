/*
 * Bridges LiveData to DispatchCallback. Each onChanged builds a new DispatchCallback from the
 * stored target and kind, so the observer keeps no state between results and all routing stays in
 * DispatchCallback.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * A screen's observer of its view model's results. Kind 27, the V2 home: each Result goes through
 * DispatchCallback's home routing (stale or mismatched results are dropped, the category row is
 * filled, and the cards go to HomeActivityV2.onVideosLoaded).
 */
public final class ResultObserver implements Observer<Object> {

    public final Object target;
    public final int kind;

    public ResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        new DispatchCallback(target, kind).onResultLoaded(value);
    }
}
