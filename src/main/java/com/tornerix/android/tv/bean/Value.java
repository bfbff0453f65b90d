/*
 * Holds one value's text and whether it is selected within its row.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

public class Value {

    private String v;
    private boolean selected;

    public String getV() {
        return TextUtils.isEmpty(v) ? "" : v;
    }

    public boolean isSelected() {
        return selected;
    }

    // Every value of a row is told which one was clicked: the clicked one toggles, the others
    // are cleared, so at most one value of the row stays selected.
    public void setSelected(Value clicked) {
        // Example: with A selected, clicking B selects B and clears A. Clicking A while it is
        // selected clears it.
        selected = this == clicked && !selected;
    }
}
