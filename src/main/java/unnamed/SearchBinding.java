/*
 * Gives typed access to the search screen's views by casting each plain view of an
 * ActivitySearchBinding to its concrete widget once, in the constructor. inflate builds the source
 * binding and wraps it. getRoot hands back the cast root, so this wrapper can stand wherever a
 * ViewBinding is expected. searchView and siteList point to the same objects as keyword and
 * recycler, so either name reaches the same widget.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomMic;
import com.tornerix.android.tv.ui.custom.CustomSearchView;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The search screen's views (activity_search) with their own types: ActivitySearchBinding holds
 * them as plain views, since it also serves another layout. source is that binding, which the
 * on-screen keyboard (ControllerRegistry) works with.
 */
public final class SearchBinding implements ViewBinding {

    /**
     * Kept so that code needing the untyped binding, such as the keyboard, works on exactly the
     * views cast below.
     */
    public final ActivitySearchBinding source;
    public final LinearLayoutCompat root;
    public final RecyclerView keyboard;
    public final CustomSearchView keyword;
    public final CustomMic mic;
    public final LinearLayout posterEmpty;
    public final TypingDotsView posterProgress;
    public final LinearLayoutCompat recordLayout;
    public final RecyclerView recordRecycler;
    public final HorizontalGridView recycler;
    public final LinearLayoutCompat resultSection;
    public final NestedScrollView scroll;
    public final HorizontalGridView siteRecycler;
    public final MaterialTextView word;
    public final RecyclerView wordRecycler;
    // The names the search screen's tasks read: searchView is the keyword field, siteList the
    // result grid.
    public final CustomSearchView searchView;
    public final HorizontalGridView siteList;

    public SearchBinding(ActivitySearchBinding source) {
        this.source = source;
        // Each cast throws ClassCastException if the layout's view is not of that type, so a
        // layout change fails here at construction rather than later at first use.
        this.root = (LinearLayoutCompat) source.getRoot();
        this.keyboard = (RecyclerView) source.keyboard;
        this.keyword = (CustomSearchView) source.keyword;
        this.mic = (CustomMic) source.mic;
        this.posterEmpty = (LinearLayout) source.posterEmpty;
        this.posterProgress = (TypingDotsView) source.posterProgress;
        this.recordLayout = (LinearLayoutCompat) source.recordLayout;
        this.recordRecycler = (RecyclerView) source.recordRecycler;
        this.recycler = (HorizontalGridView) source.recycler;
        this.resultSection = (LinearLayoutCompat) source.resultSection;
        this.scroll = (NestedScrollView) source.scroll;
        this.siteRecycler = (HorizontalGridView) source.siteRecycler;
        // Needs no cast, because the source field already has the MaterialTextView type.
        this.word = source.word;
        this.wordRecycler = (RecyclerView) source.wordRecycler;
        // These are aliases, not copies: searchView is keyword and siteList is recycler, so state
        // set through one name shows through the other.
        this.searchView = this.keyword;
        this.siteList = this.recycler;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        ActivitySearchBinding source = ActivitySearchBinding.inflate(inflater);
        // A null source binding yields null rather than a wrapper around null, so callers must
        // check the result before use.
        return source == null ? null : new SearchBinding(source);
    }

    @Override
    public View getRoot() {
        // This is the root cast in the constructor, so it is the same view as source.getRoot().
        return root;
    }
}
