/*
 * Covers the search screen as opened from the home's nav row or from a remote SEARCH event.
 * Keywords come from the on-screen keyboard, the IME action, speech, a history chip, or the menu's
 * search dialog. Each search waits until both sites have answered. The results are kept per site
 * in siteResults, and the grid shows only the site of the selected tab. Helpers turn the home, the
 * nav click and keyboard taps into one call, and waitForTab is the common point where a search
 * counts as finished.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

import unnamed.KeyAdapter;
import unnamed.Prefs;
import unnamed.SearchDialog;
import unnamed.SearchGlobals;

public class SearchActivityV2Test extends Harness {

    @Before
    public void setUp() {
        // Clears the value stored under "keyword" before each test. The history test relies on the
        // record row starting hidden.
        Prefs.put("", "keyword");
    }

    // The launcher's home, loaded from the stand-in server; the search screen is opened from it.
    private static HomeActivityV2 home() {
        // Also waits for the second nav child, because fromNav clicks it.
        return home(h -> h.videoAdapter.size() > 0 && h.navRecycler.getChildCount() > 1);
    }

    // The nav row's 搜索.
    private static SearchActivityV2 fromNav(HomeActivityV2 home) {
        home.navRecycler.getChildAt(1).performClick();
        // The home only starts an intent; the search screen is opened from whatever it started.
        return open(SearchActivityV2.class, shadowOf(home).getNextStartedActivity());
    }

    // A remote search command with its keyword.
    private static SearchActivityV2 remote(String keyword) {
        HomeActivityV2 home = home();
        // Posted on the default EventBus, which the home must be subscribed to in order to start
        // the search screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.ServerEvent(unnamed.ServerAction.SEARCH, keyword));
        return open(SearchActivityV2.class, shadowOf(home).getNextStartedActivity());
    }

    // Presses the on-screen key that shows this text or icon.
    private static void tap(SearchActivityV2 search, Object key) {
        // The keyboard's items mix letter strings and drawable ids, so a String argument matches a
        // letter and an Integer matches an icon key.
        int position = ((KeyAdapter) search.binding.keyboard.getAdapter()).items.indexOf(key);
        search.binding.keyboard.scrollToPosition(position);
        // The recycler lays out lazily, so the holder exists only after the scroll has run.
        waitFor(() -> search.binding.keyboard.findViewHolderForAdapterPosition(position) != null);
        search.binding.keyboard.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Vod result(SearchActivityV2 search, int index) {
        return (Vod) search.resultAdapter.get(index);
    }

    // Every site has answered and the grid shows the selected tab's site alone.
    private static void waitForTab(SearchActivityV2 search, int tab) {
        // All four conditions must hold together: both sites answered, the tab is selected, the
        // filter names that tab's site, and the grid is non-empty.
        waitFor(() -> search.searchedSiteKeys.size() == 2 && search.siteAdapter.selected == tab
                && search.siteAdapter.getSite(tab).getKey().equals(search.filterSiteKey) && search.resultAdapter.size() > 0);
    }

    private static void assertGridShows(SearchActivityV2 search, String siteKey) {
        List<Vod> found = search.siteResults.get(siteKey);
        // The grid must hold exactly that site's results, and every card must carry its key.
        assertEquals(found.size(), search.resultAdapter.size());
        for (int i = 0; i < found.size(); i++) assertEquals(siteKey, result(search, i).getSiteKey());
    }

    @Test
    public void harborTypedOnTheKeyboardShowsTheResultsOfBothSitesPerSite() {
        SearchActivityV2 search = fromNav(home());
        for (char c : "HARBOR".toCharArray()) tap(search, String.valueOf(c));
        assertEquals("HARBOR", search.binding.keyword.getText().toString());
        tap(search, R.drawable.ic_keyboard_search);
        waitForTab(search, 0);
        assertEquals(2, search.siteAdapter.getItemCount());
        assertEquals(1, search.siteResults.get("alpha").size());
        assertEquals(2, search.siteResults.get("beta").size());
        // Which site comes first is read from the adapter rather than assumed.
        String first = search.siteAdapter.getSite(0).getKey();
        assertGridShows(search, first);

        // Moving along the tabs shows the other site's results.
        search.binding.siteRecycler.setSelectedPosition(1);
        waitForTab(search, 1);
        assertGridShows(search, search.siteAdapter.getSite(1).getKey());
        assertEquals(View.VISIBLE, search.binding.resultSection.getVisibility());
    }

    @Test
    public void aResultOpensItsDetailAndTheSearchIsKeptForChangeSource() {
        SearchActivityV2 search = remote("Harbor");
        assertEquals("Harbor", search.binding.keyword.getText().toString());
        // OK on the keyword field searches.
        search.binding.keyword.requestFocus();
        // Focus is set on the view and in the shadow, so the key event is delivered to the keyword
        // field.
        shadowOf(search).setCurrentFocus(search.binding.keyword);
        key(search, KeyEvent.KEYCODE_DPAD_CENTER);
        waitForTab(search, 0);
        waitFor(() -> search.binding.recycler.getChildCount() > 0);
        Vod picked = result(search, 0);
        search.binding.recycler.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked.getSiteKey(), next.getStringExtra("key"));
        assertEquals(picked.getId(), next.getStringExtra("id"));
        // The snapshot is keyed by site key, "@@" and id, so the detail screen can look up the
        // search it came from.
        assertTrue(SearchGlobals.snapshots.containsKey(picked.getSiteKey() + "@@" + picked.getId()));
    }

    @Test
    public void aFolderResultOpensInPlaceAndBackRestoresTheResults() {
        SearchActivityV2 search = remote("Collection");
        search.searchIcon.performClick();
        waitForTab(search, 0);
        int shown = search.resultAdapter.size();
        Vod folder = null;
        // Keeps the last folder among the shown results.
        for (int i = 0; i < shown; i++) if (result(search, i).isFolder()) folder = result(search, i);
        search.onVodSelected(folder);
        String part = folder.getName() + " Part 1";
        // Opening a folder replaces the grid with its three entries in the same screen, the first
        // named after the folder with " Part 1".
        waitFor(() -> search.resultAdapter.size() == 3 && result(search, 0).getName().equals(part));

        // The first back returns to the earlier grid, with the same count and the folder in it,
        // and leaves the screen open. Only the second back finishes it.
        key(search, KeyEvent.KEYCODE_BACK);
        assertFalse(search.isFinishing());
        assertEquals(shown, search.resultAdapter.size());
        assertTrue(search.resultAdapter.indexOf(folder) >= 0);
        key(search, KeyEvent.KEYCODE_BACK);
        assertTrue(search.isFinishing());
    }

    @Test
    public void aSearchedKeywordIsAHistoryChipWhenTheScreenOpensAgain() {
        HomeActivityV2 home = home();
        SearchActivityV2 search = fromNav(home);
        assertEquals(View.GONE, search.binding.recordLayout.getVisibility());
        // Typed through the IME, searched with its search action.
        search.binding.keyword.setText("Orbit");
        // The IME search action counts as a search, and it stores the keyword as one record.
        search.binding.keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.recordAdapter.getItemCount() == 1);

        // A new search screen from the same home. The record saved by the first screen shows as a
        // chip.
        SearchActivityV2 again = fromNav(home);
        assertEquals(View.VISIBLE, again.binding.recordLayout.getVisibility());
        waitFor(() -> again.binding.recordRecycler.getChildCount() == 1);
        android.widget.TextView chip = (android.widget.TextView) again.binding.recordRecycler.getChildAt(0);
        assertEquals("Orbit", chip.getText().toString());
        // Clicking the chip runs the search again; "Orbit" matches "Silent Orbit".
        chip.performClick();
        waitForTab(again, 0);
        assertEquals("Silent Orbit", result(again, 0).getName());
    }

    @Test
    public void aSpokenKeywordIsSearched() {
        SearchActivityV2 search = fromNav(home());
        search.binding.mic.performClick();
        Intent listen = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        // The extra is given as the recognizer returns it, a string list. The keyword fills in and
        // the search runs without any further press.
        Intent spoken = new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, new java.util.ArrayList<>(List.of("Glass")));
        shadowOf(search).receiveResult(listen, android.app.Activity.RESULT_OK, spoken);
        assertEquals("Glass", search.binding.keyword.getText().toString());
        waitForTab(search, 0);
        assertEquals("Glass River", result(search, 0).getName());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        SearchActivityV2 search = fromNav(home());
        tap(search, R.drawable.ic_keyboard_search);
        // One second is enough for any posted work to run. The result section is still INVISIBLE,
        // nothing is recorded, and the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, search.binding.resultSection.getVisibility());
        assertEquals(0, search.recordAdapter.getItemCount());
        assertFalse(search.isFinishing());
    }

    @Test
    public void menuOpensTheSearchDialogAndTheRemoteKeyThePushScreen() {
        SearchActivityV2 search = fromNav(home());
        key(search, KeyEvent.KEYCODE_MENU);
        SearchDialog dialog = fragment(search, SearchDialog.class);
        dialog.input.setText("Paper");
        dialog.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling runs the dialog's dismissal, which copies the text into the keyword field and
        // starts the search.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals("Paper", search.binding.keyword.getText().toString());
        waitForTab(search, 0);

        // The keyboard's remote icon opens the push screen.
        tap(search, R.drawable.ic_keyboard_remote);
        Intent push = shadowOf(search).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
    }
}
