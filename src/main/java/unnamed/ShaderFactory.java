/*
 * ShapeDrawable calls resize with its current size, so the gradient is rebuilt to span the full
 * height each time the size changes.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/** A top-to-bottom gradient through the given colour stops, sized to the drawable. */
public final class ShaderFactory extends ShapeDrawable.ShaderFactory {

    public final float[] positions;
    public final int[] colors;

    public ShaderFactory(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        // Width is not used because the gradient runs straight down x = 0. CLAMP repeats the end
        // colours beyond the first and last stops.
        return new LinearGradient(0f, 0f, 0f, height, colors, positions, Shader.TileMode.CLAMP);
    }
}
