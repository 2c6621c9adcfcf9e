/*
 * Add button for the navigation bar that inflates item_main_add into itself; the context must be a
 * BaseActivity, or the cast throws.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.BaseActivity;

import me.selvinix.solitude.R;

public final class MainNavBarAdd extends LinearLayout {
    public final BaseActivity activity;

    public MainNavBarAdd(Context context) {
        this(context, 0);
    }

    public MainNavBarAdd(Context context, int mask) {
        super(context, null,  0);
        activity = (BaseActivity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.item_main_add, this, true);
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }
}
