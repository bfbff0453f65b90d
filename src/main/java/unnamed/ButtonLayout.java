/*
 * Holds a fixed, ordered list of buttons; two layouts are equal exactly when their lists match in
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The command buttons a controller shows, in order. */
public final class ButtonLayout {
    public static final ButtonLayout EMPTY = new ButtonLayout(Collections.emptyList());

    public final List<Object> buttons;

    public ButtonLayout(List<?> buttons) {
        // The list is copied before being wrapped, so later changes to the caller's list do not
        // show here.
        this.buttons = Collections.unmodifiableList(new ArrayList<>(buttons));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ButtonLayout && buttons.equals(((ButtonLayout) obj).buttons);
    }

    @Override
    public int hashCode() {
        return buttons.hashCode();
    }
}
