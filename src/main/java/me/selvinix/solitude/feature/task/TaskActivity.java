/*
 * An activity whose only own behaviour is supplying the activity_task layout id to BaseActivity.
 * Its view, data and listener hooks add nothing.
 */
package me.selvinix.solitude.feature.task;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;

import me.selvinix.solitude.R;

public final class TaskActivity extends BaseActivity {
    public TaskActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public final void initView() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
    }
}
