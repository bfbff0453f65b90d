package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

/**
 * Per-item delegate: a view found in delegates has its calls forwarded to the delegate stored for
 * it. Any other view falls back to default handling.
 */
public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
   public final RecyclerViewAccessibilityDelegate adapter;
   /**
    * Weak keys, so an item view dropped elsewhere is not kept alive only by this map.
    */
   public final WeakHashMap delegates = new WeakHashMap();

   public RecyclerAccessibilityDelegate(RecyclerViewAccessibilityDelegate adapater) {
      this.adapter = adapater;
   }

   @Override
   public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         return delegate.dispatchPopulateAccessibilityEvent(host, event);
      } else {
         return mOriginalDelegate.dispatchPopulateAccessibilityEvent(host, event);
      }
   }

   @Override
   public final PauseRunnable getAccessibilityNodeProvider(View host) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         return delegate.getAccessibilityNodeProvider(host);
      } else {
         return super.getAccessibilityNodeProvider(host);
      }
   }

   @Override
   public final void c(View host, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         delegate.c(host, event);
      } else {
         super.c(host, event);
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      // The default delegate below receives this raw node info; a stored delegate gets the compat
      // wrapper.
      AccessibilityNodeInfo infoCompat = info.mInfo;
      RecyclerViewAccessibilityDelegate adapter = this.adapter;
      // The layout manager fills item info only with no pending adapter updates and a layout
      // manager set; otherwise only default handling runs.
      if (!adapter.mRecyclerView.hasPendingAdapterUpdates() && adapter.mRecyclerView.getLayoutManager() != null) {
         adapter.mRecyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
         // Runs after the layout manager, so a stored delegate can override what it set.
         AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
         if (delegate != null) {
            delegate.onInitializeAccessibilityNodeInfo(host, info);
            return;
         }
         this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, infoCompat);
         return;
      }
      this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, infoCompat);
   }

   @Override
   public final void e(View host, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         delegate.e(host, event);
      } else {
         super.e(host, event);
      }
   }

   @Override
   public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         return delegate.onRequestSendAccessibilityEvent(host, child, event);
      } else {
         return mOriginalDelegate.onRequestSendAccessibilityEvent(host, child, event);
      }
   }

   @Override
   public final boolean performAccessibilityAction(View host, int action, Bundle args) {
      RecyclerViewAccessibilityDelegate adapter = this.adapter;
      // Same guard as for node info: with pending updates or no layout manager, the layout manager
      // is never asked.
      if (!adapter.mRecyclerView.hasPendingAdapterUpdates() && adapter.mRecyclerView.getLayoutManager() != null) {
         AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
         // The stored delegate, or the default if none is stored, tries first; the layout manager
         // handles the action only if that returns false.
         return delegate != null ? (delegate.performAccessibilityAction(host, action, args) ? true : adapter.mRecyclerView.getLayoutManager().performAccessibilityActionForItem(host, action, args)) : super.performAccessibilityAction(host, action, args) ? true : adapter.mRecyclerView.getLayoutManager().performAccessibilityActionForItem(host, action, args);
      } else {
         return super.performAccessibilityAction(host, action, args);
      }
   }

   @Override
   public final void sendAccessibilityEvent(View host, int eventType) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         delegate.sendAccessibilityEvent(host, eventType);
      } else {
         super.sendAccessibilityEvent(host, eventType);
      }
   }

   @Override
   public final void i(View host, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         delegate.i(host, event);
      } else {
         super.i(host, event);
      }
   }
}
