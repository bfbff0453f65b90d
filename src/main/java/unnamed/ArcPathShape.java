/*
 * Resets the shape path from angle times interpolation and draws one straight line: angle 10 with
 * interpolation 0.5 gives range 5 and a line to (5, 0).
 */
package unnamed;

public final class ArcPathShape extends BundleFactory {

    @Override
    public final void addQuarterArc(ShapePath shapePath, float angle, float interpolation) {
        float range = angle * interpolation;
        shapePath.reset(0.0F, range, 180.0F, 90.0F);
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90.0D)) * range), (float) (Math.sin(Math.toRadians(0.0D)) * range));
    }
}
