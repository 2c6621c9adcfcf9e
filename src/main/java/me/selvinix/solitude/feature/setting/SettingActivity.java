/*
 * Shows the settings screen; the only behaviour defined here is choosing R.layout.activity_setting
 * as its layout.
 */
package me.selvinix.solitude.feature.setting;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

import app.ui.BaseActivity;

public final class SettingActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    public SettingActivity() {
        new LinkedHashMap();
    }

}
