/*
 * A Callable that fetches a play Result for a site, run wherever its caller submits it.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

import java.util.concurrent.Callable;

/**
 * A request for what to play, by kind: 1 asks the site for the play URL of an episode.
 */
public final class PlayerTask implements Callable<Result> {

    public final String siteKey;
    public final int kind;
    public final String flag;
    public final String id;

    public PlayerTask(String siteKey, int kind, String flag, String id) {
        this.siteKey = siteKey;
        this.kind = kind;
        this.flag = flag;
        this.id = id;
    }

    @Override
    public Result call() throws Exception {
        // The push key goes to pushPlay with only the id. Any other key, null included, looks up
        // its site and passes both flag and id.
        if (SiteApi.PUSH.equals(this.siteKey)) return SiteApi.pushPlay(this.id);
        return SiteApi.play(SiteRegistry.shared.getSite(this.siteKey), this.flag, this.id);
    }
}
