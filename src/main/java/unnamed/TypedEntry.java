/*
 * A single-method interface that lets callers branch on the int code getType returns.
 */
package unnamed;

/** An entry whose kind is told by a type code (see TypedBox). */
public interface TypedEntry {
    int getType();
}
