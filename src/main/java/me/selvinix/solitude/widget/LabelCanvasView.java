/*
 * Draws one row of coloured EventType labels followed by a single-line trailing text, marking
 * every literal occurrence of a keyword. buildItems turns labelItems into LabelItems that carry
 * shortened text, width and highlight segments. onDraw places the labels left to right and swaps
 * in an ellipsis chip when the row runs out. It then fits text into the width that is left,
 * through truncateText. While drawing, each label records its horizontal span, and
 * getTouchPosition later compares that span with the coordinates onTouchEvent saved. onDraw reads
 * only visibleItems, so buildItems has to run again after labelItems or highlightKeyword change.
 */
package me.selvinix.solitude.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.AppUtils;

import util.ColorUtils;

import app.model.EventType;

public class LabelCanvasView extends View implements View.OnClickListener {

    /**
     * Converts dp to whole pixels by rounding to the nearest one: 4dp at density 2.75 is 11.0 +
     * 0.5, which truncates to 11.
     */
    public static int dp(Context c, float v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Offset from the vertical centre to the baseline. With top -14, bottom 4 and descent 3 the
     * box is 18 high and the result is 3 - 9 = -6, so callers draw at height / 2 + 6 to centre the
     * glyph box.
     */
    public static float textCenterOffset(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return fm.descent - textHeight / 2.0f;
    }

    public static float measureTextWidth(Paint p, String str) {
        // Null or empty strings measure as 0 without reaching Paint.
        if (TextUtils.isEmpty(str)) return 0;
        return p.measureText(str);
    }

    /**
     * One drawable label, or the trailing text once truncateText builds it.
     */
    public static final class LabelItem {
        public String text;

        public String colorArgb;

        /**
         * For labels this includes paddingH on both sides; for the trailing item it is only the
         * text width.
         */
        public float width;

        /**
         * startX and endX are the drawn span in px, written by onDraw; endX stays 0 for a label
         * not drawn yet.
         */
        public int startX;

        public int endX;

        /**
         * Plain and highlighted pieces of text, in order; null when no keyword is set.
         */
        public ArrayList<HighlightSegment> segments;

        public EventType data;
    }

    public static final class HighlightSegment {
        public boolean highlighted;
        public String text;
    }

    public interface OnLabelItemClickListener {
    }

    /**
     * labelPaint draws label text at 12dp, ellipsisPaint draws the trailing text and its ellipsis
     * at 10dp, highlightPaint draws keyword matches at 10dp, and bgPaint fills chips and is
     * recoloured for each label.
     */
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ellipsisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Source events; onDraw never reads this list directly, only what buildItems derived from it.
     */
    public final ArrayList<EventType> labelItems = new ArrayList<>();

    public final ArrayList<LabelItem> visibleItems = new ArrayList<>();

    /**
     * Trailing text once built; truncateText returns early while this is set.
     */
    public LabelItem truncatedItem = null;

    /**
     * Inner horizontal padding of a chip; space is the gap after a chip, radius its corner radius,
     * and textPaddingTB feeds only the measured height.
     */
    public final float paddingH;

    public float space;
    public float radius;
    public float textPaddingTB;

    /**
     * Trailing text, drawn after the labels in ellipsisPaint without a chip.
     */
    public String text = "";

    public String highlightKeyword = "";

    /**
     * Position of the last ACTION_DOWN or ACTION_UP, in view coordinates.
     */
    public float touchX;
    public float touchY;

    /**
     * Cleared once a gesture drifts too far vertically and set again on every ACTION_DOWN.
     */
    public boolean clickEnabled = true;

    public LabelCanvasView(Context context) {
        this(context, null);
    }

    public LabelCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(0xFF999999);
        bgPaint.setColor(0xFFF4F4F4);
        highlightPaint.setColor(0xFFFFCA00);
        ellipsisPaint.setColor(0xFF9F9F9F);
        ellipsisPaint.setTextSize(dp(context, 10));
        labelPaint.setTextSize(dp(context, 12));
        highlightPaint.setTextSize(dp(context, 10));
        bgPaint.setStyle(Paint.Style.FILL);

        paddingH = dp(context, 4);
        textPaddingTB = dp(context, 2);
        space = dp(context, 4);
        radius = dp(context, 4);

        // Runs while labelItems is still empty, so visibleItems starts empty.
        buildItems();
    }

    public final void buildItems() {
        visibleItems.clear();

        // Pattern.quote makes every keyword character match literally, so "a.b" matches only that
        // exact text.
        final Pattern pattern =
                TextUtils.isEmpty(highlightKeyword) ? null : Pattern.compile(Pattern.quote(highlightKeyword));

        for (EventType item : labelItems) {
            String name = item.getName();
            // Events with null or empty names get no label.
            if (TextUtils.isEmpty(name)) continue;

            LabelItem li = new LabelItem();
            li.data = item;
            li.colorArgb = item.getColorArgb();
            // Names longer than five characters show their first five plus an ellipsis and no "#",
            // and shorter ones get a "#" prefix: "Reading" becomes "Readi…" and "Gym" becomes
            // "#Gym". Matching runs on this display text, so a keyword beyond the fifth character
            // of a long name is not marked.
            li.text = name.length() > 5 ? name.substring(0, 5) + "…" : "#" + name;

            float descent = labelPaint.getFontMetrics().descent;
            float textWidth = measureTextWidth(labelPaint, li.text);
            li.width = 2 * paddingH + textWidth;

            if (pattern != null) {
                // split the text into plain and highlighted segments
                Matcher m = pattern.matcher(li.text);
                li.segments = new ArrayList<>();
                int last = 0;
                ArrayList<Pair<Integer, Integer>> ranges = new ArrayList<>();
                // find() yields non-overlapping matches from left to right, so the ranges come out
                // in ascending order.
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    ranges.add(new Pair<>(start, end));
                }
                // Each range emits the plain gap before it, if any, then the match; last tracks
                // how far has been emitted. Worked: "#Gym" with keyword "y" gives range (2, 3),
                // which produces plain "#G", highlighted "y", then the remainder "m".
                for (Pair<Integer, Integer> range : ranges) {
                    HighlightSegment seg = new HighlightSegment();
                    if (range.first > last) {
                        seg.highlighted = false;
                        int plainStart = last;
                        int plainEnd = range.first;
                        seg.text = li.text.substring(plainStart, plainEnd);
                        li.segments.add(seg);

                        HighlightSegment seg2 = new HighlightSegment();
                        seg2.highlighted = true;
                        seg2.text = li.text.substring(range.first, range.second);
                        li.segments.add(seg2);
                        last = range.second;
                    } else {
                        seg.highlighted = true;
                        seg.text = li.text.substring(range.first, range.second);
                        last = range.second;
                        li.segments.add(seg);
                    }
                }
                // Text after the last match becomes a final plain segment.
                if (last < li.text.length()) {
                    HighlightSegment seg = new HighlightSegment();
                    seg.highlighted = false;
                    seg.text = li.text.substring(last);
                    li.segments.add(seg);
                }
            }

            visibleItems.add(li);
        }
    }

    public final void truncateText(final int place) {
        // Once built, the trailing item is reused on later draws, even if the available width
        // changes.
        if (this.truncatedItem != null) return;

        truncatedItem = new LabelItem();
        final Pattern pattern =
                TextUtils.isEmpty(highlightKeyword) ? null : Pattern.compile(Pattern.quote(highlightKeyword));
        // place is the number of characters kept, and an ellipsis is added unless all are kept:
        // "Morning run" with place 4 gives "Morn…".
        this.truncatedItem.text =
                text.substring(0, place) + (place == text.length() ? "" : "…");
        float descent = ellipsisPaint.getFontMetrics().descent;
        this.truncatedItem.width = measureTextWidth(ellipsisPaint, this.truncatedItem.text);
        // Same segment split as buildItems, applied to the truncated string.
        if (pattern != null) {
            Matcher m = pattern.matcher(truncatedItem.text);
            this.truncatedItem.segments = new ArrayList<>();
            int last = 0;
            ArrayList<Pair<Integer, Integer>> ranges = new ArrayList<>();
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ranges.add(new Pair<>(start, end));
            }
            for (Pair<Integer, Integer> range : ranges) {
                HighlightSegment seg = new HighlightSegment();
                if (range.first > last) {
                    seg.highlighted = false;
                    int plainStart = last;
                    int plainEnd = range.first;
                    seg.text = this.truncatedItem.text.substring(plainStart, plainEnd);
                    this.truncatedItem.segments.add(seg);
                    HighlightSegment seg2 = new HighlightSegment();
                    seg2.highlighted = true;
                    seg2.text = this.truncatedItem.text.substring(range.first, range.second);
                    this.truncatedItem.segments.add(seg2);
                    last = range.second;
                } else {
                    seg.highlighted = true;
                    seg.text = this.truncatedItem.text.substring(range.first, range.second);
                    last = range.second;
                    this.truncatedItem.segments.add(seg);
                }
            }
            if (last < this.truncatedItem.text.length()) {
                HighlightSegment seg = new HighlightSegment();
                seg.highlighted = false;
                seg.text = this.truncatedItem.text.substring(last);
                this.truncatedItem.segments.add(seg);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing to draw when there are no labels and no trailing text.
        if (visibleItems.size() == 0 && TextUtils.isEmpty(text)) return;

        int left = getPaddingLeft();
        for (int i = 0; i < visibleItems.size(); i++) {
            LabelItem item = visibleItems.get(i);
            // Looks one label ahead so the ellipsis can take the current slot when the following
            // label would not fit.
            LabelItem nextItem = i < visibleItems.size() - 1 ? visibleItems.get(i + 1) : null;

            float itemWidth = item.width;

            Paint bg = bgPaint;
            Paint textPaint = labelPaint;
            float paddingLeft = paddingH;
            int height = getHeight();
            float top = 0;
            float right;

            // the next label would overflow: draw an ellipsis label and stop
            if (nextItem != null
                    && item.width + left + nextItem.width + space > getWidth() - getPaddingRight()) {
                // The right limit is getWidth() - getPaddingRight(), and the overflow test counts
                // the current label, the gap and the whole next label. The ellipsis chip is the
                // "…" glyph plus paddingH on each side.
                float ellipsisWidth = 2 * paddingLeft + measureTextWidth(textPaint, "…");
                // If the current label itself reaches the limit, the ellipsis chip is drawn in its
                // place when that fits; otherwise nothing more is drawn.
                if (item.width + left >= getWidth() - getPaddingRight()) {
                    right = left + ellipsisWidth;
                    if (right > getWidth() - getPaddingRight()) {
                        return;
                    }
                    // bgPaint keeps the colour it was last given, so the ellipsis chip takes the
                    // colour of the previously drawn label.
                    canvas.drawRoundRect(left, top, right, height, radius, radius, bg);
                    float bottom = getHeight() / 2 - textCenterOffset(textPaint);
                    canvas.drawText("…", left + paddingLeft, bottom, textPaint);
                    // The ellipsis records its span under the current index, so a tap on it
                    // resolves to the label it replaced.
                    item.startX = left;
                    item.endX = left + (int) ellipsisWidth;
                    return;
                } else if (item.width + left + ellipsisWidth >= getWidth() - getPaddingRight()) {
                    // The current label fits but no ellipsis could follow it, so the ellipsis
                    // takes its slot and drawing stops. When both fit, the label is drawn and the
                    // next pass handles the overflow.
                    right = left + ellipsisWidth;
                    canvas.drawRoundRect(left, top, right, height, radius, radius, bg);
                    float bottom = getHeight() / 2 - textCenterOffset(textPaint);
                    canvas.drawText("…", left + paddingLeft, bottom, textPaint);
                    item.startX = left;
                    item.endX = left + (int) ellipsisWidth;
                    return;
                }
            }

            // Only the last label can still overflow here; it is replaced by the ellipsis chip
            // when that fits.
            if (item.width + left > getWidth() - getPaddingRight()) {
                float ellipsisWidth = 2 * paddingLeft + measureTextWidth(textPaint, "…");
                right = left + ellipsisWidth;
                if (right <= getWidth() - getPaddingRight()) {
                    canvas.drawRoundRect(left, top, right, height, radius, radius, bg);
                    float bottom = getHeight() / 2 - textCenterOffset(textPaint);
                    canvas.drawText("…", left + paddingLeft, bottom, textPaint);
                    item.startX = left;
                    item.endX = left + (int) ellipsisWidth;
                }
                return;
            }

            // Chips span the full view height from y 0, and the measured height already includes
            // textPaddingTB.
            right = left + itemWidth;
            bg.setColor(ColorUtils.parseColor(item.colorArgb));
            canvas.drawRoundRect(left, top, right, height, radius, radius, bg);
            item.startX = left;
            item.endX = left + (int) itemWidth;
            // Text colour follows the event; it also stays on labelPaint for any ellipsis drawn
            // later.
            textPaint.setColor(AppUtils.tagTextColor(item.data));

            // Segments are drawn one after another from the chip's inner left edge.
            if (item.segments != null && item.segments.size() != 0) {
                float lx = left + paddingLeft;
                float baseY = height / 2 - textCenterOffset(textPaint);
                for (HighlightSegment seg : item.segments) {
                    Paint p = seg.highlighted ? highlightPaint : textPaint;
                    canvas.drawText(seg.text, lx, baseY, p);
                    // Advances by the labelPaint width, the paint li.width was measured with, even
                    // for segments drawn in highlightPaint.
                    lx += measureTextWidth(textPaint, seg.text);
                }
            } else {
                float bottom = height / 2 - textCenterOffset(textPaint);
                canvas.drawText(item.text, left + paddingLeft, bottom, textPaint);
            }
            int drawnWidth = (int) itemWidth;
            if (drawnWidth == left) return;
            // The next label starts after this one plus the gap.
            left = (int) (drawnWidth + space + left);
        }

        if (TextUtils.isEmpty(text)) return;

        // Width left after the labels; left already includes the gap after the last label.
        int lastLabelWidthTotal = getWidth() - getPaddingRight() - left;
        Paint ellipsisPaint = this.ellipsisPaint;
        float ellipsisWidth = measureTextWidth(ellipsisPaint, "…");
        float textWidth = measureTextWidth(ellipsisPaint, text);

        // The trailing text is skipped unless more than two ellipsis widths remain, and it is kept
        // whole when it fits.
        if (lastLabelWidthTotal <= 2 * ellipsisWidth) {
            return;
        } else if (lastLabelWidthTotal > textWidth) {
            truncateText(text.length());
        } else {
            // count the characters that fit together with the ellipsis
            int charIndex = 0;
            float wsum = 0;
            // Worked: 50 px left, an 8 px ellipsis and 10 px characters. After four characters 40
            // + 8 = 48 < 50, and the fifth gives 58 ≥ 50, so charIndex is 4 and four characters
            // plus "…" are drawn.
            while (charIndex < text.length()) {
                wsum += measureTextWidth(ellipsisPaint, text.substring(charIndex, charIndex + 1));
                if (wsum + ellipsisWidth >= lastLabelWidthTotal) break;
                charIndex++;
            }
            truncateText(charIndex);
        }

        // The trailing text starts right at left with no chip, and its segments advance by
        // ellipsisPaint widths.
        if (truncatedItem.segments != null && truncatedItem.segments.size() != 0) {
            float lx = left;
            float baseY = getHeight() / 2 - textCenterOffset(ellipsisPaint);
            for (HighlightSegment seg : truncatedItem.segments) {
                Paint p = seg.highlighted ? highlightPaint : ellipsisPaint;
                canvas.drawText(seg.text, lx, baseY, p);
                lx += measureTextWidth(ellipsisPaint, seg.text);
            }
        } else {
            float bottom = getHeight() / 2 - textCenterOffset(ellipsisPaint);
            canvas.drawText(truncatedItem.text, left, bottom, ellipsisPaint);
        }
    }

    private int getTouchPosition() {
        // -1 means no label lies under the touch.
        if (visibleItems.size() == 0) return -1;
        // Touches in the padding band are ignored; after that only x picks the label, since chips
        // fill the full height.
        if (
                getPaddingTop() >= touchY
                        || touchX <= getPaddingLeft()
                        || touchX >= getWidth() - getPaddingRight()
                        || touchY >= getHeight() - getPaddingTop()
        ) {
            return -1;
        }
        for (int i = 0; i < visibleItems.size(); i++) {
            LabelItem item = visibleItems.get(i);
            // endX 0 marks the first label not drawn in the last pass, so the scan stops there.
            if (item.endX == 0) return -1;
            if (touchX >= item.startX && touchX < item.endX) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onClick(View v) {
        // A gesture that drifted vertically in onTouchEvent does not count as a click.
        if (!clickEnabled) return;
        // Uses the ACTION_UP position saved by onTouchEvent.
        int i = getTouchPosition();
        if (i >= 0) {
            visibleItems.size();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // Gestures with more than one pointer are declined entirely.
        if (event.getPointerCount() > 1) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = event.getX();
                    touchY = event.getY();
                    // Each new gesture starts out clickable again.
                    clickEnabled = true;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (clickEnabled) {
                        // More than 50 px of vertical movement from the down point disables the
                        // click for the rest of the gesture; horizontal movement is not checked.
                        clickEnabled = Math.abs(event.getY() - touchY) <= 50;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The up position replaces the down position, so getTouchPosition tests where
                    // the finger lifted.
                    touchX = event.getX();
                    touchY = event.getY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    invalidate();
                    break;
            }
            // View's own handling still runs, so its standard press and click processing applies.
            return super.onTouchEvent(event);
        }
    }

    public void setOnLabelItemClickListener(OnLabelItemClickListener listener) {
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSpace(float space) {
        this.space = space;
        invalidate();
    }

    public void setTextPaddingTB(float textPadding) {
        this.textPaddingTB = textPadding;
        // Height depends on this padding, so a new measure pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // Height is the ascent-to-descent span plus textPaddingTB above and below plus the view's
        // vertical padding: ascent -11, descent 3 and textPaddingTB 4 px give 22 px with no
        // padding.
        float textHeight = fm.descent - fm.ascent;

        int h = (int) (2 * textPaddingTB + textHeight + getPaddingTop() + getPaddingBottom());
        // The height is forced EXACTLY, so the parent's height spec is not used, while width
        // follows the parent's spec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

}
