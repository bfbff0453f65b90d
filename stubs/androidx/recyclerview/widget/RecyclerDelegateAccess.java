package androidx.recyclerview.widget;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Access to RecyclerViewAccessibilityDelegate's package-private list and its layout manager's
 * package-private item accessibility, for the app's copy of the
 * delegate's item delegate (RecyclerAccessibilityDelegate). It sits in recyclerview's package
 * because recyclerview keeps the field package-private.
 */
public final class RecyclerDelegateAccess {

    private RecyclerDelegateAccess() {
    }

    public static RecyclerView recyclerView(RecyclerViewAccessibilityDelegate delegate) {
        return delegate.mRecyclerView;
    }

    // The layout manager's own item node info and item actions.
    public static void initializeNodeInfoForItem(RecyclerViewAccessibilityDelegate delegate, View host, AccessibilityNodeInfoCompat info) {
        // Unlike recyclerview's item delegate, this and performActionForItem skip the null layout
        // manager check, throwing NullPointerException when none is set.
        delegate.mRecyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
    }

    public static boolean performActionForItem(RecyclerViewAccessibilityDelegate delegate, View host, int action, Bundle args) {
        return delegate.mRecyclerView.getLayoutManager().performAccessibilityActionForItem(host, action, args);
    }
}
