/*
 * Holds two value nodes with a string label between them, each stored as given.
 */
package unnamed;

public final class TaggedPair
{
    public final ValueNode first;
    public final String label;
    public final ValueNode second;
    
    public TaggedPair(final ValueNode first, final String label, final ValueNode second) {
        this.first = first;
        this.label = label;
        this.second = second;
    }
}
