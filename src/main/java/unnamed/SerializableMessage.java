package unnamed;

/**
 * Message that can report its serialized size and write itself to an output.
 */
public interface SerializableMessage extends MessageInfo {

  void writeTo(CodedOutput output);

  /**
   * Byte count of the serialized form that writeTo writes.
   */
  int getSerializedSize();

  MessageBuilder newBuilderForType();
}
