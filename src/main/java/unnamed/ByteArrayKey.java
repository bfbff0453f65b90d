package unnamed;

import java.util.Arrays;

/**
 * Key comprised of a name and associated data.
 */
public final class ByteArrayKey extends NamedItem {

  /**
   * Stored without copying, so changing the array after use as a hash key changes equality and
   * hash.
   */
  public final byte[] bytes;

  /**
   * @param name The name of the key.
   * @param bytes Associated data values.
   */
  public ByteArrayKey(String name, byte[] bytes) {
    super(name);
    this.bytes = bytes;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ByteArrayKey other = (ByteArrayKey) obj;
    // Compares array contents, not references, which matches hashCode.
    return name.equals(other.name) && Arrays.equals(bytes, other.bytes);
  }

  @Override
  public int hashCode() {
    return BundleFactory.combineHash(527, 31, name) + Arrays.hashCode(bytes);
  }
}
