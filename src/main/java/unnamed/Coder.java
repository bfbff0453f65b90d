package unnamed;

/** Turns data one way: a codec's encoder or decoder. */
public interface Coder {
}
