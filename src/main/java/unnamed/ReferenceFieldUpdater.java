/*
 * Supplies DbExecutor's compare-and-set operations on an UpdatableNode's state, result and waiters
 * fields, plus setters for a WaiterNode's next and thread. Each compare-and-set method locks the
 * node, tests the field and writes the new value only if the field still holds the expected one.
 * It returns whether that write happened.
 */
package unnamed;

// Compare-and-set helpers guarded by the node's monitor
public final class ReferenceFieldUpdater extends DbExecutor {
   @Override
   public final boolean compareAndSetState( UpdatableNode node, NodeState expectedState, NodeState newState ) {
      synchronized( node ) {
         // The check compares references rather than using equals, so an equal but distinct object
         // counts as a mismatch.
         if ( node.state != expectedState ) {
            return false;
         }
         node.state = newState;
         return true;
      }
   }

   @Override
   public final boolean compareAndSetResult( UpdatableNode node, Object expectedResult, Object newResult ) {
      synchronized( node ) {
         if ( node.result != expectedResult ) {
            return false;
         }
         node.result = newResult;
         return true;
      }
   }

   @Override
   public final boolean compareAndSetWaiters( UpdatableNode node, WaiterNode expectedWaiters, WaiterNode newWaiters ) {
      synchronized( node ) {
         if ( node.waiters != expectedWaiters ) {
            return false;
         }
         node.waiters = newWaiters;
         return true;
      }
   }

   @Override
   public final void setNext( WaiterNode node, WaiterNode newNext ) {
      // Plain write, made without locking the node.
      node.next = newNext;
   }

   @Override
   public final void setThread( WaiterNode node, Thread newThread ) {
      node.thread = newThread;
   }

   public ReferenceFieldUpdater( int cn ) {
      super( cn );
   }
}
