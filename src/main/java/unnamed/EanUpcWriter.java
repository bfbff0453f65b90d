/*
 * Turns digit strings into module arrays, where true is a bar, for three retail barcode formats
 * chosen by type: 0 for EAN-13, 1 for EAN-8, and any other value for UPC-E. encode first
 * normalises the length, either appending a computed check digit or verifying a supplied one. It
 * then checks that the string is numeric and lays out guard and digit patterns left to right with
 * appendPattern. Each appendPattern call returns how many modules it wrote, so pos always holds
 * the next free slot. getSupportedWriteFormats reports the single format matching the same type.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.oned.BarcodeTables;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.oned.UpcEanEncoder;

import java.util.Collections;
import java.util.Set;

public final class EanUpcWriter extends OneDimensionalCodeWriter {
   /**
    * Fixed at construction, so one writer instance produces only one format.
    */
   public final int type;

   public EanUpcWriter(int type) {
      this.type = type;
   }

   @Override
   public boolean[] encode(String contents) {
      boolean[] result = null;
      switch(this.type) {
         case 0: {
            // Twelve digits get a computed check digit, and thirteen must already carry a valid
            // one. Any other length goes into the message passed to Assertions, and if that call
            // returns, null is returned.
            int length = contents.length();
            if (length != 12) {
               if (length != 13) {
                  Assertions.throwIllegalArgumentMessage(StringFormatter.format(length, "Requested contents should be 12 or 13 digits long, but got "));
                  return result;
               }

               try {
                  // An IllegalArgumentException thrown here for a bad check digit is not a
                  // FormatException, so it passes the catch below and reaches the caller.
                  if (!UpcEanEncoder.checkChecksum(contents)) {
                     throw new IllegalArgumentException("Contents do not pass checksum");
                  }
               } catch (FormatException e) {
                  Assertions.throwIllegalArgumentMessage("Illegal contents");
                  return result;
               }
            } else {
               int check;
               try {
                  check = UpcEanEncoder.getChecksum(contents);
               } catch (FormatException e) {
                  throw new IllegalArgumentException(e);
               }

               // Appending the computed digit makes the string 13 long; for example, twelve digits
               // plus check 7 give a thirteen-digit string ending in 7.
               contents = contents + check;
            }

            OneDimensionalCodeWriter.checkNumeric(contents);
            // The first digit is not drawn as bars; it only picks the parity pattern used for the
            // six left-hand digits.
            int firstDigit = Character.digit(contents.charAt(0), 10);
            int checkDigitPattern = BarcodeTables.FIRST_DIGIT_ENCODINGS[firstDigit];
            // 95 modules: a 3-module start guard, 6 digits of 7, a 5-module middle guard, 6 digits
            // of 7, and a 3-module end guard.
            result = new boolean[95];
            int pos = OneDimensionalCodeWriter.appendPattern(result, 0, UpcEanEncoder.START_END_PATTERN, true);

            for(int i = 1; i <= 6; ++i) {
               int digit = Character.digit(contents.charAt(i), 10);
               // This parses as (checkDigitPattern >> (6 - i)) & 1, so digit 1 reads bit 5 and
               // digit 6 reads bit 0. A set bit adds 10, which moves the index into the G-pattern
               // half of L_AND_G_PATTERNS; for example, digit 4 with its bit set uses entry 14.
               if ((checkDigitPattern >> 6 - i & 1) == 1) {
                  digit += 10;
               }

               pos += OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.L_AND_G_PATTERNS[digit], false);
            }

            pos += OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.MIDDLE_PATTERN, false);

            for(int i = 7; i <= 12; ++i) {
               int digit = Character.digit(contents.charAt(i), 10);
               // Right-hand digits reuse L_PATTERNS but start with a bar (true), which draws the
               // inverted right-hand encoding.
               pos += OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.L_PATTERNS[digit], true);
            }

            OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.START_END_PATTERN, true);
            return result;
         }
         case 1: {
            int length = contents.length();
            if (length != 7) {
               if (length != 8) {
                  Assertions.throwIllegalArgumentMessage(StringFormatter.format(length, "Requested contents should be 7 or 8 digits long, but got "));
                  return result;
               }

               try {
                  if (!UpcEanEncoder.checkChecksum(contents)) {
                     throw new IllegalArgumentException("Contents do not pass checksum");
                  }
               } catch (FormatException e) {
                  Assertions.throwIllegalArgumentMessage("Illegal contents");
                  return result;
               }
            } else {
               int check;
               try {
                  check = UpcEanEncoder.getChecksum(contents);
               } catch (FormatException e) {
                  throw new IllegalArgumentException(e);
               }

               contents = contents + check;
            }

            OneDimensionalCodeWriter.checkNumeric(contents);
            // 67 modules: 3 + 4×7 + 5 + 4×7 + 3. EAN-8 has no parity pattern, so every left digit
            // uses a plain L pattern that starts with a space.
            result = new boolean[67];
            int pos = OneDimensionalCodeWriter.appendPattern(result, 0, UpcEanEncoder.START_END_PATTERN, true);

            for(int i = 0; i <= 3; ++i) {
               int digit = Character.digit(contents.charAt(i), 10);
               pos += OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.L_PATTERNS[digit], false);
            }

            pos += OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.MIDDLE_PATTERN, false);

            for(int i = 4; i <= 7; ++i) {
               int digit = Character.digit(contents.charAt(i), 10);
               pos += OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.L_PATTERNS[digit], true);
            }

            OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.START_END_PATTERN, true);
            return result;
         }
         default: {
            int length = contents.length();
            if (length != 7) {
               if (length != 8) {
                  Assertions.throwIllegalArgumentMessage(StringFormatter.format(length, "Requested contents should be 7 or 8 digits long, but got "));
                  return result;
               }

               try {
                  // The UPC-E check digit is defined over the expanded UPC-A form, so both
                  // verifying and computing it go through convertUpcEToUpcA.
                  if (!UpcEanEncoder.checkChecksum(BarcodeTables.convertUpcEToUpcA(contents))) {
                     throw new IllegalArgumentException("Contents do not pass checksum");
                  }
               } catch (FormatException e) {
                  Assertions.throwIllegalArgumentMessage("Illegal contents");
                  return result;
               }
            } else {
               int check;
               try {
                  check = UpcEanEncoder.getChecksum(BarcodeTables.convertUpcEToUpcA(contents));
               } catch (FormatException e) {
                  throw new IllegalArgumentException(e);
               }

               contents = contents + check;
            }

            OneDimensionalCodeWriter.checkNumeric(contents);
            // Only number systems 0 and 1 can be encoded. For any other value, result stays null
            // and is returned after the Assertions call.
            int numberSystem = Character.digit(contents.charAt(0), 10);
            if (numberSystem != 0 && numberSystem != 1) {
               Assertions.throwIllegalArgumentMessage("Number system must be 0 or 1");
            } else {
               int check = Character.digit(contents.charAt(7), 10);
               // The number system and check digit together choose the parity bits; the check
               // digit itself is never drawn as bars.
               int checkDigitPattern = BarcodeTables.NUMSYS_AND_CHECK_DIGIT_PATTERNS[numberSystem][check];
               // 51 modules: a 3-module start guard, 6 digits of 7, then a 6-module end pattern.
               // UPC-E has no middle guard.
               result = new boolean[51];
               int pos = OneDimensionalCodeWriter.appendPattern(result, 0, UpcEanEncoder.START_END_PATTERN, true);

               for(int i = 1; i <= 6; ++i) {
                  int digit = Character.digit(contents.charAt(i), 10);
                  if ((checkDigitPattern >> 6 - i & 1) == 1) {
                     digit += 10;
                  }

                  pos += OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.L_AND_G_PATTERNS[digit], false);
               }

               OneDimensionalCodeWriter.appendPattern(result, pos, UpcEanEncoder.UPC_E_END_PATTERN, false);
            }

            return result;
         }
      }
   }

   @Override
   public int getDefaultMargin() {
      // Quiet-zone width, in modules, that the base writer uses when no margin hint is given.
      return 9;
   }

   @Override
   public Set<BarcodeFormat> getSupportedWriteFormats() {
      switch(this.type) {
         case 0:
            return Collections.singleton(BarcodeFormat.EAN_13);
         case 1:
            return Collections.singleton(BarcodeFormat.EAN_8);
         default:
            return Collections.singleton(BarcodeFormat.UPC_E);
      }
   }
}
