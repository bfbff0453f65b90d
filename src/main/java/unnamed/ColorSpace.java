/*
 * Lists the two supported color spaces, sRGB and Display P3.
 */
package unnamed;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3,
}
