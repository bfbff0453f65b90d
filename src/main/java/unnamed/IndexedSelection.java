package unnamed;

public final class IndexedSelection {
   public final ImmutableListBase source;
   public final int[] indices;

   /**
    * kind does not change the result: both branches copy source and store the given indices array
    * itself.
    */
   public IndexedSelection( ImmutableObjectArrayList source, int[] indices, int kind ) {
      switch(kind) {
         case 1:
            this.source = ImmutableListBase.copyOf(source);
            this.indices = indices;
            return;
         default:
            this.source = ImmutableListBase.copyOf(source);
            this.indices = indices;
      }
   }
}
