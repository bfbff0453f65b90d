/*
 * Shows a dialog for picking a match for a Vod by search text. onCreateDialog inflates the layout
 * and checks every required view before building the binding. initView then wires the candidate
 * grid, the keyboard and the suggestion row, fills the suggestions from cleaned-up forms of the
 * title, and pre-fills the keyword. After that it starts a search. Each change of search text
 * cancels any pending searchTask before posting it again, so only one search is queued.
 * onDestroyView cancels both tasks and nulls the binding, and later callbacks check for that null.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TmdbMatchDialog extends BaseDialogFragment implements FocusHost {

    public final Vod mMatchVod;
    // mMatchVod under the name the candidate click reads.
    public final Vod vod;
    public final String mInitialName;
    public final Consumer onSelected;
    // The poster folder the chosen match's images are fetched into.
    public final String tag = "home";
    /**
     * Reposted through App each time the search text changes, and removed first, so at most one
     * search is pending.
     */
    public final ActionCallback searchTask = new ActionCallback(this, 6);
    /**
     * Only cancelled here, in onDestroyView.
     */
    public final ActionCallback clearTask = new ActionCallback(this, 7);

    public DialogTmdbMatchBinding binding;
    public ArrayObjectAdapter suggestionAdapter;
    public ArrayObjectAdapter candidateAdapter;
    public int focusedIndex = 0;
    public int lastFocusedIndex = 0;

    public TmdbMatchDialog(Vod vod, String initialName, Consumer onSelected) {
        mMatchVod = vod;
        this.vod = vod;
        mInitialName = initialName;
        this.onSelected = onSelected;
    }

    /**
     * Does nothing if any TmdbMatchDialog is already among the host's fragments, so two cannot be
     * open at once.
     */
    public static void show(FragmentActivity host, Vod vod, String initialName, Consumer onSelected) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof TmdbMatchDialog) return;
        }
        new TmdbMatchDialog(vod, initialName, onSelected).show(host.getSupportFragmentManager());
    }

    @Override
    public final void onStart() {
        super.onStart();
        setWidthRatio(0.82f);
    }

    @Override
    public final DialogBuilder onCreateDialog() {
        DialogBuilder builder = createBuilder();
        View view = getLayoutInflater().inflate(R.layout.dialog_tmdb_match, null, false);
        // id always holds the view being looked up. When a lookup returns null, the failure
        // message names that view. For example, if the keyboard is missing, id is R.id.keyboard.
        int id = R.id.candidate;
        HorizontalGridView candidate = (HorizontalGridView) ViewFinder.find(R.id.candidate, view);
        if (candidate != null) {
            id = R.id.empty;
            TextView empty = (TextView) ViewFinder.find(R.id.empty, view);
            if (empty != null) {
                id = R.id.keyboard;
                RecyclerView keyboard = (RecyclerView) ViewFinder.find(R.id.keyboard, view);
                if (keyboard != null) {
                    id = R.id.keyword;
                    CustomEditText keyword = (CustomEditText) ViewFinder.find(R.id.keyword, view);
                    if (keyword != null) {
                        id = R.id.resultCount;
                        TextView resultCount = (TextView) ViewFinder.find(R.id.resultCount, view);
                        if (resultCount != null) {
                            id = R.id.searchBtn;
                            AppCompatImageView searchBtn = (AppCompatImageView) ViewFinder.find(R.id.searchBtn, view);
                            if (searchBtn != null) {
                                id = R.id.seasonTag;
                                TextView seasonTag = (TextView) ViewFinder.find(R.id.seasonTag, view);
                                if (seasonTag != null) {
                                    id = R.id.suggestion;
                                    RecyclerView suggestion = (RecyclerView) ViewFinder.find(R.id.suggestion, view);
                                    if (suggestion != null) {
                                        id = R.id.tmdbBadge;
                                        // The badge must exist, but it is not kept in the binding.
                                        if (ViewFinder.find(R.id.tmdbBadge, view) != null) {
                                            // The inflated root is cast to LinearLayout, so the
                                            // layout's top element must be one.
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new DialogTmdbMatchBinding(root, candidate, empty, keyboard, keyword, resultCount, searchBtn, seasonTag, suggestion);
                                            return builder.setView(root);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void bindListeners() {
        ((AppCompatImageView) binding.searchBtn).setOnClickListener(new ClickAction(this, 15));
        ((AppCompatImageView) binding.searchBtn).setOnLongClickListener(new LongClickAction(this, 6));
        ((AppCompatImageView) binding.searchBtn).setOnKeyListener(new KeyAction(this, 5));
    }

    @Override
    public final void initView() {
        // The candidate grid is fed by this adapter.
        candidateAdapter = new ArrayObjectAdapter(new TmdbMatchPresenter(this));
        ((HorizontalGridView) binding.candidate).setAdapter(new ItemBridgeAdapter(candidateAdapter));
        ((HorizontalGridView) binding.candidate).setHorizontalSpacing(DisplayUtil.dp2px(8));
        ((HorizontalGridView) binding.candidate).setClipChildren(true);
        ((HorizontalGridView) binding.candidate).addOnLayoutChangeListener(new LayoutChangeHandler(this, 5));
        ((HorizontalGridView) binding.candidate).addOnScrollListener(new ScrollListener(this, 3));
        ((HorizontalGridView) binding.candidate).post(new ActionCallback(this, 9));
        ((RecyclerView) binding.keyboard).setItemAnimator(null);
        ((RecyclerView) binding.keyboard).addItemDecoration(new SpacingItemDecoration(6, 5));
        ((RecyclerView) binding.keyboard).setAdapter(new SuggestionAdapter(this));
        ((RecyclerView) binding.suggestion).setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) binding.suggestion).setItemAnimator(null);
        // This adapter must exist before loadCandidates runs on the next line, because that method
        // clears and fills it.
        suggestionAdapter = new ArrayObjectAdapter(new SuggestionPresenter(this));
        ((RecyclerView) binding.suggestion).setAdapter(new ItemBridgeAdapter(suggestionAdapter));
        loadCandidates();
        // The season tag is shown only for a positive season number. Otherwise it keeps the
        // visibility set in the layout.
        int season = TmdbApi.parseSeasonNumber(mMatchVod.getName());
        if (season > 0) {
            binding.seasonTag.setText(getFormattedString(R.string.home_tmdb_match_season, season));
            binding.seasonTag.setTextColor(ThemeDrawables.getAccentDarkColor());
            binding.seasonTag.setVisibility(View.VISIBLE);
        }
        ((CustomEditText) binding.keyword).setText(mMatchVod.getName());
        ((CustomEditText) binding.keyword).setSelection(((CustomEditText) binding.keyword).getText().length());
        // The keyword first holds the full name, with the cursor at its end.
        ThemeDrawables.setCursorDrawable((CustomEditText) binding.keyword);
        ((CustomEditText) binding.keyword).addTextChangedListener(new TextWatcherAction(this, 1));
        // The search runs from a post with no delay, after initView has finished, rather than
        // inline.
        App.removeCallbacks(searchTask);
        App.post(searchTask, 0);
        ((AppCompatImageView) binding.searchBtn).post(new ActionCallback(this, 8));
        ThemeDrawables.setViewDrawables((CustomEditText) binding.keyword, R.drawable.selector_tmdb_input, 0);
        ((CustomEditText) binding.keyword).setPinnedFocus(true);
        ThemeDrawables.setViewDrawables((AppCompatImageView) binding.searchBtn, R.drawable.selector_tmdb_search, 0);
        ThemeDrawables.applyThemeRecursive((LinearLayout) binding.root);
    }

    public final void restoreName() {
        // If removing the season markers leaves nothing, the full name is used instead.
        String base = TmdbApi.removeSeasonMarkers(mMatchVod.getName());
        ((CustomEditText) binding.keyword).setText(TextUtils.isEmpty(base) ? mMatchVod.getName() : base);
        ((CustomEditText) binding.keyword).setSelection(((CustomEditText) binding.keyword).getText().length());
        App.removeCallbacks(searchTask);
        App.post(searchTask, 0);
    }

    /**
     * Each candidate card gets a focus listener, and left navigation from it goes to the search
     * button. A card that already holds focus is scaled to 1.08 and raised right away, because the
     * listener set here only reacts to later focus changes.
     */
    public final void refreshFocus() {
        if (binding == null) return;
        for (int i = 0; i < ((HorizontalGridView) binding.candidate).getChildCount(); i++) {
            View child = ((HorizontalGridView) binding.candidate).getChildAt(i);
            child.setOnFocusChangeListener(new FocusChangeAction(7));
            child.setNextFocusLeftId(R.id.searchBtn);
            if (child.hasFocus()) {
                child.setScaleX(1.08f);
                child.setScaleY(1.08f);
                child.setTranslationZ(5f);
            }
        }
    }

    /**
     * Trims the value and ignores it when it is null or empty after trimming. It also ignores an
     * exact duplicate of an existing item. For example, " Foo " is stored as "Foo", and a later
     * "Foo" is skipped.
     */
    public static void addUnique(ArrayList<String> list, String value) {
        String cleaned = value == null ? "" : value.trim();
        if (TextUtils.isEmpty(cleaned)) return;
        for (String item : list) {
            if (item.equals(cleaned)) return;
        }
        list.add(cleaned);
    }

    /**
     * Builds at most two suggestions from the title: the cleaned name, and the cleaned name
     * followed by the first year found in the raw title.
     */
    public final void loadCandidates() {
        if (binding == null) return;
        suggestionAdapter.clear();
        ArrayList<String> candidates = new ArrayList<>();
        String title = mMatchVod.getName();
        if (!TextUtils.isEmpty(title)) {
            // Strip brackets, season markers, quality tags, release notes, episode counts and years
            String cleaned = title;
            // Removes bracketed segments together with their contents, non-greedily, using ASCII
            // or full-width parentheses and square or lenticular brackets. The opening and closing
            // marks need not match in kind.
            cleaned = cleaned.replaceAll("[（(【\\[][\\s\\S]*?[)）】\\]]", " ");
            // Handles season markers in Chinese numerals or digits, with or without the leading 第.
            cleaned = cleaned.replaceAll("第?[一二三四五六七八九十百0-9]+\\s*季", " ");
            // Handles forms such as "S2" and "Season 02" with one or two digits, in any case.
            cleaned = cleaned.replaceAll("(?i)\\b(?:s|season)\\s*\\d{1,2}\\b", " ");
            cleaned = cleaned.replaceAll("(?i)\\b(4k|2160p|1080p|1080i|720p|hdtv|bluray|bd|web-dl|h26[45]|x26[45]|hevc|dts|ac3|aac|hdr|60fps|remux)\\b", " ");
            cleaned = cleaned.replaceAll("(?i)(全集|完结季|最终季|终季|完结篇|完结|已完结|花絮|预告|台版|港版|国语|粤语|中字|修复版|未删减|精校版|CCTV\\d*)", " ");
            cleaned = cleaned.replaceAll("(\\d{1,4}集|第\\d{1,4}集|更新至\\d+集|共\\d+集)", " ");
            // Removes standalone four-digit years from 1900 to 2099. Trace for "Foo S02 1080p
            // (2019)": the brackets go first, then "S02", then "1080p", which leaves "Foo". The
            // year step below then adds "Foo 2019".
            cleaned = cleaned.replaceAll("\\b(19|20)\\d{2}\\b", " ");
            // Turns separator punctuation into spaces, so that words joined by it stay apart.
            cleaned = cleaned.replaceAll("[：:·\\-_+.,、|/\\\\\"'`~！!@#=|{}&]", " ");
            cleaned = cleaned.replaceAll("\\s+", " ").trim();
            // If cleaning removes everything, the title with only its season markers removed is
            // used. addUnique drops that too if it is empty.
            addUnique(candidates, TextUtils.isEmpty(cleaned) ? TmdbApi.removeSeasonMarkers(title) : cleaned);
            // This scan runs on the raw title and has no word boundaries, so it takes the first
            // 19xx or 20xx digit run, even inside a longer number.
            Matcher year = Pattern.compile("(19|20)\\d{2}").matcher(title);
            if (year.find() && !candidates.isEmpty()) addUnique(candidates, candidates.get(0) + " " + year.group());
        }
        // Used when the title is empty or nothing survives cleaning. The raw name is added without
        // addUnique.
        if (candidates.isEmpty()) candidates.add(mMatchVod.getName());
        for (String candidate : candidates) suggestionAdapter.add(candidate);
    }

    @Override
    public final void onDestroyView() {
        // Pending tasks are cancelled before the binding is cleared, so none of them runs against
        // a destroyed view. Methods that may run later return early on a null binding.
        App.removeCallbacks(searchTask);
        App.removeCallbacks(clearTask);
        binding = null;
        super.onDestroyView();
    }

    /**
     * A suggestion was picked: it becomes the search text, and the search runs again as in
     * restoreName.
     */
    public final void accept(String text) {
        // Returns early once the view has been destroyed.
        if (binding == null) return;
        ((CustomEditText) binding.keyword).setText(text);
        ((CustomEditText) binding.keyword).setSelection(((CustomEditText) binding.keyword).getText().length());
        App.removeCallbacks(searchTask);
        App.post(searchTask, 0);
    }
}
