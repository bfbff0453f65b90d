package com.google.zxing.oned;

import com.google.zxing.FormatException;

/**
 * Access to the UPC/EAN tables and check digit of ZXing's UPCEANReader, for the app's copy of
 * ZXing's EAN-13, EAN-8 and UPC-E writers (EanUpcWriter). It sits in ZXing's package because ZXing
 * keeps these members package-private.
 */
public final class UpcEanEncoder {

    public static final int[] START_END_PATTERN = UPCEANReader.START_END_PATTERN;
    public static final int[] MIDDLE_PATTERN = UPCEANReader.MIDDLE_PATTERN;
    /** UPC-E's end guard. */
    public static final int[] UPC_E_END_PATTERN = UPCEANReader.END_PATTERN;
    public static final int[][] L_PATTERNS = UPCEANReader.L_PATTERNS;
    public static final int[][] L_AND_G_PATTERNS = UPCEANReader.L_AND_G_PATTERNS;

    private UpcEanEncoder() {
    }

    public static boolean checkChecksum(String contents) throws FormatException {
        return UPCEANReader.checkStandardUPCEANChecksum(contents);
    }

    public static int getChecksum(String contents) throws FormatException {
        return UPCEANReader.getStandardUPCEANChecksum(contents);
    }
}
