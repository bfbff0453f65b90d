/*
 * Inherits all of CollectActivity's behaviour unchanged and adds only the static int MODE, which
 * every instance shares.
 */
package com.tornerix.android.tv.ui.activity;

/**
 * The search results screen in its horizontal mode. It searches and lists like CollectActivity,
 * whose collectAdapter it shares. binding.pager belongs to the paged layout that DispatchCallback
 * kind 3 fills; nothing here starts that kind, so the pager stays hidden.
 */
public class CollectActivityHorizontal extends CollectActivity {

    public static int MODE;
}
