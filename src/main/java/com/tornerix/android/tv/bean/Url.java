/*
 * Keeps the list of addresses and a chosen index. The list is created on first use and every read
 * is range-checked, so callers get "" instead of an exception.
 */
package com.tornerix.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

// The playable address(es) of a Result: one entry per quality or line, and the chosen one.
public class Url {

    private List<Value> values;
    private int position;

    public int getPosition() {
        return position;
    }

    // Chooses an entry, kept within the list.
    public void set(int position) {
        // Example with three values: set(5) gives 2 and set(-1) gives 0. With no values, min gives
        // -1 and max gives 0, so v() then returns "".
        this.position = Math.max(0, Math.min(position, getValues().size() - 1));
    }

    public boolean isMulti() {
        return getValues().size() > 1;
    }

    // The chosen entry's address, "" when there is none.
    public String v() {
        return get(position);
    }

    // The address of entry index, "" when out of range.
    public String get(int index) {
        List<Value> list = getValues();
        return index >= 0 && index < list.size() ? list.get(index).getV() : "";
    }

    public int size() {
        return getValues().size();
    }

    private List<Value> getValues() {
        if (values == null) values = new ArrayList<>();
        return values;
    }
}
