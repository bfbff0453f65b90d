package unnamed;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Picks the card presenter of a result by the item's class (or the nearest superclass given). */
public final class VodPresenterSelector extends PresenterSelector {

    private final LinkedHashMap<Class<?>, Presenter> presenters = new LinkedHashMap<>();

    public VodPresenterSelector addPresenter(Class<?> type, Presenter presenter) {
        presenters.put(type, presenter);
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
            Presenter presenter = presenters.get(type);
            if (presenter != null) return presenter;
        }
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        return new ArrayList<>(presenters.values()).toArray(new Presenter[0]);
    }
}
