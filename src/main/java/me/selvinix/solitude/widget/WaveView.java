package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water level view: the lower part is filled with a wave whose level, height and horizontal shift
 * are set as ratios of the view size (the animators drive waterLevelRatio, amplitudeRatio and
 * waveShiftRatio). The wave is drawn from a shader built by createShader; the view behind the wave
 * is filled with fillColor.
 */
public final class WaveView extends View {
    public int fillColor = Color.TRANSPARENT;
    public int waveColor = Color.BLUE;
    /** Built from the current size and colours; set it to null and call createShader to rebuild. */
    public BitmapShader waveShader;

    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;
    private boolean showWave;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float ratio) {
        // Unchanged values skip invalidate, so an animator that sets the same value each frame
        // does not redraw.
        if (waveShiftRatio != ratio) {
            waveShiftRatio = ratio;
            invalidate();
        }
    }

    public void setWaterLevelRatio(float ratio) {
        if (waterLevelRatio != ratio) {
            waterLevelRatio = ratio;
            invalidate();
        }
    }

    public void setAmplitudeRatio(float ratio) {
        if (amplitudeRatio != ratio) {
            amplitudeRatio = ratio;
            invalidate();
        }
    }

    /**
     * Draws one wave period the width of the view into a bitmap and repeats it sideways. The wave
     * is drawn at its full height (amplitude 0.05 of the height, level at half); onDraw scales and
     * moves it for the current ratios.
     */
    public void createShader() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0, and the shader stays unbuilt (null after onSizeChanged);
        // onDraw then draws only the fill.
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setColor(waveColor);
        float amplitude = height * 0.05f;
        float level = height * 0.5f;
        // One full sine period spans the width. For height 400 the amplitude is 20 and the level
        // 200, so the wave runs between y 180 and 220.
        double angle = 2 * Math.PI / width;
        for (int x = 0; x < width; x++) {
            float y = (float) (level + amplitude * Math.sin(x * angle));
            // A vertical line from the curve down to the bottom fills the water under the wave.
            canvas.drawLine(x, y, x, height, paint);
        }
        // REPEAT sideways lets any shift show the wave without gaps. CLAMP vertically repeats the
        // edge rows, so raising the wave fills below it with wave colour and lowering it leaves
        // clear space above.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        wavePaint.setShader(waveShader);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old shader is dropped first, so a zero new size leaves none rather than one of the
        // wrong size.
        waveShader = null;
        createShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(fillColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        if (!showWave || waveShader == null) {
            return;
        }
        // scale the drawn wave to the amplitude, then move it to the level and the shift
        shaderMatrix.setScale(1, amplitudeRatio / 0.05f, 0, getHeight() * 0.5f);
        // A level ratio of 0.5 does not move the wave; 0.7 lifts it by 0.2 of the height. A shift
        // of 1 moves one whole width, which looks the same as 0.
        shaderMatrix.postTranslate(waveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());
        waveShader.setLocalMatrix(shaderMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), wavePaint);
    }
}
