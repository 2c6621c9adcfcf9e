// Stand-in for BRV (com.drake.brv.PageRefreshLayout): the app only uses it as a SmartRefreshLayout.
package com.drake.brv;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Adds nothing; BRV's adds paging and state views.
 */
public class PageRefreshLayout extends SmartRefreshLayout {
    public PageRefreshLayout(Context context) {
        super(context);
    }

    public PageRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
