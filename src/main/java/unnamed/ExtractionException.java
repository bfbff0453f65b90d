/*
 * Checked exception for extraction failures, optionally wrapping a cause.
 */
package unnamed;

public final class ExtractionException extends Exception {
   public ExtractionException() {
   }

   public ExtractionException(Throwable throwable) {
      super(throwable);
   }
}
