/*
 * Reads and writes single bytes using only whole-int Unsafe accesses: the offset is rounded down
 * to a multiple of 4, and the byte is shifted out of, or masked into, that int. UNSAFE is null if
 * the reflective lookup fails, and bigEndian lets a caller pick the variant that matches native
 * order.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte access through Unsafe where only whole ints can be read and written: the byte is taken out
 * of (or put into) the int that holds it, by the machine's byte order.
 */
public final class UnsafeMemory {
    public static final Unsafe UNSAFE = load();
    public static final boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private UnsafeMemory() {
    }

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static byte getByteBigEndian(long offset, Object target) {
        // Offset 5 reads the int at 4; offset & 3 is 1, giving a shift of (~1 & 3) * 8 = 16 here
        // and 8 in the little-endian reader.
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) ((~offset & 3) << 3));
    }

    public static byte getByteLittleEndian(long offset, Object target) {
        return (byte) (UNSAFE.getInt(target, offset & ~3L) >>> (int) ((offset & 3) << 3));
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        putByte(target, offset, value, (int) ((~offset & 3) << 3));
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        putByte(target, offset, value, (int) ((offset & 3) << 3));
    }

    private static void putByte(Object target, long offset, byte value, int shift) {
        int word = UNSAFE.getInt(target, offset & ~3L);
        // Masking value with 0xFF keeps a negative byte from sign-extending over the other three
        // bytes.
        UNSAFE.putInt(target, offset & ~3L, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }
}
