package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.date.ToastTask;
import app.manager.DataManager;
import app.model.EventType;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.App;

/**
 * Colours, resource values, dp/sp sizes and work posted to the main thread, including the app's
 * toasts. Resources come from the application context.
 */
public final class ColorUtils {
    /**
     * Bound to the main looper, so it can be used from any thread and its posts always run on the
     * main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A colour stored as hex ARGB or RGB text, with or without "#", e.g. "FFF26522". */
    public static final int parseColor(String argb) {
        // Takes 6 or 8 hex digits; colour names fail once "#" is added. Bad text throws
        // IllegalArgumentException and null throws NullPointerException.
        return Color.parseColor(argb.startsWith("#") ? argb : "#" + argb);
    }

    /** The colour with its alpha set to the given fraction, e.g. 0.2f gives 20% opacity. */
    public static final int withAlpha(float alpha, int color) {
        // alpha must be 0..1. Example: 0.2f rounds 51.0 to 51 (0x33), so 0xFF112233 becomes
        // 0x33112233.
        return (Math.round(alpha * 255) << 24) | (color & 0x00FFFFFF);
    }

    public static final int getColor(int colorRes) {
        return ContextCompat.getColor(App.appContext, colorRes);
    }

    public static final int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static final Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(App.appContext, drawableRes);
    }

    public static final int getInteger(int integerRes) {
        return App.appContext.getResources().getInteger(integerRes);
    }

    /** Tints the drawable with the colour and returns it. */
    public static final Drawable tint(int color, Drawable drawable) {
        // A null drawable is returned as null, untinted.
        if (drawable != null) {
            drawable.setTint(color);
        }
        return drawable;
    }

    /** Colour of the first of the comma-separated tag ids that is known, gray when none is. */
    public static final int tagColor(String tagIds) {
        if (tagIds != null) {
            // Ids are tried in order and the first known tag with a colour wins. Spaces are kept,
            // so "a, b" looks up " b".
            for (String id : tagIds.split(",")) {
                EventType tag = (EventType) DataManager.holder.getInstance().folderMap.get(id);
                if (tag != null && tag.getColorArgb() != null && tag.getColorArgb().length() > 0) {
                    // A malformed colour throws here instead of falling back to gray.
                    return parseColor(tag.getColorArgb());
                }
            }
        }
        return Color.GRAY;
    }

    public static final int dp(int dp) {
        return dp((double) dp);
    }

    public static final int dp(double dp) {
        // Rounds half up, e.g. 1.5 dp at density 3.0 gives 4.5 px and then 5.
        return Math.round(dpF(dp));
    }

    public static final float dpF(int dp) {
        return dpF((double) dp);
    }

    public static final float dpF(float dp) {
        return dpF((double) dp);
    }

    public static final float dpF(double dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                App.appContext.getResources().getDisplayMetrics());
    }

    public static final float spToPx(int sp) {
        // Follows the user's font scale as well as the density, unlike dp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                App.appContext.getResources().getDisplayMetrics());
    }

    /** Shows the text the provider returns as a toast, from any thread. */
    public static final void showToast(Function0<?> message) {
        // The provider runs on the main thread when the post runs, not at call time; a null result
        // shows as "null".
        mainHandler.post(() -> new ToastTask(App.appContext, String.valueOf(message.invoke())).invoke());
    }

    public static final void runOnMain(Function0<?> block) {
        // The block's result is dropped.
        mainHandler.post(block::invoke);
    }

    public static final void postDelayed(long delayMillis, Function0<?> block) {
        mainHandler.postDelayed(block::invoke, delayMillis);
    }

    /** A blurred copy of the bitmap; the radius is capped at 25 px. */
    public static final Bitmap blur(Bitmap bitmap, float radius) {
        // Blurs a mutable ARGB_8888 copy; the input bitmap is left unchanged.
        Bitmap output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(App.appContext);
        try {
            Allocation input = Allocation.createFromBitmap(rs, output);
            Allocation result = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25; clamping to 1..25 makes
            // any value usable, e.g. 40 gives 25.
            script.setRadius(Math.min(25f, Math.max(1f, radius)));
            script.setInput(input);
            script.forEach(result);
            result.copyTo(output);
        } finally {
            // Destroyed in finally, so the RenderScript context is freed even when the blur
            // throws.
            rs.destroy();
        }
        return output;
    }

    /** A copy of the bitmap with its corners rounded to the radius. */
    public static final Bitmap roundCorners(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the bitmap at its own size; CLAMP only matters outside it, which the
        // rect never reaches.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Pixels outside the rounded rect stay transparent, since ARGB_8888 keeps alpha.
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }
}
