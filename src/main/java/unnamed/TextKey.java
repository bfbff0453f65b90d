/*
 * Keys with the same separator, tag and label are equal and hash alike even when their entries or
 * ratio differ, so hash-based collections treat them as one key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/** A key made of entries, a separator, a ratio, a label and a tag; hashed by tag, separator and label. */
public final class TextKey {

  public final ArrayList entries;
  public final char separator;
  public final double ratio;
  public final String label;
  public final String tag;

  public TextKey(
    ArrayList entries, char delim, double ratio,
    String label, String tag
  ) {
    this.entries = entries;
    this.separator = delim; this.ratio = ratio;
    this.label = label; this.tag = tag;
  }

  /**
   * The separator times 31 is combined with tag by a shared helper, then label's hash is added. A
   * null label makes this throw NullPointerException.
   */
  public static int hashFields(String tag, char delim, String label) {
    int hash = BundleFactory.combineHash(delim * 31, 31, tag);
    return label.hashCode() + hash;
  }

  @Override
  public final int hashCode() {
    return hashFields(tag, separator, label);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TextKey)) {
      return false;
    }
    TextKey other = (TextKey) obj;
    // Objects.equals allows tag or label to be null as long as both keys match.
    return separator == other.separator
      && Objects.equals(tag, other.tag)
      && Objects.equals(label, other.label);
  }

}
