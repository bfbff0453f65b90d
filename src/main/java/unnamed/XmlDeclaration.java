/*
 * Represents a markup node that prints itself as "<!name ...>" when flagged as a declaration, or
 * as "<?name ...?>" when it is not. prepare and reset both clear the state in the base parser and
 * then set the flag, so after either call the node prints in the "<!" form.
 */
package unnamed;

public final class XmlDeclaration extends AbstractTextParser {
   public boolean isDeclaration;

   public XmlDeclaration(int type, Token token) {
      super(type, token);
   }

   @Override
   public final void prepare() {
      this.markAsDeclaration();
   }

   @Override
   public final AbstractTextParser reset() {
      this.markAsDeclaration();
      return this;
   }

   /**
    * super.reset runs first, and the flag is set after it, so the flag is set on the cleared
    * state.
    */
   public final void markAsDeclaration() {
      super.reset();
      this.isDeclaration = true;
   }

   @Override
   public final String toString() {
      // The flag is false until prepare or reset is called, so a fresh node prints with "<?" and
      // "?>".
      String open = this.isDeclaration ? "<!" : "<?";
      String close = this.isDeclaration ? ">" : "?>";
      Attributes attrs = this.attributes;
      // Attributes follow the name after one space, and only when there is at least one. For
      // example, a flagged node named "x" with no attributes prints "<!x>".
      return attrs != null && attrs.size() > 0
         ? StringUtil.newBuilder(open)
            .append(this.getNameOrUnset())
            .append(" ")
            .append(this.attributes.toString())
            .append(close)
            .toString()
         : StringUtil.newBuilder(open).append(this.getNameOrUnset()).append(close).toString();
   }
}
