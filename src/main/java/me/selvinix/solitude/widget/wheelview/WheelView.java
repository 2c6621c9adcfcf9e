/*
 * Draws a column of text rows and turns touch gestures into a selected position. scrollOffset
 * alone records where the column sits: drags change it directly, while flings, taps and smooth
 * moves drive it through the OverScroller, and computeScroll copies the scroller's position back
 * each frame. While a report is pending and the scroller is idle, startSnap scrolls to the nearest
 * row. finishScroll then rounds the offset to a position, pulls the offset back onto that row, and
 * tells the selection listener before the wheel listener. Changing the text size, spacing or
 * typeface recomputes the row height and re-derives the offset from currentPosition.
 */
package me.selvinix.solitude.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel that shows its items as text, one row per item, with the selected row in the
 * middle. Dragging or flinging scrolls it; when it comes to rest on a row that row becomes the
 * selection and the listeners are told. Tapping the middle row reports a confirm.
 */
public class WheelView<T> extends View {

    /**
     * Told the item and its position when the wheel comes to rest on it.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(Object data, int position);
    }

    /**
     * Told when a scroll has finished, after the selection listener.
     */
    public interface OnWheelListener {
        void onScrollFinished();
    }

    /**
     * Told when the middle row is tapped.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Holds copies of the items passed to setData. getData returns this live list.
     */
    private final List<T> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private float textSize;
    private float lineSpacing;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean curved;
    private int dividerType;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean boldSelected;
    private int selectedItemTextColor = Color.BLACK;
    private int normalItemTextColor = Color.GRAY;

    /**
     * Always at least 1, so the divisions by it in drawing, snapping and tapping never divide by
     * zero.
     */
    private int itemHeight;
    /** Scroll distance in pixels; row i is in the middle when it equals i * itemHeight. */
    private int scrollOffset;
    /**
     * The committed selection. Only setData, a jump in setSelectedItemPosition and finishScroll
     * change it.
     */
    private int currentPosition;
    /**
     * True while the scroller runs a final settle or a smooth move, so computeScroll finishes when
     * it stops instead of snapping again.
     */
    private boolean snapping;
    /** True while a scroll started by a touch or by a smooth move has not been reported yet. */
    private boolean scrollPending;

    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelListener onWheelListener;
    private OnConfirmListener onConfirmListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        dividerPaint.setColor(0x1F000000);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateItemHeight();
    }

    /**
     * Stops any motion and drops the pending report, so nothing is reported for a scroll over the
     * old items. The position is clamped to the new last item: position 7 with 5 new items becomes
     * 4, and empty data gives 0.
     */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        scroller.forceFinished(true);
        snapping = false;
        scrollPending = false;
        if (currentPosition >= data.size()) {
            currentPosition = Math.max(0, data.size() - 1);
        }
        scrollOffset = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public T getSelectedItemData() {
        if (data.isEmpty()) {
            return null;
        }
        return data.get(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public OverScroller getScroller() {
        return scroller;
    }

    /**
     * Moves to position. Without smooth the wheel jumps there and no listener is told; with smooth
     * it scrolls there over duration ms (a default when 0) and reports like a user scroll.
     */
    public void setSelectedItemPosition(int position, int duration, boolean smooth) {
        if (data.isEmpty()) {
            return;
        }
        // Normalises the position. With 24 cyclic items, -1 becomes 23 and 25 becomes 1. A
        // non-cyclic wheel clamps to the range instead.
        position = cyclic ? floorMod(position, data.size()) : Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        if (smooth) {
            int target = position * itemHeight;
            if (cyclic) {
                // take the shorter way round
                int total = data.size() * itemHeight;
                // Example: itemHeight 10, 24 items, total 240, offset 230 (row 23), target row 1
                // (offset 10). diff = floorMod(10 - 230, 240) = 20, which is not over 120, so the
                // target becomes 250 and the wheel scrolls two rows forward past the end instead
                // of 22 rows back.
                int diff = floorMod(target - scrollOffset, total);
                if (diff > total / 2) {
                    diff -= total;
                }
                target = scrollOffset + diff;
            }
            snapping = true;
            scrollPending = true;
            // Because snapping is set, computeScroll calls finishScroll directly when this scroll
            // ends, and finishScroll folds an offset such as 250 back onto row 1.
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, duration > 0 ? duration : 250);
            postInvalidateOnAnimation();
        } else {
            snapping = false;
            scrollPending = false;
            currentPosition = position;
            scrollOffset = position * itemHeight;
            invalidate();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /**
     * 0 draws the divider lines across the whole width, 1 only around the text.
     */
    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setTextSize(float size, boolean isSp) {
        textSize = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        updateItemHeight();
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics()) : spacing;
        updateItemHeight();
    }

    public void setTypeface(Typeface typeface, boolean boldSelected) {
        this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
        this.boldSelected = boldSelected;
        updateItemHeight();
    }

    /**
     * Kept for callers; the rows are always drawn flat.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    /**
     * Rebuilds the offset from the current row, dropping any offset that had run past a full lap.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        scrollOffset = currentPosition * itemHeight;
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        // an odd count keeps the selected row in the middle
        this.visibleItems = Math.max(1, visibleItems % 2 == 0 ? visibleItems + 1 : visibleItems);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        this.normalItemTextColor = color;
        invalidate();
    }

    private void updateItemHeight() {
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The row height is the font's full top-to-bottom span plus the spacing, truncated. The
        // offset is then re-derived so the selected row stays centred at the new height.
        itemHeight = Math.max(1, (int) (fm.bottom - fm.top + lineSpacing));
        scrollOffset = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    private String textAt(int position) {
        T item = data.get(position);
        // A null item is drawn as empty text.
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float maxWidth = 0;
        for (int i = 0; i < data.size(); i++) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(textAt(i)));
        }
        // The width is the widest item plus padding plus one row height of margin. The height is
        // visibleItems rows plus padding. resolveSize lets the parent's spec override either.
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = data.size();
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;

        // divider lines above and below the selected row
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Type 1 narrows both lines to the current row's text width plus a quarter row on each
        // side. This uses currentPosition, so the lines follow the committed row rather than the
        // one passing the middle. The lines are drawn even with no data.
        if (dividerType == 1 && count > 0) {
            textPaint.setTextSize(textSize);
            float half = textPaint.measureText(textAt(currentPosition)) / 2f + itemHeight / 4f;
            left = Math.max(left, centerX - half);
            right = Math.min(right, centerX + half);
        }
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
        if (count == 0) {
            return;
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so each row's glyphs are centred vertically on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // first is the row at the top of the offset and shift is how far past it the column has
        // moved, always in [0, itemHeight). Example: itemHeight 40 and offset -50 give first -2
        // and shift 30.
        int first = Math.floorDiv(scrollOffset, itemHeight);
        int shift = scrollOffset - first * itemHeight;
        // Draws one extra row on each side so partly visible edge rows appear while scrolling.
        // With 5 visible items, rows -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = first + i;
            int position = cyclic ? floorMod(index, count) : index;
            // Rows outside the data, as seen while dragging past either end of a non-cyclic wheel,
            // are skipped.
            if (position < 0 || position >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            float distance = Math.abs(y - centerY);
            // The highlight follows whichever row is within half a row of the centre, not
            // currentPosition.
            boolean selected = distance < itemHeight / 2f;
            textPaint.setColor(selected ? selectedItemTextColor : normalItemTextColor);
            textPaint.setTypeface(selected && boldSelected ? Typeface.create(typeface, Typeface.BOLD) : typeface);
            // rows fade out towards the edges
            float fade = 1f - Math.min(1f, distance / (itemHeight * (visibleItems / 2f + 1)));
            textPaint.setAlpha((int) (Color.alpha(textPaint.getColor()) * (0.3f + 0.7f * fade)));
            canvas.drawText(textAt(position), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel falls back to View's own handling.
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // When the finger lifts after a drag with no fling running, the wheel snaps now. A running
        // fling is picked up by computeScroll once it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished() && scrollPending) {
            startSnap();
        }
        // Claims ACTION_UP even when the detector did not handle it.
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    public void computeScroll() {
        // Copies the scroller's position into the offset and returns while it is still running.
        // Once it is idle with a report pending, a settle or smooth move finishes and any other
        // scroll starts a snap.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (!scroller.isFinished()) {
                return;
            }
        }
        if (scroller.isFinished() && scrollPending) {
            if (snapping) {
                finishScroll();
            } else {
                startSnap();
            }
        }
    }

    /**
     * Settles on the nearest row after a drag or fling.
     */
    private void startSnap() {
        // Rounds to the nearest row: offset 130 with itemHeight 40 gives 3.25, then row 3, then
        // offset 120. A non-cyclic wheel also clamps to the last row.
        int target = Math.round(scrollOffset / (float) itemHeight) * itemHeight;
        if (!cyclic) {
            target = Math.max(0, Math.min(target, (data.size() - 1) * itemHeight));
        }
        snapping = true;
        // When the offset is already on a row, the wheel reports at once without animating.
        if (target == scrollOffset) {
            finishScroll();
            return;
        }
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
        postInvalidateOnAnimation();
    }

    private void finishScroll() {
        snapping = false;
        scrollPending = false;
        if (data.isEmpty()) {
            return;
        }
        // Example: offset 250 with itemHeight 10 gives index 25, which with 24 cyclic items
        // becomes position 1 and offset 10. This keeps the offset within one lap after each
        // scroll.
        int index = Math.round(scrollOffset / (float) itemHeight);
        currentPosition = cyclic ? floorMod(index, data.size()) : Math.max(0, Math.min(index, data.size() - 1));
        scrollOffset = currentPosition * itemHeight;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(data.get(currentPosition), currentPosition);
        }
        if (onWheelListener != null) {
            onWheelListener.onScrollFinished();
        }
    }

    /**
     * Unlike %, the result is never negative for a positive mod, so -1 with 24 gives 23.
     */
    private static int floorMod(int value, int mod) {
        return Math.floorMod(value, mod);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any motion and clears snapping, so a settle in progress halts.
            // scrollPending is kept so the lift still snaps. The parent is then asked not to
            // intercept so it cannot take over the vertical drag.
            scroller.forceFinished(true);
            snapping = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollPending = true;
            // distanceY is positive when the finger moves up, which raises the offset and brings
            // later rows to the middle.
            scrollOffset += (int) distanceY;
            if (!cyclic) {
                // A non-cyclic wheel can be dragged at most half a row past either end.
                scrollOffset = Math.max(-itemHeight / 2, Math.min(scrollOffset, (data.size() - 1) * itemHeight + itemHeight / 2));
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scrollPending = true;
            snapping = false;
            // Cyclic bounds use a quarter of the int range to leave room around the offset. The
            // velocity is negated because the offset moves opposite to the finger.
            int min = cyclic ? Integer.MIN_VALUE / 4 : 0;
            int max = cyclic ? Integer.MAX_VALUE / 4 : (data.size() - 1) * itemHeight;
            scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, min, max);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
            // Counts whole rows from the centre to the tap: a tap 1.4 rows below rounds to 1 and
            // scrolls the wheel one row on. Zero means the middle row was tapped.
            int rows = Math.round((e.getY() - centerY) / itemHeight);
            if (rows == 0) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            } else {
                // a tap on another row scrolls that row into the middle
                scrollPending = true;
                // Because snapping is set, computeScroll reports this scroll as soon as it stops.
                snapping = true;
                scroller.startScroll(0, scrollOffset, 0, rows * itemHeight, 200);
                postInvalidateOnAnimation();
            }
            return true;
        }
    }
}
