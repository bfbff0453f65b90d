/*
 * NamedValue subclass whose constructor passes a null String to the parent.
 */
package unnamed;

public final class NamedBase extends NamedValue {

    protected NamedBase() {
        super((String) null);
    }
}
