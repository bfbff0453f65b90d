/*
 * Shows search results for one site as a vertical grid, where each ListRow holds at most
 * DbExecutor.getColumnCount() items. initView builds the row adapter and paging scroll listener,
 * resolves a SearchViewModel from the fragment's store and observes its result. addRows fills the
 * last row before appending new ones, and accepts asks the view model for a further page of the
 * same site. A click opens a folder listing, a detail page or the player.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.tornerix.android.tv.bean.Collect;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Style;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.activity.VodActivity;
import com.tornerix.android.tv.ui.custom.CustomVerticalGridView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class VodGridFragment extends BaseFragment implements StringPredicate, VodClickListener {
  public String keyword;

  public VodPresenter presenter;

  public ArrayObjectAdapter rowAdapter;
  public PageScroller scrollListener;
  public SearchViewModel viewModel;

  public Collect collect;
  public ArrayObjectAdapter innerRowAdapter;
  public PosterCallback binding;

  @Override
  public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup container) {
    // The binding is kept so that initView and onVisibilityToggled can reach the recycler; this
    // must run before either of them.
    return binding = PosterCallback.inflate(inflater, container);
  }

  @Override
  public final void onVisibilityToggled(boolean hidden) {
    super.onVisibilityToggled(hidden);
    // Each time the fragment is shown again, the grid scrolls back to the top.
    if (binding != null && !hidden) {
      ((CustomVerticalGridView) binding.recycler).scrollToTop();
    }
  }

  @Override
  public final void initView() {
    RowPresenterSelector selector = new RowPresenterSelector();
    selector.addPresenter(new GridRowPresenter(16, 0, 1, true), VodPresenter.class);
    ((CustomVerticalGridView) binding.recycler).setAdapter(new ItemBridgeAdapter(rowAdapter = new ArrayObjectAdapter(selector)));
    ((CustomVerticalGridView) binding.recycler).addOnScrollListener(scrollListener = new PageScroller(this));
    ((CustomVerticalGridView) binding.recycler).setFocusViews(getHostActivity(), com.tornerix.android.tvy.R.id.result, com.tornerix.android.tvy.R.id.recycler);
    ((CustomVerticalGridView) binding.recycler).setVerticalSpacing(DisplayUtil.dp2px(16));

    ViewModelStore store = getViewModelStore();
    // The factory and creation extras are checked below for null before use.
    ViewModelProvider.Factory resolver = ViewHost.getFactory(this);
    CreationExtras defaults = ViewHost.getExtras(this);
    resolver.getClass();
    defaults.getClass();

    ModelResolver factory = new ModelResolver(store, resolver, defaults);
    KClass kotlinClass = JvmClassMappingKt.getKotlinClass(SearchViewModel.class);
    kotlinClass.getClass();
    String qualifiedName = kotlinClass.getQualifiedName();
    // Local and anonymous classes have no qualified name. Without one the view model cannot be
    // keyed, so resolution fails instead.
    if (qualifiedName != null) {
      // Uses the same key form that ViewModelProvider uses by default, so this lookup gets the
      // same instance as any default lookup of SearchViewModel in this store.
      viewModel = (SearchViewModel) factory.resolve(kotlinClass,
          "androidx.lifecycle.ViewModelProvider.DefaultKey".concat(":").concat(qualifiedName)
      );

      viewModel.result.observe(this, new DispatchObserver(this, 4));
      // Initial rows are added only when collect was set before initView runs, and only after the
      // view model exists.
      if (collect != null) addRows(collect.getList());

    } else {
      Checks.fail("Local and anonymous classes can not be ViewModels");
    }

  }

  /** Fills the last row up to the column count, then adds the rest as new rows. */
  public final void addRows(List list) {
    // Example with 5 columns, 3 items in the last row and 7 new items: max is 2, so 2 items top up
    // the row, and the call repeats with the other 5. Max is then 0, so one new row of 5 is built.
    if (innerRowAdapter != null && !list.isEmpty()) {
      int max = DbExecutor.getColumnCount() - innerRowAdapter.size();
      if (max != 0) {
        int min = Math.min(max, list.size());
        innerRowAdapter.addAll(innerRowAdapter.size(), list.subList(0, min));
        addRows(list.subList(min, list.size()));
        return;
      }
    }

    // New rows are built only while the host activity is alive and not finishing; otherwise the
    // leftover items are not shown.
    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
    ArrayList rows = new ArrayList<>();
    // A single presenter is created lazily and shared by every row.
    if (presenter == null) presenter = new VodPresenter(this, Style.rect());
      for (List chunk : (Iterable<List>) ListUtil.partition(DbExecutor.getColumnCount(), list)) {
        // After the loop, innerRowAdapter refers to the last row's adapter, which the next call
        // tops up.
        innerRowAdapter = new ArrayObjectAdapter(presenter);
        innerRowAdapter.addAll(0, chunk);
        rows.add(new ListRow(innerRowAdapter));
      }
      rowAdapter.addAll(rowAdapter.size(), rows);
    }
  }

  @Override
  public final boolean accepts(String page) {
    // Nothing is requested when collect is unset or its site key is "all", and false is returned.
    if (collect != null && !"all".equals(collect.getSite().getKey())) {
      SearchViewModel viewModel = this.viewModel;
      Site site = collect.getSite();
      String keyword = this.keyword;
      // The keyword is read from the arguments once and then cached in the field.
      if (keyword == null) {
        keyword = getArguments().getString("keyword");
      }
      this.keyword = keyword;
      viewModel.execute(TaskType.RESULT, viewModel.result,
          new SearchTask(site, keyword, false, page)
      );
      return true;
    }
    return false;
  }

  @Override
  public final boolean onLongClick(Vod vod) {
    return false;
  }

  @Override
  public final void onItemClick(Vod vod) {
    // -1 is the value of Activity.RESULT_OK.
    requireHostActivity().setResult(-1);

    // A folder opens a listing of its contents. Otherwise the detail page opens when useDetailPage
    // is set, and the player opens directly when it is not.
    if (vod.isFolder()) VodActivity.start(requireHostActivity(), vod.getSiteKey(), "", Result.folder(vod));
    else if (Formatter.useDetailPage()) DetailActivity.start(requireHostActivity(), vod.getSiteKey(), vod.getId(), vod.getName(), vod.getPic(), "", "");
    else VideoActivity.launch(requireHostActivity(), vod.getSiteKey(), vod.getId(), vod.getName(), vod.getPic(), null, true, false, false);

  }

}
