/*
 * Describes one filter of a category: a key and its values. Cache hands out deep copies of these,
 * and setSelected marks a single value as chosen.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private String key;
    private List<Value> value;

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public List<Value> getValue() {
        if (value == null) value = new ArrayList<>();
        return value;
    }

    // Selects the value whose v matches and clears the others. Value.setSelected(Value) toggles
    // the value it is given, so only values whose state must change are toggled.
    public void setSelected(String v) {
        for (Value item : getValue()) {
            // With values a (selected), b and c, setSelected("b") toggles a and b and leaves c
            // alone. A v that matches nothing, or a null v, clears every value.
            if (item.isSelected() != item.getV().equals(v)) item.setSelected(item);
        }
    }
}
