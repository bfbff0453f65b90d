/*
 * Draws the contents that precede it in a Lottie shape list several times, each copy with its own
 * transform and alpha. absorbContent moves every earlier content from that list into a private
 * ContentGroup. After that, draw, getPath, getBounds and setContents delegate to the group. The
 * copy count and offset come from startOpacity and endOpacity. The per-copy matrix and the two end
 * alpha percentages come from the TransformKeyframeAnimation. All of these are registered on the
 * layer, and any change invalidates the drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent implements DrawingContent, PathContent, GreedyContent, AnimationListener, KeyPathElementContent {
   public final Matrix matrix;
   public final Path path;
   public final LottieDrawable lottieDrawable;
   public final BaseLayer layer;
   public final String name;
   public final boolean hidden;
   public final BaseKeyframeAnimation startOpacity;
   public final BaseKeyframeAnimation endOpacity;
   public final TransformKeyframeAnimation transform;
   /**
    * Null until absorbContent runs; the delegating methods dereference it, so they depend on that
    * call having happened first.
    */
   public ContentGroup content;

   public RepeaterContent(LottieDrawable lottieDrawable, BaseLayer layer, RepeaterShape repeater) {
      this.matrix = new Matrix();
      this.path = new Path();
      this.lottieDrawable = lottieDrawable;
      this.layer = layer;
      this.name = repeater.name;
      this.hidden = repeater.hidden;
      // Holds the repeater's copies value, which draw and getPath read as the copy count;
      // endOpacity holds the offset.
      this.startOpacity = repeater.copies.createAnimation();
      layer.addAnimation(this.startOpacity);
      this.startOpacity.addUpdateListener(this);
      this.endOpacity = ((AnimatableFloatValue) repeater.offset).createAnimation();
      layer.addAnimation(this.endOpacity);
      this.endOpacity.addUpdateListener(this);
      AnimatableTransform transform = (AnimatableTransform) repeater.transform;
      transform.getClass();
      this.transform = new TransformKeyframeAnimation(transform);
      this.transform.addAnimationsToLayer(layer);
      this.transform.addListener(this);
   }

   @Override
   public void onValueChanged() {
      this.lottieDrawable.invalidateSelf();
   }

   @Override
   public void setContents(List contentsBefore, List contentsAfter) {
      this.content.setContents(contentsBefore, contentsAfter);
   }

   @Override
   public void addValueCallback(LottieValueCallback callback, Object property) {
      // Transform properties are claimed first. Only properties the transform does not handle fall
      // through to the copies and offset animations, and any other property is ignored.
      if (this.transform.applyValueCallback(property, callback)) {
         return;
      }

      if (property == LottieProperty.REPEATER_COPIES) {
         this.startOpacity.setValueCallback(callback);
      } else if (property == LottieProperty.REPEATER_OFFSET) {
         this.endOpacity.setValueCallback(callback);
      }
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
      // The repeater matches itself first, then each child of the absorbed group that can resolve
      // key paths, all at the same depth.
      AlphaUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);

      for (int i = 0; i < this.content.contents.size(); ++i) {
         Content child = (Content) this.content.contents.get(i);
         if (child instanceof KeyPathElementContent) {
            AlphaUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, (KeyPathElementContent) child);
         }
      }
   }

   @Override
   public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyPadding) {
      this.content.getBounds(outBounds, parentMatrix, applyPadding);
   }

   @Override
   public void absorbContent(ListIterator contentsBefore) {
      // Runs only once; later calls leave the group as it was first built.
      if (this.content != null) {
         return;
      }

      // Rewinds the iterator to this repeater, so only the contents before it are taken.
      while (contentsBefore.hasPrevious() && contentsBefore.previous() != this) {
      }

      ArrayList contents = new ArrayList();

      while (contentsBefore.hasPrevious()) {
         contents.add((Content) contentsBefore.previous());
         // Removing each item hands it over to the repeater, so the enclosing list no longer draws
         // it separately.
         contentsBefore.remove();
      }

      // Items were collected walking backwards, so reversing them restores their original drawing
      // order.
      Collections.reverse(contents);
      this.content = new ContentGroup(this.lottieDrawable, this.layer, "Repeater", this.hidden, contents, (AnimatableTransform) null);
   }

   @Override
   public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, CompositingLayer outerCompositingLayerManager) {
      float copies = (float) (Float) this.startOpacity.getValue();
      float offset = (float) (Float) this.endOpacity.getValue();
      // Percentages from the transform are divided by 100 into fractions; for example, 50 becomes
      // 0.5.
      float anchorX = (float) (Float) this.transform.getStartOpacity().getValue() / 100.0F;
      float anchorY = (float) (Float) this.transform.getEndOpacity().getValue() / 100.0F;

      // Copies are drawn from the highest index down, so copy 0 is painted last and ends up on
      // top. A fractional count is truncated; for example, 3.7 draws copies 2, 1 and 0.
      for (int i = (int) copies - 1; i >= 0; --i) {
         this.matrix.set(parentMatrix);
         float offsetI = (float) i;
         // Each copy's matrix is the parent matrix followed by the repeater transform for i +
         // offset; for example, offset 0.5 places copy 2 at step 2.5.
         this.matrix.preConcat(this.transform.getMatrixForRepeater(offsetI + offset));
         // The fraction passed in is i / copies, so with 3 copies it is 2/3, 1/3 and 0. The result
         // scales parentAlpha and is truncated to an int.
         float nearestAlpha = AlphaUtils.lerp(anchorX, anchorY, offsetI / copies) * (float) parentAlpha;
         this.content.draw(canvas, this.matrix, (int) nearestAlpha, outerCompositingLayerManager);
      }

   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public Path getPath() {
      // The same path and matrix fields are reused on every call, so the returned Path is
      // overwritten by the next call.
      Path contentPath = this.content.getPath();
      this.path.reset();
      float copies = (float) (Float) this.startOpacity.getValue();
      float offset = (float) (Float) this.endOpacity.getValue();

      for (int i = (int) copies - 1; i >= 0; --i) {
         // Unlike draw, no parent matrix is applied here; each copy gets only the repeater
         // transform for i + offset.
         Matrix matrix = this.transform.getMatrixForRepeater((float) i + offset);
         this.matrix.set(matrix);
         this.path.addPath(contentPath, this.matrix);
      }

      return this.path;
   }
}
