package me.selvinix.solitude.feature.power;

import app.ui.BaseActivity;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

/**
 * Screen that only supplies its layout; it adds no behaviour of its own.
 */
public final class PowerActivity extends BaseActivity {
    public PowerActivity() {
        // The view cache map is created but never kept.
        new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_power;
    }
}
