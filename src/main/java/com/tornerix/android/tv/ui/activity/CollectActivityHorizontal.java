package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import unnamed.CollectAdapter;
import unnamed.DisplayUtil;

/**
 * The search results screen in its horizontal mode. It searches and lists like CollectActivity.
 * collectAdapter (cards of this mode's size) and binding.pager belong to the paged layout that
 * DispatchCallback kind 3 fills; nothing here starts that kind, so the pager stays hidden.
 */
public class CollectActivityHorizontal extends CollectActivity {

    public static int MODE;

    public CollectAdapter collectAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        int width = DisplayUtil.dp2px(150);
        collectAdapter = new CollectAdapter(this, width, (int) (width * 1.4f));
        super.initView(savedInstanceState);
    }
}
