package unnamed;

/** Decodes hexadecimal text into bytes. The int is a merged class's tag. */
public final class HexDecoder {
    public final int kind;

    public HexDecoder(int kind) {
        this.kind = kind;
    }

    /** Decodes the first length characters of text; an odd count or a non-hex digit fails. */
    public byte[] decode(int length, String text) {
        if (length % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex characters");
        }
        byte[] out = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(text.charAt(i), 16);
            int low = Character.digit(text.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("invalid hex characters");
            }
            out[i / 2] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
