/*
 * Shape model holding either a rectangle (type 0) or a repeater (type 1), chosen by constructor,
 * and toContent builds the matching runtime content. The fields are shared between the two kinds.
 * For a rectangle, offset holds the position, transform the size and copies the rotation. For a
 * repeater, they hold the copies, the offset and an AnimatableTransform, which RepeaterContent
 * casts and reads.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class RepeaterShape implements ContentModel {
   public final String name;
   public final AnimatableFloatValue copies;
   public final AnimatableValue offset;
   /**
    * Typed as Object because it holds an AnimatableTransform for repeaters and an
    * AnimatablePointValue for rectangles.
    */
   public final Object transform;
   public final boolean hidden;
   public final int type;

   public RepeaterShape(String name, AnimatableFloatValue copies, AnimatableFloatValue offset, AnimatableTransform transform, boolean hidden) {
      this.type = 1;
      this.name = name;
      this.copies = copies;
      this.offset = offset;
      this.transform = transform;
      this.hidden = hidden;
   }

   public RepeaterShape(String name, AnimatableValue position, AnimatablePointValue size, AnimatableFloatValue rotation, boolean hidden) {
      this.type = 0;
      this.name = name;
      this.offset = position;
      this.transform = size;
      this.copies = rotation;
      this.hidden = hidden;
   }

   @Override
   public final Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer) {
      switch(this.type) {
         case 0:
            return new RectangleContent(lottieDrawable, layer, this);
         default:
            return new RepeaterContent(lottieDrawable, layer, this);
      }
   }

   @Override
   public String toString() {
      switch(this.type) {
         case 0:
            // Only rectangles get a descriptive string; repeaters fall back to Object.toString.
            return "RectangleShape{position=" + this.offset + ", size=" + (AnimatableValue) this.transform + '}';
         default:
            return super.toString();
      }
   }
}
