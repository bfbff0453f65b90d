/*
 * Accessibility delegate for RecyclerView item views that lets each view keep its own delegate.
 * The WeakHashMap maps a view to its AccessibilityDelegateCompat. Every override looks up the host
 * and forwards to that delegate, or to the default behaviour when none is mapped. Node info and
 * actions also go through the owning RecyclerViewAccessibilityDelegate, reached via
 * RecyclerDelegateAccess. This happens only while the RecyclerView has a layout manager and no
 * pending adapter updates.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.recyclerview.widget.RecyclerDelegateAccess;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
   /**
    * Owning RecyclerView delegate; it supplies the RecyclerView whose state gates the item-level
    * handling.
    */
   public final RecyclerViewAccessibilityDelegate adapter;
   /**
    * Weak keys let a detached view be garbage-collected without being explicitly removed from this
    * map.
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
         return super.dispatchPopulateAccessibilityEvent(host, event);
      }
   }

   @Override
   public final AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         return delegate.getAccessibilityNodeProvider(host);
      } else {
         return super.getAccessibilityNodeProvider(host);
      }
   }

   @Override
   public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         delegate.onInitializeAccessibilityEvent(host, event);
      } else {
         super.onInitializeAccessibilityEvent(host, event);
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      AccessibilityNodeInfo infoCompat = info.unwrap();
      RecyclerViewAccessibilityDelegate adapter = this.adapter;
      // Item info depends on adapter positions, so it is skipped while adapter updates are pending
      // or no layout manager exists. In that case only the default info is filled, and any mapped
      // per-view delegate is not consulted.
      if (!RecyclerDelegateAccess.recyclerView(adapter).hasPendingAdapterUpdates() && RecyclerDelegateAccess.recyclerView(adapter).getLayoutManager() != null) {
         // Item-level info is written first, so a mapped per-view delegate can add to it or
         // override it afterwards.
         RecyclerDelegateAccess.initializeNodeInfoForItem(adapter, host, info);
         AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
         if (delegate != null) {
            delegate.onInitializeAccessibilityNodeInfo(host, info);
            return;
         }
         super.onInitializeAccessibilityNodeInfo(host, info);
         return;
      }
      super.onInitializeAccessibilityNodeInfo(host, info);
   }

   @Override
   public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         delegate.onPopulateAccessibilityEvent(host, event);
      } else {
         super.onPopulateAccessibilityEvent(host, event);
      }
   }

   @Override
   public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
      // The lookup key is the ViewGroup host, not the child that raised the event.
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         return delegate.onRequestSendAccessibilityEvent(host, child, event);
      } else {
         return super.onRequestSendAccessibilityEvent(host, child, event);
      }
   }

   @Override
   public final boolean performAccessibilityAction(View host, int action, Bundle args) {
      RecyclerViewAccessibilityDelegate adapter = this.adapter;
      if (!RecyclerDelegateAccess.recyclerView(adapter).hasPendingAdapterUpdates() && RecyclerDelegateAccess.recyclerView(adapter).getLayoutManager() != null) {
         AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
         // The per-view delegate, or super when none is mapped, gets the action first. The
         // item-level action is tried only if that returns false; for example, a delegate that
         // handles the action returns true and the item action never runs.
         return delegate != null ? (delegate.performAccessibilityAction(host, action, args) ? true : RecyclerDelegateAccess.performActionForItem(adapter, host, action, args)) : super.performAccessibilityAction(host, action, args) ? true : RecyclerDelegateAccess.performActionForItem(adapter, host, action, args);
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
   public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
      AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) this.delegates.get(host);
      if (delegate != null) {
         delegate.sendAccessibilityEventUnchecked(host, event);
      } else {
         super.sendAccessibilityEventUnchecked(host, event);
      }
   }
}
