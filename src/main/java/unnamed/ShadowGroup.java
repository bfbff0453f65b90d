package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A set of shadow pieces drawn as one piece.
 */
public final class ShadowGroup extends ShadowPiece
{
    public final ArrayList children;
    public final Matrix matrix;
    
    public ShadowGroup(final ArrayList children, final Matrix matrix) {
        this.children = children;
        this.matrix = matrix;
    }
    
    @Override
    public final void draw(final Matrix matrix, final DrawContext drawContext, final int n, final Canvas canvas) {
        // Each child is drawn with this group's own matrix, not the one passed in.
        for (final ShadowPiece shadowPiece : (ArrayList<ShadowPiece>) this.children) {
            shadowPiece.draw(this.matrix, drawContext, n, canvas);
        }
    }
}
