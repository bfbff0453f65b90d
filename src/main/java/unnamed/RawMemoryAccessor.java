/*
 * Unsafe does no bounds or type checks, so every offset must come from Unsafe's field or array
 * offset calls for the target's class.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Reads and writes fields and array slots of objects at raw offsets through Unsafe. Subclasses
 * give the byte-sized and floating-point accesses; ints and longs go straight to Unsafe.
 */
public abstract class RawMemoryAccessor {
    /**
     * The one Unsafe instance, which subclasses also use for the byte and floating-point accesses.
     */
    public final Unsafe unsafe;

    public RawMemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(long offset, Object target);

    public abstract byte getByte(long offset, Object target);

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    /** True when direct buffers can be read and written at raw addresses too. */
    public abstract boolean supportsBufferOperations();

    /**
     * Getters take offset then target; setters take target first.
     */
    public final long getLong(long offset, Object target) {
        return unsafe.getLong(target, offset);
    }

    public final int getInt(long offset, Object target) {
        return unsafe.getInt(target, offset);
    }

    public final void putLong(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }

    /**
     * Unlike the other setters, the value comes first here; Unsafe still receives target, offset,
     * value.
     */
    public final void putInt(int value, long offset, Object target) {
        unsafe.putInt(target, offset, value);
    }
}
