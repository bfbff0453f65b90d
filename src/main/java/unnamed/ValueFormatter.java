/*
 * Single-method interface, so a lambda can supply the label.
 */
package unnamed;

/**
 * The label shown for a slider value.
 */
public interface ValueFormatter {
    String formatValue(float value);
}
