package unnamed;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface ResultCallback4 {
   void onComplete(CompletionResult result);
}
