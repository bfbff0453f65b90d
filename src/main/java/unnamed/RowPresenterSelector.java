/*
 * Maps item presenter classes to row presenters in insertion order. A later addPresenter for the
 * same class replaces the earlier row presenter but keeps its place. Lookups that find nothing,
 * including items that are not ListRows, fall back to the first registered row presenter.
 */
package unnamed;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.LinkedHashMap;

/**
 * Picks the presenter of a row by the presenter of the row's items: addPresenter(rowPresenter,
 * VodPresenter.class) shows every row of VodPresenter cards with rowPresenter.
 */
public final class RowPresenterSelector extends PresenterSelector {

    private final LinkedHashMap<Class<?>, Presenter> presenters = new LinkedHashMap<>();

    public void addPresenter(Presenter rowPresenter, Class<?> itemPresenterClass) {
        presenters.put(itemPresenterClass, rowPresenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ListRow) {
            ObjectAdapter adapter = ((ListRow) item).getAdapter();
            // Only the first item decides, and an empty row asks the adapter's presenter for null.
            Presenter itemPresenter = adapter.getPresenter(adapter.size() > 0 ? adapter.get(0) : null);
            if (itemPresenter != null) {
                // A subclass of a registered presenter class is shown the same way.
                for (Class<?> type = itemPresenter.getClass(); type != null; type = type.getSuperclass()) {
                    Presenter rowPresenter = presenters.get(type);
                    if (rowPresenter != null) return rowPresenter;
                }
            }
        }
        // Returns null only when nothing was registered.
        return presenters.isEmpty() ? null : presenters.values().iterator().next();
    }

    @Override
    public Presenter[] getPresenters() {
        // The array comes out in registration order.
        return presenters.values().toArray(new Presenter[0]);
    }
}
