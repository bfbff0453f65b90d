/*
 * A mutable holder whose fields serve several roles. The first constructor sets the view
 * references, player and listener are assigned later, and the second constructor and the accessors
 * use an AtomicReference value.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One name, several holders. As the danmaku panel's binding (fragment_danmaku_panel): the four
 * tabs period, extra, handler and option, the rows container content and the action button. As a
 * value holder: a value read with get/value and swapped atomically with compareAndSet. As a
 * player's watcher state (StartListener) it also carries handler, player and listener.
 */
public final class ValueHolder implements BindingRoot {
    public final View root;
    public final View period;
    public final Object handler;
    public final View option;
    public final View extra;
    public final View action;
    public final View content;
    public Object player;
    public Object listener;
    private final AtomicReference<Object> value = new AtomicReference<>();

    public ValueHolder(View root, View period, View handler, View option, View extra, View action, View content) {
        this.root = root;
        this.period = period;
        // The handler view is stored as a plain Object.
        this.handler = handler;
        this.option = option;
        this.extra = extra;
        this.action = action;
        this.content = content;
    }

    public ValueHolder(Object initialValue) {
        // Every view stays null here, so getRoot returns null for a value holder.
        this(null, null, null, null, null, null, null);
        this.value.set(initialValue);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public Object value() {
        return value.get();
    }

    public Object get() {
        return value.get();
    }

    public boolean compareAndSet(Object expected, Object update) {
        // AtomicReference compares by identity: an equal but distinct expected object makes this
        // return false and leaves the value unchanged.
        return value.compareAndSet(expected, update);
    }
}
