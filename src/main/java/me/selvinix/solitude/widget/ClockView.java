/*
 * Draws an animated analog clock face in layered 3D: a segmented outer ring with four numerals, a
 * dashed tick ring with a rotating gradient and a triangular second marker, then hour and minute
 * hands. Each layer is pushed to its own camera depth, and the whole face tilts toward a touch
 * point. onSizeChanged derives every radius, paint and hand path from the view width, and onDraw
 * only rotates and draws them, so a size pass must come before drawing. A repeating 60-second
 * ValueAnimator advances secondAngle smoothly and calls updateTime every 5 seconds to resync all
 * three angles with the system clock. A broadcast receiver registered while attached resyncs on
 * each minute tick and starts or stops the heartbeat with the screen.
 */
package me.selvinix.solitude.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import app.widget.ClockRotationListener;

import java.util.Calendar;

public class ClockView extends View {

    /**
     * ZERO_INDEX is used wherever a literal zero is needed: the dash phase, the tick ring's start
     * angle and the camera's x and y shift.
     */
    public static final int ZERO_INDEX = 0;

    // --- 颜色 ---
    public final int backgroundColor = 0x00FFFFFF;
    /**
     * The top byte is alpha: 0x80 is about half opaque, 0x66 about 40%, 0xCC about 80% and 0xFF
     * fully opaque.
     */
    public final int dashColor = 0x80FFFFFF;
    public final int minuteCenterColor = 0x66DDDDDD;
    public final int hourCenterColor = 0xCCDDDDDD;
    public final int minuteHandColor = 0x66DDDDDD;
    public final int hourHandColor = 0x66DDDDDD;
    public final int secondHandColor = 0xFFDDDDDD;
    public final int numeralColor = 0xCCDDDDDD;

    // --- 默认值 (尺寸) ---
    public float minuteCenterRadius = 20f;
    /**
     * These pixel defaults are overwritten by initDefaults with density-scaled values during
     * construction.
     */
    public float minuteCenterInnerRadius = 10f;
    public float hourCenterRadius = 18f;
    public float hourCenterInnerRadius = 8f;

    public float dashStrokeWidth = 30f;
    public float arcStrokeWidth = 2f;

    /**
     * Camera z offsets per layer, with the minute layer at 0, so each layer projects at its own
     * scale and shifts differently when the face tilts.
     */
    public float arcDepth = 180f;
    public float dashDepth = 100f;
    public float hourDepth = 50f;

    public float hourHandTipWidth = 6f;
    public float hourHandBaseWidth = 10f;
    public float hourHandLength = 10f;
    public float hourHandCurve = 6f;

    public float minuteHandBaseWidth = 5f;
    public float minuteHandTipWidth = 8f;
    public float minuteHandLength = 20f;
    public float minuteHandCurve = 6f;

    public float secondHandGap = 6f;
    public float secondHandSize = 40f;

    // --- 坐标 ---
    public float clockRadius;
    /**
     * clockRadius is the tick ring radius and numeralRadius is 4/3 of it; these, the center and
     * both rectangles are only set in onSizeChanged and stay 0 or null until then.
     */
    public float numeralRadius;
    public int centerX;
    public int centerY;
    /**
     * Holds x (left edge) and text baseline y for "12", "6", "9" and "3", in that order.
     */
    public float[][] numeralPositions;
    public RectF outerArcRect;
    public RectF innerArcRect;

    // --- Canvas 变形参数 ---
    public float canvasRotateX = 0f;
    /**
     * Tilt in degrees about the x and y axes, set from touches within plus or minus
     * touchRotationRange and animated back to 0.
     */
    public float canvasRotateY = 0f;

    // --- 画笔和路径 ---
    public Paint dashPaint;
    public Paint textPaint;
    public Paint arcPaint;
    public Paint minuteCenterPaint;
    public Paint minuteCenterInnerPaint;
    public Paint minuteHandPaint;
    public Path minuteHandPath;
    public Paint secondHandPaint;
    public Path secondHandPath;
    public Paint hourHandPaint;
    public Path hourHandPath;
    public Paint hourCenterPaint;
    public Paint hourCenterInnerPaint;
    public Paint sweepPaint;

    // --- 动画系统 ---
    public ValueAnimator tickAnimator;
    public ValueAnimator touchAnimator;
    /**
     * Angles in degrees, clockwise from 12 o'clock; secondAngle grows between resyncs, and onDraw
     * folds all three back under 360.
     */
    public float hourAngle = 0f, minuteAngle = 0f, secondAngle = 0f;
    public final TimeChangeReceiver timeReceiver = new TimeChangeReceiver();

    // --- 其他配置 ---
    public float numeralTextSize = 13f;
    public float arcInset = 5f;
    public float ringStartAngle = 270f;
    public float touchRotationRange = 20f; // 触摸倾斜的最大角度
    public float[] dashIntervals = {3f, 6f};
    /**
     * Paired with gradientColors: the ring runs from transparent at the start to opaque white at
     * the end, so its brightest part meets the seam that onDraw rotates onto the second hand.
     */
    public float[] gradientPositions = {0f, 5f / 6f, 11f / 12f, 1f};
    public int[] gradientColors = {0, 0x80FFFFFF, (int) 0xDDFFFFFF, (int) 0xFFFFFFFF};
    /**
     * Built in onSizeChanged around the center; its local matrix is replaced on every frame.
     */
    public SweepGradient sweepGradient;

    // --- 复用对象 ---
    public final Matrix rotationMatrix = new Matrix();
    public final Matrix gradientMatrix = new Matrix(); // 专门给渐变动画用
    public final Camera camera = new Camera();

    public interface OnTimeListener {
    }

    public ClockView(Context context) {
        super(context);
        initDefaults();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    /**
     * Converts the size defaults to device pixels, rebuilds the dash intervals so ticks scale with
     * density (1dp on, 3dp off), and starts the heartbeat.
     */
    public final void initDefaults() {
        minuteCenterRadius = dpToPx(8);
        minuteCenterInnerRadius = dpToPx(4);
        hourCenterRadius = dpToPx(8);
        hourCenterInnerRadius = dpToPx(4);

        dashStrokeWidth = dpToPx(25);
        arcStrokeWidth = dpToPx(2);

        arcDepth = dpToPx(130);
        dashDepth = dpToPx(100);
        hourDepth = dpToPx(50);

        // Measured in sp, so the numerals follow the user's font scale.
        numeralTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());

        hourHandTipWidth = dpToPx(3);
        hourHandBaseWidth = dpToPx(5);
        // clockRadius is still 0 during construction, so both hand lengths come out 0 here until
        // onSizeChanged recomputes them.
        hourHandLength = clockRadius * 3 / 5f;
        hourHandCurve = dpToPx(3);

        minuteHandBaseWidth = dpToPx(2);
        minuteHandTipWidth = dpToPx(3);
        minuteHandLength = clockRadius * 4 / 5f;
        minuteHandCurve = dpToPx(3);

        secondHandGap = dpToPx(6);
        secondHandSize = dpToPx(20);

        dashIntervals = new float[]{dpToPx(1), dpToPx(3)};
        gradientPositions = new float[]{0f, 5f / 6f, 11f / 12f, 1f};
        gradientColors = new int[]{0, 0x80FFFFFF, (int) 0xDDFFFFFF, (int) 0xFFFFFFFF};

        startAnimation();
    }

    // --- 核心计算：获取白框应该转到的角度 ---
    // 进度环跟随秒针旋转，并保持 ringStartAngle 的初始偏移
    private float getProgressRingRotateDegree() {
        // Example: secondAngle 120 gives 120 + 270 = 390, folded to 30. The 270 offset turns the
        // SweepGradient's seam from 3 o'clock to 12 o'clock, matching the second hand's zero.
        float degree = secondAngle + ringStartAngle;
        // 保持 360 取模，不需要 +360，因为数值总是正的
        degree %= 360f;
        return degree;
    }

    public final void startAnimation() {
        // Cancelling first means repeated calls (constructor, attach, screen on) leave one
        // animator driving the view; updateTime syncs the angles before the first frame.
        stopAnimation();
        updateTime();

        // 使用一个 Float 动画负责 Canvas 的旋转驱动（作为心跳）
        tickAnimator = ValueAnimator.ofFloat(0f, 360f);
        // 360 units over 60000 ms is 6 per second, the same rate as a second hand, so heartbeat
        // degrees can be added straight to secondAngle.
        tickAnimator.setDuration(60000L);
        tickAnimator.setInterpolator(new LinearInterpolator());
        tickAnimator.setRepeatMode(ValueAnimator.RESTART);
        tickAnimator.setRepeatCount(ValueAnimator.INFINITE);

        tickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Trackers start at 0 to match the animator's first value; each startAnimation builds
            // a new listener, so they reset with it.
            private float lastTickAngle = 0f;
            private float lastAnimatedAngle = 0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // 当前值 (心跳频率)
                float currentVal = (float) animation.getAnimatedValue();

                // ---------------------------------------------------------
                // A 时针、分针 (低频更新 - 时钟走字逻辑)
                // ---------------------------------------------------------
                float angleDelta = currentVal - lastTickAngle;
                // Wrap example: last 350, current 10 gives -340 + 360 = 20.
                if (angleDelta < 0) {
                    angleDelta += 360f;
                }

                // 这里的 30f 是指：心跳转动 30度 才刷新一次时间数据
                if (angleDelta >= 30f) {
                    // 30 heartbeat degrees is 5 seconds, so every 5 s the hands resync with
                    // Calendar; this also replaces the accumulated secondAngle, absorbing drift
                    // from frame timing.
                    lastTickAngle = currentVal;
                    updateTime();
                }


                // ---------------------------------------------------------
                // B. 秒针旋转进度环 (高频更新 - 随心跳流转)
                // ---------------------------------------------------------
                float deltaRun = currentVal - lastAnimatedAngle;

                // 处理 360 度跳变带来的负数
                if (deltaRun < 0) {
                    deltaRun += 360f;
                }

                // 设定 0.1f 的阈值来触发重绘
                if (deltaRun >= 0.1f) {
                    // 0.1 degree at 6 per second is about 17 ms, so redraws stay near one per 60
                    // fps frame and tiny advances are skipped.
                    lastAnimatedAngle = currentVal; // 更新追踪变量

                    // 【核心逻辑】
                    // 直接把心跳转过的角度，累加给秒针
                    // 这样秒针就是匀速转动的
                    secondAngle += deltaRun;

                    // Redraws happen only here, so hour and minute changes from updateTime appear
                    // on the next second-driven frame.
                    invalidate();

                }

            }
        });
        tickAnimator.start();
    }


    public final void stopAnimation() {
        // Cancel leaves the old reference in place; startAnimation overwrites it with a new
        // animator.
        if (tickAnimator != null && (tickAnimator.isStarted() || tickAnimator.isRunning())) {
            tickAnimator.cancel();
        }
    }

    public final float dpToPx(float dp) {
        // Example: 25dp at display density 3 gives 75 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // 计算倾斜
    public final void updateCanvasRotate(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // Example: width 600, centerX 300, touch x 450 gives ratioX 150 / 300 = 0.5 and
        // canvasRotateY 10 degrees. getWidth() / 2 divides as integers, but dx is a float, so the
        // ratio is a float division.
        float ratioX = dx / (getWidth() / 2);
        float ratioY = dy / (getHeight() / 2);

        // 限制范围
        if (ratioX > 1f) ratioX = 1f;
        else if (ratioX < -1f) ratioX = -1f;

        // Drags that leave the view clamp to the maximum tilt instead of growing past it.
        if (ratioY > 1f) ratioY = 1f;
        else if (ratioY < -1f) ratioY = -1f;

        // RotateY 反应 X 轴差值 (左右平移)
        canvasRotateY = ratioX * touchRotationRange;
        // RotateX 反应 Y 轴差值 (上下平移)
        // 注意方向：取负
        canvasRotateX = -ratioY * touchRotationRange;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer arithmetic: width 700 gives 2100 / 7 = 300, and numeralRadius 400. That is 4/7
        // of the width, so before depth scaling the numeral ring reaches past the view's
        // half-width.
        clockRadius = getWidth() * 3 / 7;
        numeralRadius = clockRadius * 4 / 3f;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // innerArcRect bounds the dashed tick ring, and outerArcRect bounds the segmented numeral
        // ring.
        innerArcRect = new RectF(centerX - clockRadius, centerY - clockRadius, centerX + clockRadius, centerY + clockRadius);
        outerArcRect = new RectF(centerX - numeralRadius, centerY - numeralRadius, centerX + numeralRadius, centerY + numeralRadius);

        // Replaces initDefaults' lengths: both hands get 3/5 of clockRadius, for example 180 px at
        // radius 300.
        hourHandLength = clockRadius * 3 / 5f;
        minuteHandLength = hourHandLength;

        // Every paint and path is rebuilt on each size change because they bake in the center and
        // radii.
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        dashPaint.setAntiAlias(true);
        // Dashing a 25dp-wide stroke along the circle draws thin radial ticks: 1dp lit, 3dp gap.
        dashPaint.setPathEffect(new DashPathEffect(dashIntervals, ZERO_INDEX));
        dashPaint.setColor(dashColor);

        // Copying dashPaint keeps its stroke width and dash effect, so the gradient shows only on
        // the tick marks.
        sweepPaint = new Paint(dashPaint);
        sweepPaint.setColor(Color.WHITE);

        // SweepGradient 需要最后画，这里只初始化
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
        sweepPaint.setShader(sweepGradient);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setColor(numeralColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(numeralColor);
        textPaint.setTextSize(numeralTextSize);

        // The width of "12" sizes its box, and the width of "6" is used for the single-digit
        // numerals at 6, 9 and 3.
        float textWidth = textPaint.measureText("12");
        float textHeight = textWidth;
        float sixWidth = textPaint.measureText("6");

        // Each box is centered on the numeral ring at 12, 6, 9 or 3; the vertical formula below
        // uses only the box center, so textHeight cancels out.
        RectF numeral12Pos = new RectF(centerX - textWidth / 2, centerY - numeralRadius - textHeight / 2, centerX + textWidth / 2, centerY - numeralRadius + textHeight / 2);
        RectF numberSixPos = new RectF(centerX - sixWidth / 2, centerY + numeralRadius - textHeight / 2, centerX + sixWidth / 2, centerY + numeralRadius + textHeight / 2);
        RectF numberNinePos = new RectF(centerX - numeralRadius - sixWidth / 2, centerY - textHeight / 2, centerX - numeralRadius + sixWidth / 2, centerY + textHeight / 2);
        RectF numberThreePos = new RectF(centerX + numeralRadius - sixWidth / 2, centerY - textHeight / 2, centerX + numeralRadius + sixWidth / 2, centerY + textHeight / 2);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        numeralPositions = new float[4][2];
        numeralPositions[0][0] = numeral12Pos.left;
        // Baseline = box center - (bottom - top) / 2 - top = center - (top + bottom) / 2, which
        // places the glyph's font span midway on the box center.
        numeralPositions[0][1] = (numeral12Pos.bottom + numeral12Pos.top) / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
        numeralPositions[1][0] = numberSixPos.left;
        numeralPositions[1][1] = (numberSixPos.bottom + numberSixPos.top) / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
        numeralPositions[2][0] = numberNinePos.left;
        numeralPositions[2][1] = (numberNinePos.bottom + numberNinePos.top) / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
        numeralPositions[3][0] = numberThreePos.left;
        numeralPositions[3][1] = (numberThreePos.bottom + numberThreePos.top) / 2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;

        secondHandPaint = new Paint();
        secondHandPaint.setColor(secondHandColor);
        secondHandPaint.setStyle(Paint.Style.FILL);
        secondHandPaint.setAntiAlias(true);

        // Height of an equilateral triangle is root 3 / 2 times its side; a 20dp side gives about
        // 17.3dp.
        double baseToVertexLength = Math.sqrt(3) * 1d / 2 * secondHandSize;
        float vertexX = centerX;
        // The apex sits half a stroke plus secondHandGap inside the ring radius, just inside the
        // ticks, with the base further toward the center, so the triangle points outward.
        float vertexY = centerY - clockRadius + dashStrokeWidth / 2 + secondHandGap;
        float quartBottomLeftX = vertexX - secondHandSize / 2f;
        float quartBottomLeftY = vertexY + (float) baseToVertexLength;
        float quartBottomRightX = vertexX + secondHandSize / 2f;
        float quartBottomRightY = vertexY + (float) baseToVertexLength;

        // Built pointing at 12 o'clock; onDraw rotates the canvas by secondAngle.
        secondHandPath = new Path();
        secondHandPath.moveTo(vertexX, vertexY);
        secondHandPath.lineTo(quartBottomLeftX, quartBottomLeftY);
        secondHandPath.lineTo(quartBottomRightX, quartBottomRightY);
        secondHandPath.close();

        minuteCenterPaint = new Paint();
        minuteCenterPaint.setStyle(Paint.Style.FILL);
        minuteCenterPaint.setAntiAlias(true);
        minuteCenterPaint.setColor(minuteCenterColor);
        // The copy keeps fill style and antialiasing, and only the colour changes.
        minuteCenterInnerPaint = new Paint(minuteCenterPaint);
        minuteCenterInnerPaint.setColor(backgroundColor);

        minuteHandPaint = new Paint();
        minuteHandPaint.setStyle(Paint.Style.FILL);
        minuteHandPaint.setAntiAlias(true);
        minuteHandPaint.setColor(minuteHandColor);
        // 针的起始Y
        float minuteHandBaseVertexY = centerY;
        // The hand starts at the center minuteHandTipWidth wide (3dp), runs straight to half a
        // stroke below its top while narrowing to minuteHandBaseWidth (2dp), then closes with a
        // quadratic curve whose control point is minuteHandCurve higher.
        float minuteHandTopY = centerY - minuteHandLength;
        float minuteHandTipStartY = minuteHandTopY + dashStrokeWidth / 2;
        float minuteHandTipVertexY = minuteHandTipStartY - minuteHandCurve;
        float minuteHandBaseLeftVertexX = centerX - minuteHandTipWidth / 2;
        float minuteHandBaseRightVertexX = centerX + minuteHandTipWidth / 2;
        float minuteHandTipRightVertexX = centerX + minuteHandBaseWidth / 2;
        float minuteHandTipLeftVertexX = centerX - minuteHandBaseWidth / 2;

        minuteHandPath = new Path();
        minuteHandPath.moveTo(minuteHandBaseLeftVertexX, minuteHandBaseVertexY);
        minuteHandPath.lineTo(minuteHandBaseRightVertexX, minuteHandBaseVertexY);
        minuteHandPath.lineTo(minuteHandTipRightVertexX, minuteHandTipStartY);
        minuteHandPath.quadTo(centerX, minuteHandTipVertexY, minuteHandTipLeftVertexX, minuteHandTipStartY);
        minuteHandPath.close();

        hourCenterPaint = new Paint();
        hourCenterPaint.setStyle(Paint.Style.FILL);
        hourCenterPaint.setAntiAlias(true);
        hourCenterPaint.setColor(hourCenterColor);
        hourCenterInnerPaint = new Paint(hourCenterPaint);
        hourCenterInnerPaint.setColor(backgroundColor);

        hourHandPaint = new Paint();
        hourHandPaint.setAntiAlias(true);
        hourHandPaint.setStyle(Paint.Style.FILL);
        hourHandPaint.setColor(hourHandColor);
        // 针的起始Y
        float hourHandVertexY = centerY - hourHandLength;
        // Same construction as the minute hand, tapering from hourHandBaseWidth (5dp) at the
        // center to hourHandTipWidth (3dp).
        float hourTipStartY = hourHandVertexY + dashStrokeWidth / 2;
        float hourTipVertexY = hourTipStartY - hourHandCurve;
        float hourBaseX = centerX - hourHandBaseWidth / 2;
        float hourBaseRightVertexX = centerX + hourHandBaseWidth / 2;
        float hourTipRightVertexX = centerX + hourHandTipWidth / 2;
        float hourTipLeftVertexX = centerX - hourHandTipWidth / 2;

        hourHandPath = new Path();
        hourHandPath.moveTo(hourBaseX, centerY);
        hourHandPath.lineTo(hourBaseRightVertexX, centerY);
        hourHandPath.lineTo(hourTipRightVertexX, hourTipStartY);
        hourHandPath.quadTo(centerX, hourTipVertexY, hourTipLeftVertexX, hourTipStartY);
        hourHandPath.close();

        // Syncs the angles so the first draw after layout shows the current time.
        updateTime();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Layers are drawn from deepest to nearest: ring and numerals, then ticks with the second
        // marker, then the hour hand, and last the minute hand, so it ends on top.
        canvas.drawColor(backgroundColor);

        // --- 1. 全局 Canvas 变形 (触摸跟随) ---
        rotationMatrix.reset();
        // Saving and restoring the camera keeps rotations from building up across frames.
        camera.save();
        camera.rotateX(canvasRotateX);
        camera.rotateY(canvasRotateY);
        camera.getMatrix(rotationMatrix);
        camera.restore();
        // The camera matrix turns about the origin, so moving the center to the origin first and
        // back afterward makes the tilt pivot on the clock center.
        rotationMatrix.preTranslate(-centerX, -centerY);
        rotationMatrix.postTranslate(centerX, centerY);
        canvas.concat(rotationMatrix);

        // Folds angles into 0 to 360; secondAngle keeps growing between updateTime calls, so 365.2
        // becomes 5.2.
        if (secondAngle >= 360) {
            secondAngle = secondAngle % 360f;
        }
        if (minuteAngle >= 360) {
            minuteAngle = minuteAngle % 360f;

        }
        if (hourAngle >= 360) {
            hourAngle = hourAngle % 360f;

        }

        // --- 2. 渐变动画 ---
        // 计算动态旋转矩阵：根据 secondAngle 来线性运动
        // 矩阵只和秒针同步：起点对齐、速度相等、方向相同
        float progressRingRotateDegree = getProgressRingRotateDegree();
        // Rotating about the center puts the gradient's seam, where its opaque end meets its
        // transparent start, on the second hand, so ticks glow just behind it and fade
        // counter-clockwise.
        gradientMatrix.setRotate(progressRingRotateDegree, centerX, centerY);
        sweepGradient.setLocalMatrix(gradientMatrix);
        sweepPaint.setShader(sweepGradient);

        // 1. 白色圆弧框 (Depth: 130)
        canvas.save();
        // Each layer sits inside save and restore, so its depth and rotation do not carry into the
        // next layer, while the tilt concatenated earlier stays under all of them.
        applyDepthTransform(canvas, arcDepth);
        // Four 80-degree arcs leave 10-degree gaps centered on 0, 90, 180 and 270 degrees (3, 6, 9
        // and 12 o'clock) for the numerals; with inset 5, the first arc spans 5 to 85.
        canvas.drawArc(outerArcRect, arcInset, 90 - 2 * arcInset, false, arcPaint);
        canvas.drawArc(outerArcRect, 90 + arcInset, 90 - 2 * arcInset, false, arcPaint);
        canvas.drawArc(outerArcRect, 180 + arcInset, 90 - 2 * arcInset, false, arcPaint);
        canvas.drawArc(outerArcRect, 270 + arcInset, 90 - 2 * arcInset, false, arcPaint);

        canvas.drawText("12", numeralPositions[0][0], numeralPositions[0][1], textPaint);
        canvas.drawText("6", numeralPositions[1][0], numeralPositions[1][1], textPaint);
        canvas.drawText("9", numeralPositions[2][0], numeralPositions[2][1], textPaint);
        canvas.drawText("3", numeralPositions[3][0], numeralPositions[3][1], textPaint);
        canvas.restore();

        // 2. 虚线刻度 + 秒针 (Depth: 100)
        canvas.save();
        applyDepthTransform(canvas, dashDepth);
        // The same arc is drawn twice: first grey ticks, then the rotated gradient over them.
        canvas.drawArc(innerArcRect, ZERO_INDEX, 359.5f, false, dashPaint);
        canvas.drawArc(innerArcRect, ZERO_INDEX, 359.5f, false, sweepPaint); // 使用本地矩阵绘制渐变

        // At 0 the triangle stays at 12; positive angles turn clockwise in the y-down canvas.
        canvas.rotate(secondAngle, centerX, centerY);
        canvas.drawPath(secondHandPath, secondHandPaint);
        canvas.restore();

        // 3. 时针 (Depth: 50)
        canvas.save();
        applyDepthTransform(canvas, hourDepth);
        // The center discs are drawn after the rotation, which does not change circles.
        canvas.rotate(hourAngle, centerX, centerY);
        canvas.drawPath(hourHandPath, hourHandPaint);
        canvas.drawCircle(centerX, centerY, hourCenterRadius, hourCenterPaint);
        canvas.drawCircle(centerX, centerY, hourCenterInnerRadius, hourCenterInnerPaint);
        canvas.restore();

        // 4. 分针 (Depth: 0)
        canvas.save();
        applyDepthTransform(canvas, 0f);
        canvas.rotate(minuteAngle, centerX, centerY);
        canvas.drawPath(minuteHandPath, minuteHandPaint);
        canvas.drawCircle(centerX, centerY, minuteCenterRadius, minuteCenterPaint);
        canvas.drawCircle(centerX, centerY, minuteCenterInnerRadius, minuteCenterInnerPaint);
        canvas.restore();
    }

    public final void updateTime() {
        // Example at 3:15:30: the second hand is 180, the minute hand (900 + 30) / 3600 x 360 =
        // 93, and the hour hand (10800 + 900 + 30) / 43200 x 360 = 97.75. Calendar.HOUR runs 0 to
        // 11, so 12 o'clock maps to 0.
        int second = Calendar.getInstance().get(Calendar.SECOND);
        int minutes = Calendar.getInstance().get(Calendar.MINUTE);
        int hour = Calendar.getInstance().get(Calendar.HOUR);

        // 秒针角度
        secondAngle = (float) (1d * second / 60) * 360f;
        // 分针角度: 60 * minutes 等同于 60 * 60 * minutes / 3600
        minuteAngle = (float) (1d * (60 * minutes + second) / 3600) * 360f;
        // 时针角度: Calendar.HOUR 为 12 小时制
        hourAngle = (float) (1d * (60 * 60 * hour + 60 * minutes + second) / (60 * 60 * 12)) * 360f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // With no break statements, DOWN runs into MOVE and both run into UP, so every down, move
        // and up event updates the tilt and then restarts the bounce back to 0 from it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchAnimator != null && (touchAnimator.isStarted() || touchAnimator.isRunning())) {
                    touchAnimator.cancel();
                }
                updateCanvasRotate(x, y);
            case MotionEvent.ACTION_MOVE:
                updateCanvasRotate(x, y);
            case MotionEvent.ACTION_UP:
                // 弹簧动画
                if (touchAnimator != null && (touchAnimator.isStarted() || touchAnimator.isRunning())) {
                    touchAnimator.cancel();
                }

                // 动画目标归零
                PropertyValuesHolder xAnimator = PropertyValuesHolder.ofFloat("canvasRotateX", canvasRotateX, 0f);
                PropertyValuesHolder yAnimator = PropertyValuesHolder.ofFloat("canvasRotateY", canvasRotateY, 0f);
                touchAnimator = ValueAnimator.ofPropertyValuesHolder(xAnimator, yAnimator);

                touchAnimator.setDuration(1000);
                touchAnimator.setInterpolator(new BounceInterpolator());
                touchAnimator.addUpdateListener(new ClockRotationListener(this));
                touchAnimator.start();

                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shifts later drawing by translationZ along the camera's z axis, pivoted on the clock center
     * like the tilt; onDraw has already concatenated rotationMatrix, so refilling it here does not
     * disturb that tilt.
     */
    public final void applyDepthTransform(Canvas canvas, float translationZ) {
        rotationMatrix.reset();
        camera.save();
        camera.translate(ZERO_INDEX, ZERO_INDEX, translationZ);
        camera.getMatrix(rotationMatrix);
        camera.restore();
        rotationMatrix.preTranslate(-centerX, -centerY);
        rotationMatrix.postTranslate(centerX, centerY);
        canvas.concat(rotationMatrix);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here pairs with unregistration on detach, and startAnimation restarts the
        // heartbeat that detaching cancelled.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(timeReceiver, filter);
        startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(timeReceiver);
        stopAnimation();
    }

    public class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            String.format("action -> %s", action);
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateTime();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                startAnimation();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                stopAnimation();
            }
        }
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {

    }

}
