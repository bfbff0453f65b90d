/*
 * Hands the insets up the chain to the API 29 builder; like the API 30 one, it overrides nothing.
 */
package unnamed;

/**
 * The builder from API 34; what the code sets builds the same way as on API 29.
 */
public class InsetsBuilderApi34 extends InsetsBuilderApi30 {

    public InsetsBuilderApi34(WindowInsetsCompat insets) {
        super(insets);
    }
}
