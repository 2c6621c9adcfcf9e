package me.selvinix.solitude.widget.flip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One card of a flip clock: a text card with a line across its middle. flipTo changes the text;
 * the back card takes the new text first and the front card follows, so both always show the same
 * value once the call returns.
 */
public final class FlipLayout extends FrameLayout {
    public final TextView backView;
    public final TextView frontView;
    /** Paint of the line drawn across the middle of the card. */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = createCard(context);
        frontView = createCard(context);
        addView(backView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The front card is added last, so it draws over the back card.
        addView(frontView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    private static TextView createCard(Context context) {
        TextView card = new TextView(context);
        card.setGravity(Gravity.CENTER);
        card.setTextColor(Color.WHITE);
        card.setTypeface(Typeface.DEFAULT_BOLD);
        // Without font padding the text is centred on the glyphs, so the middle line crosses the
        // digits evenly.
        card.setIncludeFontPadding(false);
        card.setMaxLines(1);
        return card;
    }

    public final void flipTo(String text) {
        // Equal text and null are ignored, so repeated calls with the same value do not set the
        // text again.
        if (text == null || text.contentEquals(frontView.getText())) {
            return;
        }
        backView.setText(text);
        frontView.setText(text);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the digits fill most of the card's height, and two of them fit its width
        float size = Math.min(h * 0.7f, w * 0.8f);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        frontView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the line lies over both cards.
        super.dispatchDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }
}
