/*
 * Wraps notifyDataSetChanged in a per-adapter Notifier, so callers can hold the notifier instead
 * of the adapter.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A ViewPager adapter the app's pagers are given. observable.notifyChanged tells the pager and
 * every registered observer that the pages changed (PagerAdapter.notifyDataSetChanged).
 * pagerObserver is an extra observer callers may set; PagerAdapter keeps the pager's own private.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public DataSetObserver pagerObserver;
    public final Notifier observable = new Notifier();

    /**
     * An inner class, so each Notifier is tied to the adapter that created it and notifies that
     * adapter only.
     */
    public final class Notifier {
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
