/*
 * Saved view state that carries a list, two offsets, a scale and an expanded flag through a
 * Parcel. writeToParcel writes offsetX, offsetY, items, scale, then expanded, and whatever reads
 * the Parcel back must follow that exact order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ViewSavedState extends View.BaseSavedState {
   public static final Parcelable.Creator<ViewSavedState> CREATOR;
   public ArrayList items;
   public float offsetX;
   public float offsetY;
   public float scale;
   public boolean expanded;

   @Override
   public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeFloat(this.offsetX);
      out.writeFloat(this.offsetY);
      out.writeList(this.items);
      out.writeFloat(this.scale);
      // The flag is written through writeBooleanArray, so the reader must read an array of length
      // 1.
      out.writeBooleanArray(new boolean[]{this.expanded});
   }

   static {
      CREATOR = new ParcelCreator(4);
   }

   public ViewSavedState(Parcelable superState) {
      super(superState);
   }

   public ViewSavedState(Parcel in) {
      super(in);
   }
}
