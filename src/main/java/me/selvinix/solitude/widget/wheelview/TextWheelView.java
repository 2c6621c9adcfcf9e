/*
 * Wraps a single WheelView of strings in a frame and configures it once in the constructor as a
 * flat, non-cyclic, five-row wheel whose dividers only span the text. Data, position and scrolling
 * calls all pass straight through to that inner wheel.
 */
package me.selvinix.solitude.widget.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.util2.ViewEventDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.selvinix.solitude.R;

/**
 * A single wheel of text items. The selected listener gets the position and the text when the
 * wheel comes to rest.
 */
public final class TextWheelView extends FrameLayout {
    public static final int DEFAULT_INT = 0;

    public final WheelView<String> wheelView;
    /**
     * Never null, so the wheel callback can call it directly.
     */
    public Function2<? super Integer, ? super String, Unit> selectedListener = (position, text) -> Unit.INSTANCE;

    public TextWheelView(Context context) {
        this(context, null);
    }

    public TextWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheelView = new WheelView<>(context);
        wheelView.setDividerType(1);
        wheelView.setTextSize(20f, true);
        wheelView.setCurved(false);
        wheelView.setCyclic(false);
        wheelView.setLineSpacing(20f, true);
        wheelView.setVisibleItems(5);
        wheelView.setTypeface(Typeface.DEFAULT, true);
        wheelView.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.black_3));
        wheelView.setNormalItemTextColor(ContextCompat.getColor(context, R.color.r_gray_c));
        // Selection events go to a ViewEventDispatcher built with this view, not to
        // selectedListener itself.
        wheelView.setOnItemSelectedListener(new ViewEventDispatcher(23, this));
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public final WheelView<String> getWheelView() {
        return wheelView;
    }

    public final void setData(List<String> data) {
        wheelView.setData(data);
    }

    /**
     * The wheel updates its position only when a scroll settles or a jump is made, so during a
     * drag this still returns the previous row.
     */
    public final int getSelectedPosition() {
        return wheelView.getCurrentPosition();
    }

    /**
     * The wheel is not cyclic, so an out-of-range position is clamped to the first or last item.
     * With no data the call does nothing.
     */
    public final void scrollToPosition(int position, boolean smooth) {
        wheelView.setSelectedItemPosition(position, DEFAULT_INT, smooth);
    }

    public final void setSelectedListener(Function2<? super Integer, ? super String, Unit> listener) {
        this.selectedListener = listener;
    }
}
