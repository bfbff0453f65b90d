/*
 * A ParseIssue with two forms: the three-argument constructor records an atom's type, size and
 * minimum header size, and the no-argument form carries nothing.
 */
package unnamed;

public final class AtomSizeException implements ParseIssue {
   public int atomType;
   public long atomSize;
   public int minHeaderSize;
   /**
    * 0 for the detailed form and 1 for the empty form; toString switches on it.
    */
   public final int mode;

   public AtomSizeException(int atomType, long atomSize, int minHeaderSize) {
      this.mode = 0;
      this.atomType = atomType;
      this.atomSize = atomSize;
      this.minHeaderSize = minHeaderSize;
   }

   public AtomSizeException() {
      this.mode = 1;
   }

   @Override
   public String toString() {
      switch(this.mode) {
      case 0:
         StringBuilder builder = new StringBuilder();
         builder.append("AtomSizeTooSmall{type=");
         builder.append(ArrayUtil.typeToString(this.atomType));
         builder.append(", size=");
         builder.append(this.atomSize);
         builder.append(", minHeaderSize=");
         // Only the detailed form prints its fields; the empty form uses the default Object text.
         return StringUtil.build(builder, this.minHeaderSize, "}");
      default:
         return super.toString();
      }
   }
}
