/*
 * A MappingFunction whose behaviour is fixed by the kind given at construction; only kind 25
 * changes a value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Value mappers chosen by kind: 25 turns a list of media items into an unmodifiable copy (what a
 * session hands its player), every other kind returns the value as it is.
 */
public final class Factory implements MappingFunction {
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 25 && value instanceof List) {
            // The list is copied before wrapping, so later changes to the caller's list do not
            // show through; the elements themselves are shared.
            return Collections.unmodifiableList(new ArrayList<>((List) value));
        }
        return value;
    }
}
