/*
 * Turns font-loading callbacks into redraws: on failure, or when a font arrives later rather than
 * immediately, it marks the holder dirty and invalidates the drawable the holder refers to.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallbackAdapter extends TextAppearanceFontCallback {
   public final FontRequestHolder holder;

   @Override
   public final void onFontRetrievalFailed(int reason) {
      this.holder.dirty = true;
      // The reference may no longer hold a drawable, so null means nothing is invalidated.
      FontDrawable drawable = (FontDrawable)this.holder.drawableRef.get();
      if(drawable != null) {
         drawable.invalidateSelf();
      }

   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean immediate) {
      // An immediate delivery changes nothing; only a later one marks the holder dirty and
      // triggers a redraw.
      if(!immediate) {
         this.holder.dirty = true;
         FontDrawable drawable = (FontDrawable)this.holder.drawableRef.get();
         if(drawable != null) {
            drawable.invalidateSelf();
         }
      }

   }

   public TypefaceCallbackAdapter(FontRequestHolder holder) {
      super();
      this.holder = holder;
   }
}
