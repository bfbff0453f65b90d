/*
 * Decoders write results for a byte range into a ResultConsumer; decode runs decodeInto with
 * DecodeOptions.DEFAULT and returns what was collected as a list-backed DecodeResult.
 */
package unnamed;

public interface Decoder {
  int getChannelCount();

  default void reset() {}

  void decodeInto(byte[] data, int start, int length, DecodeOptions options, ResultConsumer output);

  default DecodeResult decode(int start, int length, byte[] data) {
    ItemListBuilder builder = ItemList.builder();
    // decodes from the given start offset
    decodeInto(data, start, length, DecodeOptions.DEFAULT, new Mapper(builder, 24));
    return new ListDecodeResult(builder.build());
  }
}
