/*
 * Holds an index and a flag and passes both to the listener's onStateChanged when accepted.
 */
package unnamed;

public final class IntBoolConsumer implements EventConsumer {
  public final boolean flag;
  public final int index;

  public IntBoolConsumer(int index, boolean flag) {
    this.flag = flag; this.index = index;
  }

  @Override
  public final void accept(Object builder) {
    ((StateListener) builder).onStateChanged(index, flag);
  }
}
