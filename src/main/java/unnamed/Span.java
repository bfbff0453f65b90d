package unnamed;

/**
 * Marks a span of editable text that stands for one unit (such as an emoji): deleting next to it
 * removes it whole.
 */
public interface Span {
}
