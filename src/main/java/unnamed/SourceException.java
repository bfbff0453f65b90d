/*
 * Checked exception carrying only a message.
 */
package unnamed;

public final class SourceException extends Exception {
  public SourceException(String message) {
      super(message);
  }
}
