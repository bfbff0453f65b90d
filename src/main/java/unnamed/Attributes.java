/*
 * Stores markup attributes as two parallel lists, keys and values, whose indexes stay matched
 * because every change goes through add or put. Lookups use indexOf, so the first of several
 * same-named attributes wins. add allows duplicates, while put updates the first match. toString
 * writes the attributes back as markup with escaped values.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The attributes of a markup node, kept in insertion order. A null value stands for an attribute
 * given without one.
 */
public final class Attributes {
    private final ArrayList keys = new ArrayList();
    private final ArrayList values = new ArrayList();

    public int size() {
        return this.keys.size();
    }

    /** Appends the attribute without looking for an existing one of the same key. */
    public Attributes add(String key, String value) {
        this.keys.add(key);
        this.values.add(value);
        return this;
    }

    /** Sets the attribute, replacing the value of an existing one of the same key. */
    public Attributes put(String key, String value) {
        // indexOf compares with equals, so keys are matched case-sensitively.
        int index = this.keys.indexOf(key);
        if (index >= 0) {
            this.values.set(index, value);
        } else {
            add(key, value);
        }
        return this;
    }

    public boolean hasKey(String key) {
        return this.keys.indexOf(key) >= 0;
    }

    /** The value under key, or "" when there is none. */
    public String get(String key) {
        int index = this.keys.indexOf(key);
        Object value = index >= 0 ? this.values.get(index) : null;
        // A missing key and a key with a null value give the same result; use hasKey to tell them
        // apart.
        return value != null ? (String) value : "";
    }

    @Override
    public Attributes clone() {
        // The copy has its own lists but shares the strings, so adding to one leaves the other
        // unchanged.
        Attributes copy = new Attributes();
        copy.keys.addAll(this.keys);
        copy.values.addAll(this.values);
        return copy;
    }

    /** The attributes as markup, separated by spaces: a="1" b. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.keys.size(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append((String) this.keys.get(i));
            String value = (String) this.values.get(i);
            if (value != null) {
                // Only & and the double quote are escaped. The & replacement runs first, so the &
                // inside the inserted &quot; is not escaped again.
                sb.append("=\"").append(value.replace("&", "&amp;").replace("\"", "&quot;")).append('"');
            }
        }
        return sb.toString();
    }
}
