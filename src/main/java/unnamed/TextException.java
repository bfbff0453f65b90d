package unnamed;

/**
 * Checked exception that carries only a detail message, with no cause.
 */
public final class TextException extends CheckedException {

  /**
   * @param message The detail message for this exception.
   */
  public TextException(String message) {
    super(message);
  }
}
