/*
 * Both pools are typed Object and fixed at construction, so any pool object fits and neither can
 * be swapped later.
 */
package unnamed;

/**
 * The pools a GIF frame decoder takes its arrays and bitmaps from and gives them back to.
 */
public class DecoderProvider {
    public final Object bitmapPool;
    public final Object arrayPool;

    public DecoderProvider(Object bitmapPool, Object arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }
}
