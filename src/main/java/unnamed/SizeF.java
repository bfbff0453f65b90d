/*
 * Mutable width and height pair that defaults to 1 by 1 and prints as, for example, "2.0x3.0".
 */
package unnamed;

public final class SizeF {
    public float width;
    public float height;

    public SizeF() {
        this(1f, 1f);
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
