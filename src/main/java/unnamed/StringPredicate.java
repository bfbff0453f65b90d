/*
 * Single-method test that accepts or rejects a given string.
 */
package unnamed;

public interface StringPredicate {
    boolean accepts(String str);
}
