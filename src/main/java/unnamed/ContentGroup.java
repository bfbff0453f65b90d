/*
 * Draws a list of child contents as one unit, using the group's optional transform and opacity.
 * Each call first builds the group matrix in matrixUnder, then draw, getBounds and getPath pass it
 * down to the children. The matrix, path and rect fields are scratch objects reused on every call,
 * so a caller that keeps a returned Path or the matrix sees it change on the next call.
 * setContents links every child to its neighbours before drawing starts.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of contents drawn together under the group's own transform, if it has one.
 */
public class ContentGroup implements DrawingContent, PathContent {
    public final String name;
    public final boolean hidden;
    public final List contents;
    public final LottieDrawable lottieDrawable;
    /**
     * Null when the group has no transform; every use checks for that, so the group then draws
     * with the parent matrix and alpha unchanged.
     */
    public final TransformKeyframeAnimation transform;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, String name, boolean hidden, List contents, AnimatableTransform transform) {
        this.lottieDrawable = lottieDrawable;
        this.name = name;
        this.hidden = hidden;
        this.contents = contents;
        if (transform != null) {
            this.transform = new TransformKeyframeAnimation(transform);
            // The transform's animations are registered with the owning layer, so they advance
            // when the layer's progress changes.
            this.transform.addAnimationsToLayer(layer);
        } else {
            this.transform = null;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    // Each member sees the contents before the group and the members before it.
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // The caller's list is copied, so adding children here never changes it; the same growing
        // copy is passed to every child in turn.
        ArrayList before = new ArrayList(contentsBefore);
        // The loop runs from last to first. For [A, B, C], C gets before = contentsBefore and
        // after = [A, B]; B gets before plus [C] and after = [A]; A gets before plus [C, B] and
        // after = [].
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Content content = (Content) this.contents.get(i);
            content.setContents(before, this.contents.subList(0, i));
            before.add(content);
        }
    }

    /**
     * Copies the parent matrix into the shared field and then pre-concatenates the group
     * transform, so the group transform acts first, in the group's own coordinates. The returned
     * object is this.matrix itself, so it is only valid until the next call.
     */
    private Matrix matrixUnder(Matrix parentMatrix) {
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }
        return this.matrix;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, CompositingLayer compositingLayer) {
        if (this.hidden) {
            return;
        }
        Matrix groupMatrix = matrixUnder(parentMatrix);
        int groupAlpha = parentAlpha;
        // Opacity is read as a percentage of the parent alpha. For example, opacity 50 with
        // parentAlpha 255 gives 0.5 × 255 = 127.5, which the cast truncates to 127. A missing or
        // null opacity keeps the parent alpha.
        if (this.transform != null && this.transform.getOpacity() != null) {
            Integer opacity = this.transform.getOpacity().getValue();
            if (opacity != null) {
                groupAlpha = (int) (opacity / 100f * parentAlpha);
            }
        }
        // Children are drawn from last to first, so the first child in the list is painted last
        // and ends up on top.
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Object content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, groupMatrix, groupAlpha, compositingLayer);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyPadding) {
        Matrix groupMatrix = matrixUnder(parentMatrix);
        // Resetting to an empty rectangle first means the first union takes the child's bounds as
        // they are, and the result never keeps an old value.
        outBounds.set(0, 0, 0, 0);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Object content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(this.rect, groupMatrix, applyPadding);
                // this.rect is scratch space that each child overwrites in turn; only the union
                // accumulated in outBounds carries over between children.
                outBounds.union(this.rect);
            }
        }
    }

    @Override
    public Path getPath() {
        // An identity parent is used, so the path comes out in the group's coordinate space with
        // only the group transform applied.
        Matrix groupMatrix = matrixUnder(new Matrix());
        this.path.reset();
        // A hidden group returns the path just reset, which is empty, so it adds nothing to any
        // path built from it.
        if (this.hidden) {
            return this.path;
        }
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Object content = this.contents.get(i);
            if (content instanceof PathContent) {
                // addPath transforms each child's path by the group matrix as it is copied,
                // leaving the child's own path untouched.
                this.path.addPath(((PathContent) content).getPath(), groupMatrix);
            }
        }
        return this.path;
    }
}
