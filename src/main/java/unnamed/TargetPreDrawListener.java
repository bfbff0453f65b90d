/*
 * Waits, one pre-draw pass at a time, until a target view has a usable size, then reports that
 * size to the target's pending size callbacks. It holds the target weakly and handles two target
 * types with the same steps. First it resolves width and height from the view's current size,
 * layout params and padding. Then it notifies each callback, unregisters itself and clears the
 * pending list. Until both sizes are usable it stays registered and tries again on the next
 * pre-draw.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   /**
    * Weak, so a pending listener doesn't keep a discarded target alive; once the target has been
    * collected, onPreDraw does nothing.
    */
   public final WeakReference targetRef;
   // 0 when targetRef holds a CustomViewSizer, 1 when it holds a ViewSizer
   public final int type;

   public TargetPreDrawListener( CustomViewSizer target ) {
      this.type = 0;
      this.targetRef = new WeakReference( target );
   }

   public TargetPreDrawListener( ViewSizer target ) {
      this.type = 1;
      this.targetRef = new WeakReference( target );
   }

   @Override
   public final boolean onPreDraw() {
      Iterator iterator;
      SizeCallback callback;
      ViewTreeObserver observer;
      switch(this.type) {
         case 0: {
            Log.isLoggable("CustomViewTarget", 2);

            CustomViewSizer sizer = (CustomViewSizer)this.targetRef.get();
            if (sizer != null) {
               ArrayList callbacks = sizer.callbacks;
               View view = sizer.view;
               // With no pending callbacks there is nothing to report, and the listener stays
               // registered.
               if (!callbacks.isEmpty()) {
                  int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                  ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                  int layoutWidth;
                  // A view without layout params is treated as having a layout width of 0.
                  if (widthParams != null) {
                     layoutWidth = widthParams.width;
                  } else {
                     layoutWidth = 0;
                  }

                  // Combines the current width, the requested layout width and the padding into
                  // the size to report.
                  int width = sizer.resolveDimension(view.getWidth(), layoutWidth, horizontalPadding);
                  int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                  ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                  int layoutHeight;
                  if (heightParams != null) {
                     layoutHeight = heightParams.height;
                  } else {
                     layoutHeight = 0;
                  }

                  int height = sizer.resolveDimension(view.getHeight(), layoutHeight, verticalPadding);
                  // Each size must be positive or Integer.MIN_VALUE. For example, a width of 0 on
                  // a view not yet laid out skips this pass and waits for the next pre-draw.
                  if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                     // The loop runs over a copy, so a callback that changes the pending list
                     // during onSizeReady can't break the iteration.
                     iterator = (new ArrayList(callbacks)).iterator();

                     while(iterator.hasNext()) {
                        callback = (SizeCallback)iterator.next();
                        callback.onSizeReady(width, height);
                     }

                     observer = view.getViewTreeObserver();
                     // Removing a listener from a dead observer throws, so the removal is skipped
                     // in that case.
                     if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(sizer.preDrawListener);
                     }

                     // Clearing the stored listener and the callbacks leaves the target ready for
                     // a fresh size request.
                     sizer.preDrawListener = null;
                     callbacks.clear();
                  }
               }
            }
            break;
         }
         // Same steps as above, applied to a ViewSizer target.
         default: {
            Log.isLoggable("ViewTarget", 2);

            ViewSizer sizer = (ViewSizer)this.targetRef.get();
            if (sizer != null) {
               ArrayList callbacks = sizer.callbacks;
               View view = sizer.view;
               if (!callbacks.isEmpty()) {
                  int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                  ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                  int layoutWidth;
                  if (widthParams != null) {
                     layoutWidth = widthParams.width;
                  } else {
                     layoutWidth = 0;
                  }

                  int width = sizer.resolveDimension(view.getWidth(), layoutWidth, horizontalPadding);
                  int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                  ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                  int layoutHeight;
                  if (heightParams != null) {
                     layoutHeight = heightParams.height;
                  } else {
                     layoutHeight = 0;
                  }

                  int height = sizer.resolveDimension(view.getHeight(), layoutHeight, verticalPadding);
                  if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                     iterator = (new ArrayList(callbacks)).iterator();

                     while(iterator.hasNext()) {
                        callback = (SizeCallback)iterator.next();
                        callback.onSizeReady(width, height);
                     }

                     observer = view.getViewTreeObserver();
                     if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(sizer.preDrawListener);
                     }

                     sizer.preDrawListener = null;
                     callbacks.clear();
                  }
               }
            }
         }
      }

      // Always true, so the frame draws whether or not a size was reported.
      return true;
   }
}
