/*
 * Decodes hex strings through one shared HexDecoder and turns any failure into a
 * HexDecodeException.
 */
package unnamed;

public abstract class HexCodec {
   public static final HexDecoder codec = new HexDecoder( 28 );

   public static byte[] decodeHex( String encoded ) {
      try {
         return codec.decode( encoded.length(), encoded );
      } catch ( Exception hexDecodeException ) {
         HexDecodeException wrapped = new HexDecodeException( "exception decoding Hex string: " + hexDecodeException.getMessage() );
         // The original exception is kept as the cause, including a null-input failure from
         // length(), since that call sits inside the try.
         wrapped.cause = hexDecodeException;
         throw wrapped;
      }
   }
}
