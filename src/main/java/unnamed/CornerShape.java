/*
 * Draws a corner as a peaked point rather than an arc, using a radius stored 0.001 below the one
 * passed in. The path runs from (center − h, apex + h) up to (center, apex) and down to (center +
 * h, apex + h).
 */
package unnamed;

public final class CornerShape extends ByteArrayPool {
    public final float radius;

    public CornerShape(float radius) {
        super(0);
        this.radius = radius - 0.001f;
    }

    @Override // unnamed.ByteArrayPool
    public final void addCorner(float length, float center, float interpolation, ShapePath shapePath) {
        // For r = 10: h = offset ≈ 7.071 and apex = −(14.142 − 10) ≈ −4.142, so the path starts at
        // y ≈ 2.929.
        double d = this.radius;
        float halfChord = (float) ((Math.sqrt(2.0d) * d) / 2.0d);
        float offset = (float) Math.sqrt(Math.pow(d, 2.0d) - Math.pow(halfChord, 2.0d));
        shapePath.reset(center - halfChord, ((float) (-((Math.sqrt(2.0d) * d) - d))) + offset, 270.0f, 0.0f);
        shapePath.lineTo(center, (float) (-((Math.sqrt(2.0d) * d) - d)));
        shapePath.lineTo(center + halfChord, ((float) (-((Math.sqrt(2.0d) * d) - d))) + offset);
    }
}
