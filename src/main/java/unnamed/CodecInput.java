package unnamed;

/** What a ByteCodec is told about the stream it is about to get. */
public interface CodecInput {
}
