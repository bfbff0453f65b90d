/*
 * One method: getName returns the name to tag with.
 */
package unnamed;

/**
 * Something with a name that a NamedMessage is tagged with.
 */
public interface GlyphRenderer {

    String getName();
}
