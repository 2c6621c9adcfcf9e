/*
 * Activity whose only own behavior is naming activity_widget as its layout; all else comes from
 * BaseActivity.
 */
package me.selvinix.solitude.feature.tools.widget;

import app.ui.BaseActivity;

import java.util.LinkedHashMap;

public final class WidgetActivity extends BaseActivity {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public WidgetActivity() {
        super();
        new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return me.selvinix.solitude.R.layout.activity_widget;
    }
}
