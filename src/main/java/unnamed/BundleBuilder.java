/*
 * One class serves as a view binding of a root with four children and as a store of saved state.
 * The named fields are aliases fixed at construction, with text chosen by kind. set fills values
 * by key; holders and providers are the maps for value holders and nested sources.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Two roles under one name. A view binding of a root and four children, chosen by kind: 3 a
 * collect card, 5 a site row, 9 the mpv config dialog (code, negative, positive, text), 10 the
 * engine dialog, 11 the synopsis dialog (poster, scrollView, text, tag). And the saved state that
 * BundleProvider turns into a Bundle: plain values, value holders and nested sources, by key.
 */
public final class BundleBuilder implements ViewBinding {

    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    // The same children under the names kinds 9 and 11 use.
    public final Object code;
    public final Object negative;
    public final Object positive;
    public final Object text;
    public final Object poster;
    public final Object scrollView;

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> holders = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> providers = new LinkedHashMap<>();

    public BundleBuilder(Object root, Object first, Object second, Object third, Object fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
        this.code = first;
        this.negative = second;
        this.positive = third;
        // Kind 11 lays out poster, scrollView, text, tag, so text is the third child; other kinds,
        // such as 9 with code, negative, positive, text, use the fourth.
        this.text = kind == 11 ? third : fourth;
        this.poster = first;
        this.scrollView = second;
    }

    @Override
    public android.view.View getRoot() {
        // root must be a View, or this cast throws.
        return (android.view.View) root;
    }

    // Stores the value under the key for the next bundle.
    public void set(Object value, String key) {
        // A second set with the same key replaces the value but keeps the key's first place in the
        // order.
        values.put(key, value);
    }
}
