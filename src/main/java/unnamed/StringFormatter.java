package unnamed;

/**
 * The base of the app's value classes, whose toString lists their fields.
 */
public abstract class StringFormatter {
}
