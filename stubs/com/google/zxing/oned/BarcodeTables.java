package com.google.zxing.oned;

/**
 * Access to the parity tables of ZXing's EAN-13 and UPC-E readers, for the app's copy of ZXing's
 * UPC/EAN writers (EanUpcWriter). It sits in ZXing's package because ZXing keeps the tables
 * package-private.
 */
public final class BarcodeTables {

    public static final int[] FIRST_DIGIT_ENCODINGS = EAN13Reader.FIRST_DIGIT_ENCODINGS;
    public static final int[][] NUMSYS_AND_CHECK_DIGIT_PATTERNS = UPCEReader.NUMSYS_AND_CHECK_DIGIT_PATTERNS;

    private BarcodeTables() {
    }

    public static String convertUpcEToUpcA(String upce) {
        return UPCEReader.convertUPCEtoUPCA(upce);
    }
}
