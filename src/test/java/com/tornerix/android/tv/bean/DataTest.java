/*
 * setUp clears every table, so each test starts from an empty database; the tests save, find, list
 * and delete through the bean classes and check what comes back.
 */
package com.tornerix.android.tv.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tornerix.android.tv.db.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Before
    public void setUp() {
        AppDatabase.get().clearAllTables();
    }

    private static History history(String key, String name, long createTime) {
        History history = new History();
        history.setKey(key);
        history.setVodName(name);
        history.setCreateTime(createTime);
        return history;
    }

    @Test
    public void historyIsFoundListedNewestFirstAndDeleted() {
        // getSiteKey and getVodId come from the key's first two @@@ parts, other and 3 for Third;
        // getCid gives 8, matching both save's argument and the key's last part.
        history("site@@@1@@@7", "First", 100).save(7);
        history("site@@@2@@@7", "Second", 300).save(7);
        // save(cid) returns the record, so Third can be changed and saved again; that second save
        // stores position 5000.
        History third = history("other@@@3@@@8", "Third", 200).save(8);
        third.setPosition(5000);
        third.save();

        History found = History.find("other@@@3@@@8");
        assertEquals("Third", found.getVodName());
        assertEquals(5000, found.getPosition());
        assertEquals(8, found.getCid());
        assertEquals("other", found.getSiteKey());
        assertEquals("3", found.getVodId());

        // History.get lists newest createTime first: 300, 200, 100 give Second, Third, First.
        List<History> items = History.get();
        assertEquals(3, items.size());
        assertEquals("Second", items.get(0).getVodName());
        assertEquals("Third", items.get(1).getVodName());
        assertEquals("First", items.get(2).getVodName());

        found.delete();
        assertNull(History.find("other@@@3@@@8"));
        assertEquals(2, History.get().size());

        History moved = History.find("site@@@1@@@7");
        // replace moves the record to a new key and leaves nothing under the old one.
        moved.replace("another@@@9@@@7");
        assertNull(History.find("site@@@1@@@7"));
        assertEquals("First", History.find("another@@@9@@@7").getVodName());
    }

    @Test
    public void lastSiteOfAKeepDegradesToATitleOnlyRecord() {
        Keep keep = new Keep();
        keep.setKey("site@@@1@@@3");
        keep.setCid(3);
        keep.setSiteName("Site");
        keep.setVodName("Title");
        keep.save();
        assertTrue(Keep.find("site@@@1@@@3").hasSite());

        // degrade removes the site-bound record but leaves one without a site that keeps the title
        // and cid.
        keep.degrade();
        assertNull(Keep.find("site@@@1@@@3"));
        List<Keep> items = Keep.getVod();
        assertEquals(1, items.size());
        assertFalse(items.get(0).hasSite());
        assertEquals("Title", items.get(0).getVodName());
        assertEquals(3, items.get(0).getCid());
    }

    @Test
    public void configIsFoundByUrlAndType() {
        Config vod = Config.find("http://127.0.0.1/a.json", 0).save();
        Config live = Config.find("http://127.0.0.1/a.json", 1).save();
        // One URL saved as type 0 and as type 1 makes two rows with different ids.
        assertNotEquals(vod.getId(), live.getId());

        assertEquals(vod.getId(), Config.find("http://127.0.0.1/a.json", 0).getId());
        assertEquals(1, Config.find("http://127.0.0.1/a.json", 1).getType());
        // An unknown URL gives a Config with id 0 rather than null.
        assertEquals(0, Config.find("http://127.0.0.1/b.json", 0).getId());
        assertEquals(live.getId(), Config.find(live.getId()).getId());
        assertEquals("http://127.0.0.1/a.json", Config.vod().getUrl());

        vod.delete();
        // Deleting the type 0 row leaves the type 1 row still found.
        assertEquals(0, Config.find("http://127.0.0.1/a.json", 0).getId());
        assertEquals(live.getId(), Config.find("http://127.0.0.1/a.json", 1).getId());
    }

    @Test
    public void prefsKeepWhatIsPut() {
        // Values of boolean, int and String go in through the same put, value first and key
        // second.
        Prefs.put(true, "danmaku_auto");
        Prefs.put(3, "size");
        Prefs.put("v8", "tmdb_poster_fingerprint");
        assertTrue(Prefs.getBoolean("danmaku_auto", false));
        // getInt takes its default before the key.
        assertEquals(3, Prefs.getInt(0, "size"));
        assertEquals("v8", Prefs.getString("tmdb_poster_fingerprint"));
        // A missing key reads as an empty string, not null.
        assertEquals("", Prefs.getString("missing"));
    }
}
