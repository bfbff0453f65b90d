package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Ties the search screen's on-screen keyboard together: the screen that handles its keys
 * (listener), the screen's binding and the keyboard's adapter.
 */
public final class ControllerRegistry {

    public final Object listener;
    public final Object binding;
    public Object adapter;

    public ControllerRegistry(SearchListener listener, ActivitySearchBinding binding) {
        this.listener = listener;
        this.binding = binding;
    }

    /**
     * Fills binding.keyboard with the keys; withActions adds the home and remote keys to the
     * leading row.
     */
    public static ControllerRegistry register(SearchListener listener, ActivitySearchBinding binding, boolean withActions) {
        ControllerRegistry registry = new ControllerRegistry(listener, binding);
        KeyAdapter adapter = new KeyAdapter(registry, withActions);
        registry.adapter = adapter;
        RecyclerView keyboard = (RecyclerView) binding.keyboard;
        keyboard.setLayoutManager(new GridLayoutManager(keyboard.getContext(), KeyAdapter.COLUMNS));
        keyboard.setItemAnimator(null);
        keyboard.setAdapter(adapter);
        return registry;
    }

    // As the binding of a danmaku list row (adapter_danmaku): root and its text.
    public Object root;
    public Object text;

    public ControllerRegistry(android.widget.RelativeLayout root, android.widget.TextView text) {
        this.listener = null;
        this.binding = null;
        this.root = root;
        this.text = text;
    }
}
