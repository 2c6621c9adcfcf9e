/*
 * Horizontal pill-shaped progress bar whose fill and track colours follow the filled fraction.
 * setProgress clamps an integer to 0..maxProgress and passes the resulting fraction to setPresent,
 * which stores it, picks colours from the two threshold maps and posts a redraw. onSizeChanged
 * caches the size and a corner radius of half the height, and onDraw uses both. The fraction is
 * kept across state saves in a Bundle.
 */
package me.selvinix.solitude.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class LineProgress extends View {
    public int        width, height, radius;
    public Paint      backgroundPaint;
    public float      present = 0.3f;
    public Paint      progressPaint;
    public final Path clipPath = new Path();

    public int  maxProgress;
    /**
     * For each key at or above the fraction, setPresent applies that key's colours, so when
     * several keys qualify, the key the HashMap iterates last wins. progressColors must contain
     * every key of backgroundColors, because its lookup result is unboxed.
     */
    public Map<Float, Integer> progressColors;
    public Map<Float, Integer> backgroundColors;

    public LineProgress(Context context) {
        this(context, null);
    }

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setSaveEnabled(true);
        // Renders through a software layer, where the path clip in onDraw is applied.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        maxProgress = 100;
        progressColors = new HashMap<>();
        progressColors.put(1.0f, Color.parseColor("#FFD54F"));
        progressColors.put(0.33f, Color.parseColor("#FF8266"));
        backgroundColors = new HashMap<>();
        backgroundColors.put(1.0f, Color.parseColor("#FFF3CC"));
        backgroundColors.put(0.33f, Color.parseColor("#FFE6E0"));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#E0E8FF"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#85A1FF"));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        // Picks the starting colours for present = 0.3, which qualifies for both default keys 0.33
        // and 1.0.
        for (Float key : backgroundColors.keySet()) {
            if (key >= present) {
                backgroundPaint.setColor(backgroundColors.get(key));
                progressPaint.setColor(progressColors.get(key));
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        radius = h / 2;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    public void setProgress(int progress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }
        // Divides the clamped progress by maxProgress: 25 of 100 gives 0.25, and 150 is first cut
        // to 100, giving 1.0.
        setPresent((progress - 0) * 1.0f / (maxProgress - 0));
    }

    public void setPresent(float present) {
        this.present = present;
        // Rescans the thresholds on each call. A fraction of 0.5 qualifies only for 1.0, while a
        // fraction above 1.0 qualifies for none, so the paints keep their previous colours.
        for (Float key : backgroundColors.keySet()) {
            if (key >= present) {
                backgroundPaint.setColor(backgroundColors.get(key));
                progressPaint.setColor(progressColors.get(key));
            }
        }
        postInvalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        //背景
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, backgroundPaint);

        //进度条
        clipPath.reset();
        // The clip keeps the fill inside the track's rounded outline, so a fill narrower than two
        // radii is cut to the track's curve.
        clipPath.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // Fill width is the view width times the fraction: a 200 px bar at 0.25 fills 50 px.
        canvas.drawRoundRect(new RectF(0, 0, width * present, height), radius, radius, progressPaint);
    }

    /**
     * Replaces the map without repainting; the new colours take effect from the next setPresent or
     * setProgress call.
     */
    public void setBackgroundColors(Map<Float, Integer> backgroundColors) {
        this.backgroundColors = backgroundColors;
    }

    public void setProgressColors(Map<Float, Integer> progressColors) {
        this.progressColors = progressColors;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle     bundle     = new Bundle();
        bundle.putParcelable("superState", parcelable);
        bundle.putFloat("PRESENT", present);
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle savedInstanceState = (Bundle) state;
            // Restores the fraction, reselecting colours and redrawing.
            setPresent(savedInstanceState.getFloat("PRESENT"));
            // Unwraps the framework's own saved state, which View.onRestoreInstanceState expects
            // in place of this Bundle.
            state = savedInstanceState.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }
}
