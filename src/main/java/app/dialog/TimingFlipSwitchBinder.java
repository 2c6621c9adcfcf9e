/*
 * Content binder for the timing flip settings dialog. It sets three switches from the activity's
 * requested orientation and two stored boolean settings, and draws a background preview into iv_bg
 * from the stored flip_background value. Every control then reports through one (Integer, Boolean)
 * callback: the style row, the three switches and the background row, which gets the activity and
 * dialog as well through WallpaperChoiceClick.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Switch;

import me.selvinix.solitude.feature.timing.TimingFlipActivity;
import me.selvinix.solitude.feature.timing.OptionActionListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TimingFlipSwitchBinder extends Lambda
    implements Function2 {

    public final app.ui.BaseActivity activity;

    public final Function2<Integer, Boolean, Unit> onSelectionChanged;

    public TimingFlipSwitchBinder(TimingFlipActivity timingFlipActivity, OptionActionListener optionActionListener) {
        super(2);
        this.activity = timingFlipActivity;
        this.onSelectionChanged = optionActionListener;
    }

    @Override // Function2
    public final Object invoke(Object holderArg, Object dialogArg) {
        app.dialog2.DialogHolder holder = (app.dialog2.DialogHolder) holderArg;
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) dialogArg;
        final Switch switchLand = (Switch) holder.getView(me.selvinix.solitude.R.id.switch_land);
        final Switch switchLight = (Switch) holder.getView(me.selvinix.solitude.R.id.switch_light);
        final Switch switchSimple = (Switch) holder.getView(me.selvinix.solitude.R.id.switch_simple);
        final ImageView ivBg = (ImageView) holder.getView(me.selvinix.solitude.R.id.iv_bg);
        // The landscape switch is checked only when getRequestedOrientation returns 0; the light
        // and simple switches default to false when nothing is stored.
        switchLand.setChecked(this.activity.getRequestedOrientation() == 0);
        switchLight.setChecked(((Boolean) common.AppUtils.get(Boolean.FALSE, "lock_timing_screen_light")).booleanValue());
        switchSimple.setChecked(((Boolean) common.AppUtils.get(Boolean.FALSE, "flip_simple")).booleanValue());

        // flip_background defaults to "0"; the values "0", "1" and "2" pick fixed previews, and
        // any other string goes to parseColor as a color.
        String value = (String) common.AppUtils.get("0", "flip_background");
        Drawable circle;
        int circleRes = me.selvinix.solitude.R.drawable.shape_circle;
        switch (value) {
            case "0":
                String wallpaperPath = (String) common.AppUtils.get("", "config_wallpaper_path");
                // Glide loads asynchronously, so for "0" the circle-cropped image may appear in
                // ivBg after the dialog is already showing.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.activity);
                // Falls back to the bundled wallpaper when no custom path is set
                Object model = wallpaperPath.length() == 0
                        ? Integer.valueOf(me.selvinix.solitude.R.mipmap.ic_wallpaper) : wallpaperPath;
                com.bumptech.glide.RequestBuilder<Drawable> builder = requestManager.load(model);
                builder.apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(ivBg);
                break;
            case "1":
                // For "1" the plain circle drawable is shown without a tint.
                ivBg.setImageDrawable(util.ColorUtils.getDrawable(circleRes));
                break;
            case "2":
                circle = util.ColorUtils.getDrawable(circleRes);
                // For "2" the circle is tinted with -16777216, the value this code calls black.
                int black = -16777216;
                ivBg.setImageDrawable(util.ColorUtils.tint(black, circle));
                break;
            default:
                circle = util.ColorUtils.getDrawable(circleRes);
                // For any other stored value, the string is parsed as a color and used to tint the
                // circle.
                int color = util.ColorUtils.parseColor(value);
                ivBg.setImageDrawable(util.ColorUtils.tint(color, circle));
                break;
        }
        final Function2<Integer, Boolean, Unit> listener = this.onSelectionChanged;
        // The style row reports through SelectFalseAction wrapped around the same callback.
        holder.setOnClick(new int[]{me.selvinix.solitude.R.id.ll_timing_style}, new SelectFalseAction(listener));
        // The landscape switch reports 1 with its new state through a lambda; the light switch
        // uses CheckChangeListener with 1 and the simple switch CheckedChangeListener with 0.
        // Listeners are attached after setChecked, so setting the initial states above fires no
        // callback.
        switchLand.setOnCheckedChangeListener((button, isChecked) -> listener.invoke(1, isChecked));
        switchLight.setOnCheckedChangeListener(new app.chart.CheckChangeListener(1, listener));
        switchSimple.setOnCheckedChangeListener(new CheckedChangeListener(0, listener));
        holder.setOnClick(new int[]{me.selvinix.solitude.R.id.ll_bg}, new WallpaperChoiceClick(this.activity, listener, dialog));
        return Unit.INSTANCE;
    }
}
