/*
 * A Callable for an executor. It looks the site up by key in the shared registry at call time, not
 * at construction, and runs the action through SiteApi, returning its Result or throwing its
 * failure.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

import java.util.concurrent.Callable;

/**
 * A request of a site by kind: 1 runs an action card's action on the site.
 */
public final class ActionRequest implements Callable<Result> {

    public final String siteKey;
    public final String action;
    public final int kind;

    public ActionRequest(String siteKey, String action, int kind) {
        this.siteKey = siteKey;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Result call() throws Exception {
        return SiteApi.action(SiteRegistry.shared.getSite(this.siteKey), this.action);
    }
}
