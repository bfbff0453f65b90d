/*
 * Base node whose isInteractive is fixed at false and cannot be overridden.
 */
package unnamed;

public abstract class NonInteractiveNode extends BaseNode {
   @Override
   public final boolean isInteractive() {
      return false;
   }
}
