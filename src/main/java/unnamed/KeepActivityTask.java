/*
 * Runnables posted by KeepActivity, with the mode choosing the focus or queue action to run. Mode
 * 0 selects a site row, or else focuses the current item. Mode 1 focuses the site row at the given
 * position. Mode 3 drains the preload queue, and any other mode focuses or smooth-scrolls to a
 * poster.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.KeepActivity;

public final class KeepActivityTask implements Runnable {
   public final int mode;
   public final KeepActivity environment;
   public final int offset;

   public KeepActivityTask(KeepActivity env, int offset, int mode) {
      this.mode = mode;
      this.environment = env;
      this.offset = offset;
   }

   /**
    * Posted with kind 0 when a background remarks check ends: it runs as mode 3 and lets the next
    * queued record start loading. Callers pass no other kind.
    */
   public KeepActivityTask(KeepActivity env, int kind) {
      this(env, -1, 3);
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0: {
         KeepActivity k = this.environment;
         int position = this.offset;
         // The site list is used only in TV mode, with a nonnegative position, a visible list and
         // at least one site. Otherwise focus moves to the current item by key.
         if(k.isTvMode && k.siteAdapter != null && position >= 0
               && k.binding.keepSite.getVisibility() == 0 && k.siteAdapter.items.size() > 0) {
            int safeIndex;
            if(k.siteAdapter.items.size() <= 0) {
               safeIndex = 0;
            } else {
               // Clamps into the list; for example, position 7 with 5 sites gives 4.
               safeIndex = Math.max(0, Math.min(position, k.siteAdapter.items.size() - 1));
            }
            k.binding.keepSite.setSelectedPosition(safeIndex);
            if(k.siteSelector != null) {
               k.siteSelector.scrollToPosition(safeIndex, false);
            }
            // Posting lets the selection and scroll above take effect before mode 1 looks for the
            // row's view holder.
            k.binding.keepSite.post(new KeepActivityTask(k, safeIndex, 1));
         } else {
            Keep item = null;
            // A current position that is out of range, or that holds a non-Keep item, focuses with
            // a null key.
            if(k.currentPosition >= 0 && k.currentPosition < k.itemAdapter.size()) {
               Object candidate = k.itemAdapter.get(k.currentPosition);
               if(candidate instanceof Keep) { item = (Keep)candidate; }
            }
            if(item != null) {
               k.focusKey(item.getKey());
            } else {
               k.focusKey((String)null);
            }
         }
         return;
      }
      case 1: {
         int position = this.offset;
         KeepActivity activity = this.environment;
         // Skipped once the activity is finishing or destroyed, so no focus change is made after
         // that.
         if(!activity.isFinishing() && !activity.isDestroyed()) {
            RecyclerView.ViewHolder holder = activity.binding.keepSite.findViewHolderForAdapterPosition(position);
            if(holder != null) {
               // If the row refuses focus or is not bound, focus falls back to the site list
               // itself.
               if(!holder.itemView.requestFocus()) {
                  activity.binding.keepSite.requestFocus();
               }
               return;
            }

            activity.binding.keepSite.requestFocus();
         }
         return;
      }
      case 3: {
         this.environment.drainPreloadQueue();
         return;
      }
      default: {
         int position = this.offset;
         KeepActivity activity = this.environment;
         // A poster that is not laid out yet is reached by a smooth scroll with a listener instead
         // of direct focus.
         RecyclerView.ViewHolder holder = activity.binding.posterRecycler.findViewHolderForAdapterPosition(position);
         if (holder != null) {
            holder.itemView.requestFocus();
         } else {
            ViewHolderTaskDispatcher listener = new ViewHolderTaskDispatcher(28);
            activity.binding.posterRecycler.setSelectedPositionSmooth(position, listener);
         }
      }
      }
   }
}
