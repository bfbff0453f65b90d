package unnamed;

import java.util.AbstractSet;

/** A set view whose bulk changes go element by element through its own remove. */
public abstract class BaseSet extends AbstractSet {
}
