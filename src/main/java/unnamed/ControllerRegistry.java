/*
 * One class serves several roles, and each constructor fills only the fields its role uses. The
 * search-keyboard role builds a KeyAdapter and a grid on the search binding. The row-binding roles
 * hold a danmaku row or the home frame and its masks, for getRoot. The session role keeps
 * controller entries by key and answers command-permission queries against them. The fields of the
 * other roles stay null or default, and entries and store are created for every instance.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Ties the search screen's on-screen keyboard together: the screen that handles its keys
 * (listener), the screen's binding and the keyboard's adapter.
 */
public final class ControllerRegistry implements ViewBinding {

    /**
     * Only the search constructor sets listener and binding; every other constructor sets them to
     * null.
     */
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
        // The registry is created before the adapter because the adapter needs it; the adapter is
        // then stored back into the registry.
        ControllerRegistry registry = new ControllerRegistry(listener, binding);
        KeyAdapter adapter = new KeyAdapter(registry, withActions);
        registry.adapter = adapter;
        RecyclerView keyboard = (RecyclerView) binding.keyboard;
        // The grid uses KeyAdapter.COLUMNS columns, so the adapter decides how many keys fit in a
        // row.
        keyboard.setLayoutManager(new GridLayoutManager(keyboard.getContext(), KeyAdapter.COLUMNS));
        // Removing the item animator stops change animations when keys are rebound.
        keyboard.setItemAnimator(null);
        keyboard.setAdapter(adapter);
        return registry;
    }

    /** The same, for the search screen's typed binding. */
    public static ControllerRegistry register(SearchListener listener, SearchBinding binding, boolean withActions) {
        // Unwraps the typed binding to its source and then delegates, so both overloads set the
        // keyboard up the same way.
        return register(listener, binding.source, withActions);
    }

    // As the binding of a danmaku list row (adapter_danmaku): root and its text.
    public Object root;
    /**
     * Set only by the danmaku-row constructor.
     */
    public Object text;

    public ControllerRegistry(android.widget.RelativeLayout root, android.widget.TextView text) {
        this.listener = null;
        this.binding = null;
        this.root = root;
        this.text = text;
    }

    // As a media session's registry of connected controllers, by key.
    public final java.util.Map<ControllerKey, ControllerEntry> entries = new java.util.LinkedHashMap<>();

    // As Registry.controllers: the configs' spider addresses (a KeyValueStore).
    public final Object store = new KeyValueStore();

    public ControllerRegistry() {
        this.listener = null;
        this.binding = null;
    }

    public void add(ControllerEntry entry) {
        synchronized (this.entries) {
            // Adding an entry whose key equals an existing one, by token, replaces that entry.
            this.entries.put(entry.key, entry);
        }
    }

    public ControllerInfo getInfo(ControllerKey key) {
        synchronized (this.entries) {
            ControllerEntry entry = this.entries.get(key);
            // An unknown key returns null, not an exception.
            return entry == null ? null : entry.info;
        }
    }

    private ControllerEntry entryOf(ControllerInfo info) {
        synchronized (this.entries) {
            for (ControllerEntry entry : this.entries.values()) {
                // Infos are compared by reference in a linear scan, so only the exact object
                // stored in an entry is found.
                if (entry.info == info) {
                    return entry;
                }
            }
            return null;
        }
    }

    public boolean isCommandAvailable(ControllerInfo info, int commandCode) {
        ControllerEntry entry = entryOf(info);
        // A controller with no entry gets false, the same as one that lacks the command.
        return entry != null && entry.commandCodes.contains(commandCode);
    }

    public boolean isCustomCommandAvailable(ControllerInfo info, CustomCommand command) {
        ControllerEntry entry = entryOf(info);
        return entry != null && entry.customCommands.contains(command);
    }

    // As the home screen's binding (activity_home_v2, kind 5): the root frame and its two masks.
    public int kind;
    public android.view.View maskBottom;
    public android.view.View maskLeft;

    /**
     * Used for the home binding; kind records which binding this instance is.
     */
    public ControllerRegistry(int kind, android.widget.FrameLayout root, android.view.View maskBottom, android.view.View maskLeft) {
        this.listener = null;
        this.binding = null;
        this.kind = kind;
        this.root = root;
        this.maskBottom = maskBottom;
        this.maskLeft = maskLeft;
    }

    @Override
    public android.view.View getRoot() {
        // Search-role and session-role instances have no root, so they return null here.
        return root instanceof android.view.View ? (android.view.View) root : null;
    }
}
