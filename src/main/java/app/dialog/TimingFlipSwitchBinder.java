package app.dialog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Switch;

import me.selvinix.solitude.feature.timing.TimingFlipActivity;
import me.selvinix.solitude.feature.timing.TimingFlipActivity.OptionActionListener;

/**
 * Binds the timing flip settings dialog: fills the three switches and the background preview from
 * stored preferences, then wires every control to the shared selection callback.
 */
public final class TimingFlipSwitchBinder extends aa.LambdaBase
    implements z9.Function2 {

    public final j6.BaseActivity activity;

    public final z9.Function2<Integer, Boolean, app.error.Unit> onSelectionChanged;

    public TimingFlipSwitchBinder(TimingFlipActivity timingFlipActivity, OptionActionListener optionActionListener) {
        super(2);
        this.activity = timingFlipActivity;
        this.onSelectionChanged = optionActionListener;
    }

    @Override // z9.Function2
    public final Object invoke(Object holderArg, Object dialogArg) {
        s6.DialogHolder holder = (s6.DialogHolder) holderArg;
        s6.DialogBuilder dialog = (s6.DialogBuilder) dialogArg;
        final Switch switchLand = (Switch) holder.getView(me.selvinix.solitude.R.id.switch_land);
        final Switch switchLight = (Switch) holder.getView(me.selvinix.solitude.R.id.switch_light);
        final Switch switchSimple = (Switch) holder.getView(me.selvinix.solitude.R.id.switch_simple);
        final ImageView ivBg = (ImageView) holder.getView(me.selvinix.solitude.R.id.iv_bg);
        // Orientation value 0 is landscape on Android, so the switch reflects whether the activity
        // is currently locked to landscape.
        switchLand.setChecked(this.activity.getRequestedOrientation() == 0);
        switchLight.setChecked(((Boolean) k3.AppUtils.getPreference(Boolean.FALSE, "lock_timing_screen_light")).booleanValue());
        switchSimple.setChecked(((Boolean) k3.AppUtils.getPreference(Boolean.FALSE, "flip_simple")).booleanValue());

        // Stored values are "0" for the wallpaper, "1" for the plain circle, "2" for a black tint,
        // and anything else is parsed as a colour string; a missing preference reads as "0".
        String value = (String) k3.AppUtils.getPreference("0", "flip_background");
        Drawable circle;
        int circleRes = me.selvinix.solitude.R.drawable.shape_circle;
        switch (value) {
            case "0":
                String wallpaperPath = (String) k3.AppUtils.getPreference("", "config_wallpaper_path");
                p3.ImageRequestManager requestManager = p3.ImageLoader.getRetriever(this.activity).get(this.activity);
                // Falls back to the bundled wallpaper when no custom path is set
                Object model = wallpaperPath.length() == 0
                        ? Integer.valueOf(me.selvinix.solitude.R.mipmap.ic_wallpaper) : wallpaperPath;
                // The request is built by hand, so the model and its set flag must both be
                // assigned before apply and into run.
                p3.ImageRequestBuilder builder = new p3.ImageRequestBuilder<>(requestManager.loader, requestManager, Drawable.class, requestManager.context);
                builder.model = model;
                builder.isModelSet = true;
                builder.apply(l4.ImageOptions.create()).into(ivBg);
                break;
            case "1":
                ivBg.setImageDrawable(o6.ColorUtils.getDrawable(circleRes));
                break;
            case "2":
                circle = o6.ColorUtils.getDrawable(circleRes);
                // This is opaque black as a signed ARGB int (0xFF000000).
                int black = -16777216;
                ivBg.setImageDrawable(o6.ColorUtils.tint(black, circle));
                break;
            default:
                circle = o6.ColorUtils.getDrawable(circleRes);
                // Any value other than the three fixed codes goes to colour parsing, so a stored
                // value that is not a valid colour fails here.
                int color = o6.ColorUtils.parseColor(value);
                ivBg.setImageDrawable(o6.ColorUtils.tint(color, circle));
                break;
        }
        // Each listener gets a different leading code, so the callback can tell which control
        // fired.
        final z9.Function2<Integer, Boolean, app.error.Unit> listener = this.onSelectionChanged;
        holder.setOnClickListener(new int[]{me.selvinix.solitude.R.id.ll_timing_style}, new SelectFalseAction(listener));
        switchLand.setOnCheckedChangeListener(new t6.SwitchCheckedListener(3, listener));
        switchLight.setOnCheckedChangeListener(new app.chart.CheckChangeListener(1, listener));
        switchSimple.setOnCheckedChangeListener(new SwitchToggleListener(0, listener));
        // The dialog is passed along so the background choice click can act on this dialog.
        holder.setOnClickListener(new int[]{me.selvinix.solitude.R.id.ll_bg}, new WallpaperChoiceClick(this.activity, listener, dialog));
        return app.error.Unit.INSTANCE;
    }
}
