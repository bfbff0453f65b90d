/*
 * Wraps one Source as a SourceProvider. hasMore always returns false, and getSource returns the
 * same wrapped source on every call.
 */
package unnamed;

public final class SourceWrapper implements SourceProvider {

  public final Source source;

  public SourceWrapper(Source source) {
    this.source = source;
  }

  @Override
  public final boolean hasMore() {
    return false;
  }

  @Override
  public final Source getSource() {
    return source;
  }
}
