package unnamed;

/** The format of the data a buffer codec works on. */
public interface CodecFormat {
}
