package com.ixvelia.views;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The home page's pull-to-refresh scroll view. The one view nested in it in a layout is what
 * scrolls.
 */
public class MyRefreshScrollView extends PullToRefreshScrollView {

    public MyRefreshScrollView(Context context) {
        super(context);
    }

    public MyRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
