/*
 * Holds direct references to the search screen's views so callers can use them without repeated ID
 * lookups. Two constructors fill the same fields from two different view sets, and variant records
 * which one was used so getRoot can cast root back to its real type. inflate builds only the first
 * form: it inflates activity_search, looks up each required child in a fixed order, and reports
 * the first ID it cannot find. searchView and siteList point at the same objects as keyword and
 * recycler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomMic;
import com.tornerix.android.tv.ui.custom.CustomSearchView;
import com.tornerix.android.tv.ui.custom.CustomUpDownView;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * 0 when built by the LinearLayoutCompat constructor and 1 when built by the
   * HorizontalScrollView one; getRoot switches on it and treats any value other than 0 as the
   * second form.
   */
  public final int variant;
  /**
   * Typed as ViewGroup because the two constructors pass different root classes; getRoot restores
   * the concrete type.
   */
  public final ViewGroup root;

  public final View keyboard;

  public final TextView keyword;

  public final View mic;
  public final View posterEmpty;
  public final View posterProgress;

  public final View recordLayout;

  public final View recordRecycler;

  public final View recycler;

  public final View resultSection;
  public final View scroll;

  public final View siteRecycler;

  public final MaterialTextView word;

  public final View wordRecycler;

  // Other names the search screen's tasks read: searchView is the keyword field, siteList the
  // result grid that focus moves to from the site tabs.
  public final View searchView;
  public final View siteList;

  /**
   * Used by inflate; each field receives the parameter of the same name, so field contents match
   * the layout's real widget classes.
   */
  public ActivitySearchBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView keyboard,
      @NonNull CustomSearchView keyword,
      @NonNull CustomMic mic,
      @NonNull LinearLayout posterEmpty,
      @NonNull TypingDotsView posterProgress,
      @NonNull LinearLayoutCompat recordLayout,
      @NonNull RecyclerView recordRecycler,
      @NonNull HorizontalGridView recycler,
      @NonNull LinearLayoutCompat resultSection,
      @NonNull NestedScrollView scroll,
      @NonNull HorizontalGridView siteRecycler,
      @NonNull MaterialTextView word,
      @NonNull RecyclerView wordRecycler) {
    this.variant = 0;
    this.root = rootView;
    this.keyboard = keyboard;
    this.keyword = keyword;
    this.mic = mic;
    this.posterEmpty = posterEmpty;
    this.posterProgress = posterProgress;
    this.recordLayout = recordLayout;
    this.recordRecycler = recordRecycler;
    this.recycler = recycler;
    this.resultSection = resultSection;
    this.scroll = scroll;
    this.siteRecycler = siteRecycler;
    this.word = word;
    this.wordRecycler = wordRecycler;
    // Alias assignments: searchView and siteList hold the same view objects as keyword and
    // recycler, so a change made through one name is seen through the other.
    this.searchView = keyword;
    this.siteList = recycler;
  }

  /**
   * In this form each field is filled from a parameter with a different name, for example
   * recordLayout from posterEmpty and keyword from siteRecyclerFocusBoost, so read the assignments
   * below rather than the parameter list to learn which view a field holds.
   */
  public ActivitySearchBinding(
      @NonNull HorizontalScrollView rootView,
      @NonNull MaterialTextView word,
      @NonNull MaterialTextView posterEmpty,
      @NonNull MaterialTextView recordLayout,
      @NonNull MaterialTextView resultSection,
      @NonNull MaterialTextView siteRecycler,
      @NonNull MaterialTextView triggerOverscrollFocus,
      @NonNull MaterialTextView siteRecyclerFocusBoost,
      @NonNull MaterialTextView mic,
      @NonNull MaterialTextView playerFrame,
      @NonNull MaterialTextView recordRecycler,
      @NonNull CustomUpDownView recycler,
      @NonNull CustomUpDownView searchGhost,
      @NonNull MaterialTextView scroll) {
    this.variant = 1;
    this.root = rootView;
    this.word = word;
    this.recordLayout = posterEmpty;
    this.resultSection = recordLayout;
    this.keyboard = resultSection;
    this.recordRecycler = siteRecycler;
    this.wordRecycler = triggerOverscrollFocus;
    this.keyword = siteRecyclerFocusBoost;
    this.mic = mic;
    this.posterEmpty = playerFrame;
    this.posterProgress = recordRecycler;
    this.recycler = recycler;
    this.siteRecycler = searchGhost;
    this.scroll = scroll;
    // Reads the fields assigned just above, so the aliases track keyword and recycler in this form
    // too.
    this.searchView = this.keyword;
    this.siteList = this.recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Casts root back to the class its constructor received: a LinearLayoutCompat for variant 0
    // and a HorizontalScrollView for any other variant.
    switch (variant) {
      case 0: return (LinearLayoutCompat) root;
      default: return (HorizontalScrollView) root;
    }
  }

  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the caller must add the returned root to a
    // window or container itself.
    View rootView = inflater.inflate(R.layout.activity_search, null, false);
    int id;
    // Each step sets id before checking its lookup, so when a break leaves this block, id still
    // names the first missing view; the lookups run in a fixed order and stop at the first null.
    missingId: {
      id = R.id.keyboard;
      RecyclerView keyboard = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyword;
      CustomSearchView keyword = (CustomSearchView) ViewLookup.findChildViewById(id, rootView);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.mic;
      CustomMic mic = (CustomMic) ViewLookup.findChildViewById(id, rootView);
      if (mic == null) {
        break missingId;
      }

      id = R.id.posterEmpty;
      LinearLayout posterEmpty = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (posterEmpty == null) {
        break missingId;
      }

      id = R.id.posterProgress;
      TypingDotsView posterProgress = (TypingDotsView) ViewLookup.findChildViewById(id, rootView);
      if (posterProgress == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      LinearLayoutCompat recordLayout = (LinearLayoutCompat) ViewLookup.findChildViewById(id, rootView);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.recordRecycler;
      RecyclerView recordRecycler = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recordRecycler == null) {
        break missingId;
      }

      id = R.id.recycler;
      HorizontalGridView recycler = (HorizontalGridView) ViewLookup.findChildViewById(id, rootView);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.resultSection;
      LinearLayoutCompat resultSection = (LinearLayoutCompat) ViewLookup.findChildViewById(id, rootView);
      if (resultSection == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewLookup.findChildViewById(id, rootView);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.siteRecycler;
      HorizontalGridView siteRecycler = (HorizontalGridView) ViewLookup.findChildViewById(id, rootView);
      if (siteRecycler == null) {
        break missingId;
      }

      id = R.id.word;
      MaterialTextView word = (MaterialTextView) ViewLookup.findChildViewById(id, rootView);
      if (word == null) {
        break missingId;
      }

      id = R.id.wordRecycler;
      RecyclerView wordRecycler = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (wordRecycler == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the cast requires the layout's root to
      // be a LinearLayoutCompat.
      return new ActivitySearchBinding((LinearLayoutCompat) rootView, keyboard, keyword, mic,
          posterEmpty, posterProgress, recordLayout, recordRecycler, recycler, resultSection,
          scroll, siteRecycler, word, wordRecycler);
    }
    // Turns the numeric ID into its resource name for the message; null is returned only if
    // ErrorReporter.fail returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }

}
