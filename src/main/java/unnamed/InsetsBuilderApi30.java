/*
 * Hands the insets to the API 29 builder, which does all the building; nothing is overridden here.
 */
package unnamed;

/**
 * The builder from API 30; what the code sets builds the same way as on API 29.
 */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {

    public InsetsBuilderApi30(WindowInsetsCompat insets) {
        super(insets);
    }
}
