/*
 * Exercises the config loader and the site API directly, without any screen, against the harness
 * server. load turns SiteConfig's callback into a blocking call by idling the main looper until
 * the callback fires, then returns its error or null. The tests cover a good config and its sites,
 * every SiteApi call on the home site, and the errors from a bad config and a site whose script
 * address answers 404.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.Harness;

import org.junit.Test;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class ContentTest extends Harness {

    // Loads the config as the screens do and waits for the callback; returns its error, or null.
    private static String load(String url) {
        // One-element arrays let the anonymous callback write results that the enclosing method
        // reads after the loop.
        String[] outcome = new String[1];
        boolean[] done = new boolean[1];
        SiteConfig.load(Config.find(url, 0), new TaskCallback(0) {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                outcome[0] = msg;
                done[0] = true;
            }
        });
        // The main looper is idled until a callback arrives or ten seconds pass; the assertTrue
        // then fails a load that never reported back.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        return outcome[0];
    }

    @Test
    public void configGivesItsSitesAndHomeSite() {
        // A null result means onSuccess ran.
        assertEquals(null, load(server.url("/config.json")));
        SiteConfig config = SiteRegistry.shared;
        assertEquals(2, config.getSites().size());
        assertEquals("alpha", config.getHome().getKey());
        assertEquals("Beta", config.getSite("beta").getName());
        assertEquals(server.url("/config.json"), Config.vod().getUrl());
        // The config id used for saved records is the id of the loaded VOD config.
        assertEquals(Config.vod().getId(), SiteConfig.getCid());
    }

    @Test
    public void spiderAnswersFromTheCatalogue() throws Exception {
        load(server.url("/config.json"));
        Site site = SiteRegistry.shared.getHome();

        // The home answer has six titles, and its first type, movie, has a year filter.
        Result home = SiteApi.home(site);
        assertEquals("movie", home.getTypes().get(0).getTypeId());
        assertEquals("year", home.getTypes().get(0).getFilter().get(0).getKey());
        assertEquals(6, home.getList().size());
        assertEquals("alpha", home.getList().get(0).getSiteKey());

        // Page "3" of movie reports three pages and holds four titles.
        Result page = SiteApi.category(site, "movie", "3", true, new HashMap<>());
        assertEquals(3, page.getPageCount());
        assertEquals(4, page.getList().size());
        HashMap<String, String> extend = new HashMap<>();
        extend.put("year", "2023");
        // With a year filter of 2023, every returned title has that year.
        for (Vod vod : SiteApi.category(site, "movie", "1", true, extend).getList()) assertEquals("2023", vod.getYear());
        // The false argument is used for the a-box category, which returns three titles.
        assertEquals(3, SiteApi.category(site, "a-box", "1", false, new HashMap<>()).getList().size());

        // Detail of a1 has two lines, the first with at least three episodes.
        Vod vod = SiteApi.detail(site, "a1").getVod();
        assertEquals(2, vod.getFlags().size());
        Flag flag = vod.getFlags().get(0);
        assertTrue(flag.getEpisodes().size() >= 3);
        assertTrue(SiteApi.search(site, "harbor", false, "1").getVod().getName().startsWith("Harbor"));
        assertEquals(0, SiteApi.search(site, "nothing like it", false, "1").getList().size());
        // Playing the first line's first episode returns a non-empty flag.
        assertFalse(SiteApi.play(site, flag.getFlag(), flag.getEpisodes().get(0).getUrl()).getFlag().isEmpty());
        assertTrue(SiteApi.action(site, "refresh").getMsg().contains("refresh"));
    }

    @Test
    public void badConfigAndScriptErrorsReachTheCaller() throws Exception {
        // A bad config reaches onError with a non-empty message.
        assertFalse(load(server.url("/bad.json")).isEmpty());

        // A site whose ext points at /api/gone; the home call fails with an ExecutionException
        // whose cause mentions the 404 status.
        Site broken = App.instance.gson.fromJson("{\"key\":\"gone\",\"api\":\"" + server.url("/site.js") + "\",\"ext\":\"" + server.url("/api/gone") + "\"}", Site.class);
        try {
            SiteApi.home(broken);
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().contains("404"));
        }
    }
}
