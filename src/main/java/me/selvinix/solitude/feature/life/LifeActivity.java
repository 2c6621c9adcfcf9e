/*
 * Screen that only gives BaseActivity its layout id. The constructor builds a map that it does not
 * keep.
 */
package me.selvinix.solitude.feature.life;

import java.util.LinkedHashMap;

import app.ui.BaseActivity;

import me.selvinix.solitude.R;

public final class LifeActivity extends BaseActivity {

    public LifeActivity() {
        new LinkedHashMap();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_life;
    }

}
