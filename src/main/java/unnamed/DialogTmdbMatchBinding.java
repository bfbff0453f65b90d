/*
 * Holds the TMDB match dialog's views exactly as passed in; nothing is looked up here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The views of the TMDB match dialog (R.layout.dialog_tmdb_match). The keyword input is also
 * read as editText and searchEdit.
 */
public final class DialogTmdbMatchBinding {

    public final View root;
    public final View candidate;
    public final View empty;
    public final View keyboard;
    public final View keyword;
    public final View editText;
    public final View searchEdit;
    public final View resultCount;
    public final View searchBtn;
    /**
     * seasonTag is the only field typed as a TextView; all the others are plain Views.
     */
    public final TextView seasonTag;
    public final View suggestion;

    public DialogTmdbMatchBinding(View root, View candidate, View empty, View keyboard, View keyword, View resultCount, View searchBtn, TextView seasonTag, View suggestion) {
        this.root = root;
        this.candidate = candidate;
        this.empty = empty;
        this.keyboard = keyboard;
        // keyword, editText and searchEdit refer to one view under three names, so a change made
        // through any of them shows in the others.
        this.keyword = this.editText = this.searchEdit = keyword;
        this.resultCount = resultCount;
        this.searchBtn = searchBtn;
        this.seasonTag = seasonTag;
        this.suggestion = suggestion;
    }
}
