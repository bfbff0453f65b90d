/*
 * Maps classes to Leanback presenters and finds an item's presenter by walking from its runtime
 * class up the superclass chain, so the most specific registered class wins.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.LinkedHashMap;

/**
 * Picks an item's presenter by the item's class, or the nearest superclass that has one.
 */
public final class TypePresenterSelector extends PresenterSelector {

    private final LinkedHashMap<Class<?>, Presenter> presenters = new LinkedHashMap<>();

    public TypePresenterSelector addPresenter(Class<?> type, Presenter presenter) {
        // Registering a class again replaces its presenter but keeps the class's first insertion
        // position.
        presenters.put(type, presenter);
        return this;
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Interfaces are never consulted, and a class chain with no entry gives null. Registering
        // Object makes that presenter the fallback for every item.
        for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
            Presenter presenter = presenters.get(type);
            if (presenter != null) return presenter;
        }
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        // Presenters come out in first registration order.
        return presenters.values().toArray(new Presenter[0]);
    }
}
