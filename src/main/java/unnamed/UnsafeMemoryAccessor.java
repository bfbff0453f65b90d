/*
 * Reads and writes booleans, bytes, floats and doubles at an offset within a holder object. Byte
 * access goes to UnsafeMemory's big- or little-endian helper, chosen by UnsafeMemory.bigEndian on
 * every call. Floats and doubles are converted to their int or long bits and pass through the int
 * and long accessors that this class does not override. Each method switches on mode, but mode 0
 * and any other value run the same code.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends RawMemoryAccessor {
    /**
     * Checked by every method; no method here gives it a different effect.
     */
    public final int mode;

    public UnsafeMemoryAccessor(Unsafe unsafe, int mode) {
        super(unsafe);
        this.mode = mode;
    }

    /**
     * Any non-zero byte reads as true, e.g. a stored 2 gives true.
     */
    @Override
    public final boolean getBoolean(long off, Object holder) {
        switch (mode) {
            case 0: {
                boolean b = UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(off, holder) != 0 : UnsafeMemory.getByteLittleEndian(off, holder) != 0;
                return b;
            }
            default: {
                boolean b1 = UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(off, holder) != 0 : UnsafeMemory.getByteLittleEndian(off, holder) != 0;
                return b1;
            }
        }
    }

    @Override
    public final byte getByte(long off, Object holder) {
        switch (mode) {
            case 0:
                return UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(off, holder) : UnsafeMemory.getByteLittleEndian(off, holder);
            default:
                return UnsafeMemory.bigEndian ? UnsafeMemory.getByteBigEndian(off, holder) : UnsafeMemory.getByteLittleEndian(off, holder);
        }
    }

    /**
     * Reads eight bytes through getLong and reinterprets them, e.g. bits 0x3FF0000000000000 give
     * 1.0.
     */
    @Override
    public final double getDouble(long off, Object holder) {
        switch (mode) {
            case 0: {
                double value = Double.longBitsToDouble(getLong(off, holder));
                return value;
            }
            default: {
                double value1 = Double.longBitsToDouble(getLong(off, holder));
                return value1;
            }
        }
    }

    /**
     * Reads through getInt and reinterprets the bits, e.g. 0x3F800000 gives 1.0f.
     */
    @Override
    public final float getFloat(long off, Object holder) {
        switch (mode) {
            case 0: {
                float value = Float.intBitsToFloat(getInt(off, holder));
                return value;
            }
            default: {
                float value1 = Float.intBitsToFloat(getInt(off, holder));
                return value1;
            }
        }
    }

    /**
     * Stores exactly 1 or 0, which getBoolean reads back as true or false.
     */
    @Override
    public final void putBoolean(Object holder, long off, boolean value) {
        switch (mode) {
            case 0: {
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putByteBigEndian(holder, off, (byte) (value ? 1 : 0));
                } else {
                    UnsafeMemory.putByteLittleEndian(holder, off, (byte) (value ? 1 : 0));
                }
                return;
            }
            default: {
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putByteBigEndian(holder, off, (byte) (value ? 1 : 0));
                } else {
                    UnsafeMemory.putByteLittleEndian(holder, off, (byte) (value ? 1 : 0));
                }
                return;
            }
        }
    }

    @Override
    public final void putByte(Object holder, long off, byte value) {
        switch (mode) {
            case 0: {
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putByteBigEndian(holder, off, value);
                } else {
                    UnsafeMemory.putByteLittleEndian(holder, off, value);
                }
                return;
            }
            default: {
                if (UnsafeMemory.bigEndian) {
                    UnsafeMemory.putByteBigEndian(holder, off, value);
                } else {
                    UnsafeMemory.putByteLittleEndian(holder, off, value);
                }
                return;
            }
        }
    }

    /**
     * doubleToLongBits folds every NaN into one canonical bit pattern, so a NaN's exact bits are
     * not kept through a write and read.
     */
    @Override
    public final void putDouble(Object holder, long off, double value) {
        switch (mode) {
            case 0: {
                putLong(holder, off, Double.doubleToLongBits(value));
                return;
            }
            default: {
                putLong(holder, off, Double.doubleToLongBits(value));
                return;
            }
        }
    }

    /**
     * putInt takes the value first and the holder last, which is the reverse of putLong's order.
     */
    @Override
    public final void putFloat(Object holder, long off, float value) {
        switch (mode) {
            case 0: {
                putInt(Float.floatToIntBits(value), off, holder);
                return;
            }
            default: {
                putInt(Float.floatToIntBits(value), off, holder);
                return;
            }
        }
    }

    /**
     * Reports no buffer support for any mode.
     */
    @Override
    public final boolean supportsBufferOperations() {
        switch (mode) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
