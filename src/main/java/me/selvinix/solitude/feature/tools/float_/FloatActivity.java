/*
 * Settings screen for the float window. refreshViews sets the switch from the overlay permission
 * and the stored timing_float_switch flag, and sets the seek bar from config_float_transfer.
 * bindListeners wires the switch, the seek bar and the save text. When the permission is missing,
 * showFloat goes through PermissionResultListener, which asks for it; OverlayPermissionCallback
 * then enables the window or unchecks the switch.
 */
package me.selvinix.solitude.feature.tools.float_;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import common.AppUtils;

import permission.PermissionUtils;

import app.ui.BaseActivity;

import app.ui.ClickListener;

import app.dialog.CheckedChangeListener;

import java.util.LinkedHashMap;

import me.selvinix.solitude.R;

public final class FloatActivity extends BaseActivity {

    public static final int DEFAULT_REQUEST = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_float;
    }

    @Override
    public final void bindListeners() {
        ((Switch) _$_findCachedView(R.id.switch_float)).setOnCheckedChangeListener(new CheckedChangeListener(3, this));
        ((AppCompatSeekBar) _$_findCachedView(R.id.seek_transfer)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Only drags by the user update the label; refreshViews writes the label itself
                // after setting the progress. Progress 7 shows 70%.
                if (fromUser) {
                    ((TextView) _$_findCachedView(R.id.tv_transfer)).setText("悬浮窗透明度" + (value * 10) + '%');
                }
            }
        });
        ((TextView) _$_findCachedView(R.id.tv_save)).setOnClickListener(new ClickListener(24, this));

    }

    /**
     * The stored fraction is scaled by 10 and truncated, so 1.0 gives progress 10 and the label
     * 100%, while 0.55 gives 5 and 50%.
     */
    @Override
    public final void refreshViews() {
        ((Switch) _$_findCachedView(R.id.switch_float)).setChecked(PermissionUtils.hasFloatPermission(this) && (boolean) AppUtils.get(false, "timing_float_switch"));
        ((AppCompatSeekBar) _$_findCachedView(R.id.seek_transfer)).setProgress((int) (10 * ((Number) AppUtils.get(Float.valueOf(1.0F), "config_float_transfer")).floatValue()));
        ((TextView) _$_findCachedView(R.id.tv_transfer)).setText("悬浮窗透明度" + ((AppCompatSeekBar) _$_findCachedView(R.id.seek_transfer)).getProgress() * 10 + '%');
    }


    /**
     * Turns the float window on once VIP is confirmed: at once when the overlay permission is
     * held, otherwise after asking for it (PermissionResultListener). source is not used.
     */
    public final void showFloat(Object source) {
        if (PermissionUtils.hasFloatPermission(this)) {
            PermissionUtils.setFloatEnabled(true);
        } else {
            // Passing true takes the request branch of PermissionResultListener; false would only
            // uncheck the switch.
            new PermissionResultListener(this).invoke(true);
        }
    }

    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Resolves an id with findViewById at most once while it is found. A miss returns null and is
     * not cached. Both permission classes use this to reach the float switch.
     */
    public final View _$_findCachedView(int i) {
        LinkedHashMap cache = viewCache;
        View view = (View) cache.get(i);
        View view2 = view;
        if (view2 == null) {
            view2 = findViewById(i);
            if (view2 != null) {
                cache.put(i, view2);
            } else {
                view2 = null;
            }
        }
        return view2;
    }
}
