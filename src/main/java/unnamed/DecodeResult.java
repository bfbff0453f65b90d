package unnamed;

/** What a whole Decoder.decode call gives back. */
public interface DecodeResult {
}
