/*
 * Screen whose only behavior here is supplying the activity_time_line layout id to BaseActivity.
 */
package me.selvinix.solitude.feature;

import app.ui.BaseActivity;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

public final class TimeActivity extends BaseActivity {

    public TimeActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_time_line;
    }
}
