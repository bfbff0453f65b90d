/*
 * Holds one key with two clashing values and builds an IllegalArgumentException from them; for key
 * k with values 1 and 2 the message is "Multiple entries with same key: k=1 and k=2".
 */
package unnamed;

public final class KeyValueTriple {
   public final Object key;
   public final Object firstValue;
   public final Object secondValue;

   public final IllegalArgumentException createDuplicateKeyException() {
      StringBuilder builder = new StringBuilder("Multiple entries with same key: ");
      // The key is read once and appended twice, once before each value.
      Object key = this.key;
      builder.append(key);
      builder.append("=");
      builder.append(this.firstValue);
      builder.append(" and ");
      builder.append(key);
      builder.append("=");
      builder.append(this.secondValue);
      return new IllegalArgumentException(builder.toString());
   }

   public KeyValueTriple(Object key, Object firstValue, Object secondValue) {
      this.key = key;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }
}
