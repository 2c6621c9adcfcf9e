/*
 * Draws one day as 24 hour rows and turns touches on it into time selections, event dialogs or
 * task pickers. In type 0, onDraw paints a grid of blockSize-minute blocks and overlays events
 * from mapData through drawDayEvents. It then turns the dragged selection (the start and end
 * points, or blockSelectRectList) into highlighted blocks, selectStartTime, selectEndTime and
 * selectTime, and reports them to selectListener. In type 1 the right half shows events and the
 * left half shows tasks from mapTaskData, packed into sub-rows that do not overlap. onTouchEvent
 * records touch points and hit-tests against rectMap and taskRectMap as filled by the latest
 * onDraw, so a tap can only reach what was last drawn.
 */
package me.selvinix.solitude.feature.event;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.manager.DataManager;

import app.dialog.EventDialogKt;

import kotlin.ranges.IntRange;

import app.event.BlockTaskAction;
import app.event.BlockTaskAlternateAction;
import app.event.NegatedFlagFilter;
import app.event.PairFirstSelector;
import app.event.StartTimeComparator;

import app.log.Logger2;

import app.event2.TaskUtilsKt;

import app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import common.AppUtils;

import me.selvinix.solitude.R;

import util.ColorUtils;
import app.util.DateUtils;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import app.model.Event;
import app.model.EventTypeItem;
import app.model.Task;

import app.date.DateFormatter;

import kotlin.collections.IntIterator;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * All drawing and gesture state lives in mutable fields shared by onDraw and onTouchEvent. The
 * paints and rects are reused across frames rather than allocated per draw, so a step that changes
 * a paint's color, style or stroke affects every later draw with that paint until it is set again.
 */
public final class BlockView2 extends View {
   /**
    * Receives the selected span in milliseconds and a label from each type 0 draw. When nothing is
    * selected it gets 0 and a fixed placeholder label; otherwise it gets the start and end times
    * of day joined by a dash.
    */
   public Function2<? super Long, ? super String, Unit> selectListener;
   /**
    * Set when the selection gesture ends (up or cancel) and cleared on down and move. Only while
    * it is true does onDraw fill selectTime with one pair per selected block.
    */
   public boolean touchUp;
   /**
    * Chooses how a drag selects. When true, every block that intersects a rect in
    * blockSelectRectList is selected. When false, the drag is a continuous range from start point
    * to end point that wraps across hour rows.
    */
   public boolean rectSelect;
   public RectF addButtonRect;
   /**
    * 0 draws the selectable block grid with events over it; 1 draws tasks on the left half and
    * events on the right half and switches onTouchEvent to tap handling. Any other value draws
    * only the hour labels.
    */
   public int type;
   /**
    * Horizontal bounds of the event half in type 1, stored on each draw so that a new add-button
    * rect spans exactly that half.
    */
   public float blockLeft;
   public float blockRight;
   /**
    * Time of the last down in type 1; an up more than 2000 ms later is not treated as a tap.
    */
   public long taskClickDownTimestamp;
   public final BaseActivity context_;
   public final int dp8;
   public final int dp4;
   public final int dp2;
   public final int dp1;
   public final float dp0p5;
   public final Paint timeTextPaint;
   public final Paint blockPaint;
   public final int nowColor;
   public final Paint nowLinePaint;
   public final Paint typeTextPaint;
   public final Paint durTextPaint;
   public final Paint linePaint;
   public final Paint newEventPaint;
   public int blockUnSelectColor;
   public final int blockSelectedColor;
   public float blockRadius;
   /**
    * Width of the text "24" in the time paint. It is used as the left gutter for the hour labels
    * and as the left edge of both the block grid and the task half.
    */
   public final float timeTextWidth;
   public final RectF blockRect;
   /**
    * Events per hour of the day (keys 0 to 23). Each triple holds a start and end offset in
    * milliseconds inside that hour, then the event; drawDayEvents clamps the offsets to
    * 0..HOUR_MILLIS.
    */
   public final HashMap<Integer, List<Triple<Long, Long, Event>>> mapData;
   /**
    * Hit rectangles of event bars, rebuilt on every drawDayEvents call and filled only in type 1
    * or when editMode is off. Copies of blockRect are stored because blockRect itself is
    * overwritten for the next bar.
    */
   public final HashMap<RectF, Event> rectMap;
   /**
    * Hit rectangles of task blocks from the last type 1 draw, cleared and refilled on each draw
    * and read by onTouchEvent to find the tapped task.
    */
   public final HashMap<RectF, Task> taskRectMap;
   /**
    * curDayStamp is today and is refreshed at the start of every onDraw; dayStamp is the day being
    * shown. The now-marker is drawn only when the two match.
    */
   public int curDayStamp;
   public int dayStamp;
   public final DataManager dataManager;
   public final RectF textRect;
   /**
    * Minutes per grid block, read from config with a default of 5. onDraw divides 60 by it, so a 0
    * is replaced with 5 before any division happens.
    */
   public int blockSize;
   public Path path;
   public final RectF container;
   /**
    * taskPoint, startPoint, endPoint and readPoint start at -10 as a no-touch sentinel.
    * onTouchEvent compares startPoint.x with -10 to tell whether a selection already exists.
    */
   public PointF taskPoint;
   public PointF startPoint;
   public PointF endPoint;
   public RectF selectRect;
   /**
    * Normalized selection rects used when rectSelect is on. updateSelectRect always writes into
    * the last entry, so a rect has to be appended on down before any move arrives.
    */
   public final ArrayList<RectF> blockSelectRectList;
   public PointF readPoint;
   public boolean editMode;
   /**
    * Three rects for range selection: the first row from the start point, the full rows in
    * between, and the last row up to the end point. An entry can be replaced by an empty RectF to
    * drop that part.
    */
   public RectF[] sortSelectArr;
   /**
    * -1 means no block is selected. Both bounds are reset and recomputed on every type 0 draw.
    */
   public long selectStartTime;
   public long selectEndTime;
   /**
    * Start and end times of day for each selected block. The list is cleared on every type 0 draw
    * and refilled only while touchUp is set.
    */
   public final ArrayList<Pair<Long, Long>> selectTime;
   /**
    * Tasks per hour. Unlike mapData, each triple's start and end are milliseconds from the start
    * of the day, because onDraw subtracts the hour's start: a 9:15 to 9:45 task in hour 9 becomes
    * offsets of 15 and 45 minutes.
    */
   public final HashMap<Integer, List<Triple<Long, Long, Task>>> mapTaskData;
   public final Paint blockTaskPaint;
   public final Paint taskTextPaint;
   public final float blockTaskRadius;

   public BlockView2(Context context, AttributeSet attrs, int flags) {
      // The third argument is a bit mask; when bit 2 is set the attributes are dropped. The
      // one-argument constructor passes 6 (bit set, attrs become null) and the two-argument one
      // passes 4 (bit clear, attrs kept).
      super(context, (flags & 2) != 0 ? null : attrs, 0);
      // The cast requires a BaseActivity context; a view inflated with any other context throws
      // ClassCastException here.
      this.context_ = (BaseActivity) context;
      this.dp8 = ColorUtils.dp(8);
      this.dp4 = ColorUtils.dp(4);
      this.dp2 = ColorUtils.dp(2);
      this.dp1 = ColorUtils.dp(1);
      this.dp0p5 = ColorUtils.dpF(0.5);
      Paint timePaint = new Paint();
      timePaint.setColor(androidx.core.content.ContextCompat.getColor(this.context_, R.color.black));
      timePaint.setAntiAlias(true);
      timePaint.setDither(true);
      timePaint.setTextSize(ColorUtils.dp(10));
      timePaint.setTypeface(Typeface.DEFAULT_BOLD);
      timePaint.setTextAlign(Paint.Align.CENTER);
      this.timeTextPaint = timePaint;
      Paint block = new Paint();
      block.setColor(-16777216);
      block.setAntiAlias(true);
      block.setDither(true);
      this.blockPaint = block;
      this.nowColor = androidx.core.content.ContextCompat.getColor(this.context_, R.color.high_light_color);
      Paint nowLine = new Paint();
      nowLine.setColor(this.nowColor);
      nowLine.setAntiAlias(true);
      nowLine.setDither(true);
      nowLine.setStrokeWidth(ColorUtils.dpF(0.5));
      this.nowLinePaint = nowLine;
      Paint typeText = new Paint();
      typeText.setColor(-1);
      typeText.setAntiAlias(true);
      typeText.setDither(true);
      typeText.setTextSize(ColorUtils.dp(9));
      typeText.setTypeface(Typeface.DEFAULT_BOLD);
      typeText.setTextAlign(Paint.Align.CENTER);
      this.typeTextPaint = typeText;
      Paint durText = new Paint();
      durText.setColor(-1);
      durText.setAntiAlias(true);
      durText.setDither(true);
      durText.setTextSize(ColorUtils.dp(7));
      durText.setTypeface(Typeface.DEFAULT);
      durText.setTextAlign(Paint.Align.CENTER);
      this.durTextPaint = durText;
      Paint line = new Paint();
      line.setColor(androidx.core.content.ContextCompat.getColor(this.context_, R.color.gray_c));
      line.setAntiAlias(true);
      line.setDither(true);
      line.setStrokeWidth(ColorUtils.dpF(0.5));
      float[] intervals = new float[2];
      intervals[0] = ColorUtils.dpF(3);
      intervals[1] = ColorUtils.dpF(3);
      line.setPathEffect(new DashPathEffect(intervals, 0.0F));
      this.linePaint = line;
      Paint newEvent = new Paint();
      newEvent.setColor(-1);
      newEvent.setAntiAlias(true);
      newEvent.setDither(true);
      newEvent.setTextSize(ColorUtils.dpF(12));
      newEvent.setTypeface(Typeface.DEFAULT_BOLD);
      newEvent.setTextAlign(Paint.Align.CENTER);
      this.newEventPaint = newEvent;
      // The unselected block color is read once from a stored setting with a built-in default. A
      // later change to the setting takes effect only through setBlockUnSelectColor and a redraw.
      this.blockUnSelectColor = ColorUtils.parseColor((String) AppUtils.get("443c97ff", "block_background_color"));
      this.blockSelectedColor = androidx.core.content.ContextCompat.getColor(this.context_, R.color.black_t5);
      this.blockRadius = ColorUtils.dpF(2);
      this.timeTextWidth = this.timeTextPaint.measureText("24");
      this.blockRect = new RectF();
      this.mapData = new HashMap<>();
      this.rectMap = new HashMap<>();
      this.taskRectMap = new HashMap<>();
      // Both stamps start at today, so a new view shows the current day together with the
      // now-marker.
      this.dayStamp = this.curDayStamp = DateUtils.toDayStamp(DateUtils.now());
      this.dataManager = DataManager.holder.getInstance();
      this.textRect = new RectF();
      this.blockSize = ((Number) AppUtils.get(5, "config_block_size")).intValue();
      this.path = new Path();
      this.container = new RectF();
      this.taskPoint = new PointF(-10.0F, -10.0F);
      this.startPoint = new PointF(-10.0F, -10.0F);
      this.endPoint = new PointF(-10.0F, -10.0F);
      this.selectRect = new RectF();
      this.blockSelectRectList = new ArrayList<>();
      this.readPoint = new PointF(-10.0F, -10.0F);
      this.editMode = true;
      this.sortSelectArr = new RectF[]{new RectF(), new RectF(), new RectF()};
      this.selectStartTime = -1L;
      this.selectEndTime = -1L;
      this.selectTime = new ArrayList<>();
      this.mapTaskData = new HashMap<>();
      Paint taskPaint = new Paint();
      taskPaint.setColor(-16777216);
      taskPaint.setAntiAlias(true);
      taskPaint.setDither(true);
      taskPaint.setStrokeWidth(ColorUtils.dpF(1));
      this.blockTaskPaint = taskPaint;
      Paint taskText = new Paint();
      taskText.setColor(androidx.core.content.ContextCompat.getColor(this.context_, R.color.black));
      taskText.setAntiAlias(true);
      taskText.setDither(true);
      taskText.setTextSize(ColorUtils.dp(10));
      taskText.setTypeface(Typeface.DEFAULT_BOLD);
      taskText.setTextAlign(Paint.Align.CENTER);
      this.taskTextPaint = taskText;
      this.blockTaskRadius = ColorUtils.dpF(4);
   }

   public BlockView2(Context context) {
      this(context, null, 6);
   }

   public BlockView2(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   /**
    * Orders the two touch points so that left ≤ right and top ≤ bottom whatever the drag
    * direction, writes them into rectF and stores it as the last element of blockSelectRectList.
    * For example, a drag from (300, 200) to (100, 50) gives left 100, top 50, right 300 and bottom
    * 200. The list must not be empty, because set at size - 1 throws on an empty list.
    */
   public final void updateSelectRect(RectF rectF) {
      float startX = this.startPoint.x;
      float endX = this.endPoint.x;
      Pair<Float, Float> xRange;
      if (startX > endX) {
         xRange = new Pair<>(startX, this.endPoint.x);
      } else {
         xRange = new Pair<>(endX, this.startPoint.x);
      }
      float eX = xRange.getFirst();
      float sX = xRange.getSecond();
      float startY = this.startPoint.y;
      float endY = this.endPoint.y;
      Pair<Float, Float> yRange;
      if (startY > endY) {
         yRange = new Pair<>(startY, this.endPoint.y);
      } else {
         yRange = new Pair<>(endY, this.startPoint.y);
      }
      float eY = yRange.getFirst();
      float sY = yRange.getSecond();
      rectF.left = sX;
      rectF.top = sY;
      rectF.right = eX;
      rectF.bottom = eY;
      this.blockSelectRectList.set(this.blockSelectRectList.size() - 1, rectF);
   }

   /**
    * Draws the hour rows inside container. In type 0 this starts with a grid of blockSize-minute
    * blocks. Every event from mapData is then drawn as a bar sized by its offsets in the hour,
    * with the type title when it fits, and the now-marker follows when dayStamp is today. rectMap
    * is cleared and refilled here, so hit-testing matches the last call.
    */
   public final void drawDayEvents(Canvas canvas, RectF container) {
      float rowHeight = container.height() / 24.0F;
      float rowWidth = container.width();
      float leftOffset = container.left;
      // 60 / blockSize is integer division: 5 gives 12 columns and 7 gives 8. blockSize must not
      // be 0 here.
      int colCount = 60 / this.blockSize;
      float colWidth = rowWidth / colCount;
      this.rectMap.clear();
      // IntRange is inclusive, so rows 1..24 map to hours 0..23 and each row's bottom edge is
      // rowIndex * rowHeight.
      Iterator rowIterator = new IntRange(1, 24).iterator();
      long lastEndTime = 0L;
      String lastTypeId = "";
      while (rowIterator.hasNext()) {
         int rowIndex = ((IntIterator) rowIterator).nextInt();
         int hour = rowIndex - 1;
         // 0..colCount is inclusive, so colCount + 1 blocks are laid out and the last one starts
         // at leftOffset + rowWidth.
         Iterator colIterator = new IntRange(0, colCount).iterator();
         while (colIterator.hasNext()) {
            int colIndex = ((IntIterator) colIterator).nextInt();
            this.blockRect.left = colIndex * colWidth + leftOffset;
            // Type 0 leaves a 1 px gap below each row; type 1 insets the bar by 4 px at top and
            // bottom.
            if (this.type == 0) {
               float rowBottom = rowIndex * rowHeight;
               this.blockRect.top = rowBottom - rowHeight;
               this.blockRect.bottom = rowBottom - 1;
            } else {
               float rowBottom = rowIndex * rowHeight;
               float padding = 4;
               this.blockRect.top = rowBottom - rowHeight + padding;
               this.blockRect.bottom = rowBottom - padding;
            }
            this.blockRect.right = this.blockRect.left + colWidth - 1;
            if (this.type == 0) {
               this.blockPaint.setColor(this.blockUnSelectColor);
               canvas.drawRoundRect(this.blockRect, this.blockRadius, this.blockRadius, this.blockPaint);
            }
         }

         // Event bars reuse the blockRect.top and bottom left by the grid loop for this same row.
         // That loop therefore has to run first, even in type 1, where it draws nothing.
         List<Triple<Long, Long, Event>> events = this.mapData.get(hour);
         if (events != null) {
            for (Triple<Long, Long, Event> triple : events) {
               Event event = triple.getThird();
               EventTypeItem typeItem = this.dataManager.eventTypeMap.get(event.getTypeId());
               if (typeItem != null) {
                  Long startNum = triple.getFirst();
                  long startTime = startNum.longValue();
                  if (startTime < 0L) {
                     startTime = 0L;
                  }
                  Long endNum = triple.getSecond();
                  long endTime = endNum.longValue();
                  long hourDuration = DateUtils.HOUR_MILLIS;
                  if (endTime > hourDuration) {
                     endTime = hourDuration;
                  }
                  float hourLength = hourDuration;
                  // Offsets map linearly onto the row. An event from minute 15 to minute 45 spans
                  // 0.25 to 0.75 of rowWidth, less 1 px on the right as a gap.
                  this.blockRect.left = startTime * 1.0F / hourLength * rowWidth + leftOffset;
                  this.blockRect.right = endTime * 1.0F / hourLength * rowWidth - 1 + leftOffset;
                  this.blockPaint.setColor(ColorUtils.parseColor(typeItem.getColorArgb()));
                  canvas.drawRoundRect(this.blockRect, this.blockRadius, this.blockRadius, this.blockPaint);
                  // Only these modes keep hit rects, because only the type 1 tap handler and the
                  // non-edit touch path read rectMap.
                  if (this.type == 1 || !this.editMode) {
                     this.rectMap.put(new RectF(this.blockRect), event);
                  }

                  String barText = typeItem.getTitle();
                  float textWidth = this.typeTextPaint.measureText(barText);
                  float textLeft = this.blockRect.left + this.dp4;
                  this.textRect.left = textLeft;
                  this.textRect.top = this.blockRect.top;
                  this.textRect.right = textLeft + textWidth;
                  this.textRect.bottom = this.blockRect.bottom;
                  // Only label the bar if the title fits and it does not repeat the adjacent bar of the same type
                  if (this.textRect.right <= this.blockRect.right
                          && (!lastTypeId.equals(event.getTypeId()) || startNum.longValue() - lastEndTime > 1000L)) {
                     // lastEndTime and lastTypeId change only when a label is drawn. Offsets are
                     // per hour, so an event that ends at HOUR_MILLIS and continues at 0 in the
                     // next hour compares 0 − 3,600,000, which is under 1000, and the continuation
                     // stays unlabeled.
                     lastEndTime = endNum.longValue();
                     lastTypeId = event.getTypeId();
                     this.typeTextPaint.setColor(TaskUtilsKt.getTextColor(typeItem));
                     AppUtils.drawTextInRect(this.typeTextPaint, barText, this.textRect, canvas, this.typeTextPaint.getTextSize());
                  }

                  // When the label was skipped for lack of room and the type differs, lastTypeId
                  // is cleared so that the next bar of any type can be labeled. After a drawn
                  // label or a skipped repeat it keeps its value.
                  if (!lastTypeId.equals(event.getTypeId())) {
                     lastTypeId = "";
                  }
               }
            }
         }
      }

      // The marker is drawn only when viewing today, and only in the row whose hour equals the
      // current hour.
      if (this.dayStamp == this.curDayStamp) {
         Iterator hourIterator = new IntRange(0, 23).iterator();
         while (hourIterator.hasNext()) {
            int hour = ((IntIterator) hourIterator).nextInt();
            if (hour == DateUtils.hourOf(System.currentTimeMillis())) {
               long millis = System.currentTimeMillis();
               // Adding the default zone offset turns epoch milliseconds into local wall-clock
               // milliseconds, so the modulo below gives the time past the local hour.
               millis += TimeZone.getDefault().getOffset(millis);
               long hourDuration = DateUtils.HOUR_MILLIS;
               float hourLength = hourDuration;
               // The position in the hour comes from local millis modulo one hour. For example, 20
               // minutes past the hour puts x one third of the way across the row.
               float x = millis % hourDuration * 1.0F / hourLength * rowWidth + leftOffset;
               // The values built for these log lines are not used for drawing.
               Logger2.log("hour:" + hour + " now-hour:" + DateUtils.hourOf(DateUtils.now()) + "   " + this.dayStamp + " - "
                       + this.curDayStamp + "  rowWidth:" + rowWidth + "  left:" + leftOffset + "  x:" + x);
               long logMillis = System.currentTimeMillis();
               float offsetInHour = System.currentTimeMillis() % hourLength;
               long offsetMillis = System.currentTimeMillis() % hourDuration;
               DateFormatter formatter = DateFormatter.INSTANCE;
               Logger2.log("millis :" + logMillis + "  " + offsetInHour + "  " + DateUtils.format(offsetMillis, formatter.shortTime()));
               int rowIndex = hour + 1;
               float top = rowIndex * rowHeight;
               float realTop = top - rowHeight;
               float realBottom = top - 1;
               // The path is a 1 dp wide vertical line with an 8 dp wide wedge on top, running
               // from the row top to 1 px above the row bottom.
               this.path.reset();
               this.path.moveTo(x - this.dp0p5, this.dp4 + realTop);
               this.path.lineTo(x - this.dp4, realTop);
               this.path.lineTo(this.dp4 + x, realTop);
               this.path.lineTo(x + this.dp0p5, this.dp4 + realTop);
               this.path.lineTo(x + this.dp0p5, realBottom);
               this.path.lineTo(x - this.dp0p5, realBottom);
               this.path.close();
               canvas.drawPath(this.path, this.nowLinePaint);
               String nowText = DateUtils.format(DateUtils.now(), formatter.time());
               float textWidth = this.durTextPaint.measureText(nowText);
               // The time label sits 4 dp right of the line and 8 dp below the row top. If it
               // would pass container.right, it flips to end 4 dp left of the line instead.
               this.textRect.left = this.dp4 + x;
               this.textRect.top = realTop + this.dp8;
               this.textRect.right = this.dp4 + x + textWidth;
               this.textRect.bottom = this.durTextPaint.getTextSize() + this.textRect.top;
               if (this.textRect.right > container.right) {
                  this.textRect.right = x - this.dp4;
                  this.textRect.left = x - this.dp4 - textWidth;
               }

               // The same paint first fills a backing rect 2 dp larger than the text on every
               // side, then is recolored to draw the text itself.
               this.durTextPaint.setColor(ColorUtils.getColor(this.context_, R.color.r_black_t5));
               float padding = this.dp2;
               canvas.drawRoundRect(this.textRect.left - padding, this.textRect.top - padding, padding + this.textRect.right,
                       this.textRect.bottom + padding, this.blockRadius, this.blockRadius, this.durTextPaint);
               this.durTextPaint.setColor(-1);
               AppUtils.drawTextInRect(this.durTextPaint, nowText, this.textRect, canvas, this.durTextPaint.getTextSize());
            }
         }
      }
   }

   /**
    * Draws the 24 hour labels in the left gutter, then the layout for the current type. Type 0
    * also rebuilds the selection from the touch state on every draw and reports it to
    * selectListener, so the listener fires on every redraw, not only when the selection changes.
    */
   @Override
   public final void onDraw(Canvas canvas) {
      // Guards the 60 / blockSize divisions below and in drawDayEvents; setBlockSize also posts
      // another invalidate.
      if (this.blockSize == 0) {
         this.setBlockSize(5);
      }

      // Refreshed on each draw so that the now-marker follows midnight while the view stays open.
      this.curDayStamp = DateUtils.toDayStamp(DateUtils.now());
      float rowHeight = this.getHeight() / 24.0F;
      Iterator labelIterator = new IntRange(1, 24).iterator();
      while (labelIterator.hasNext()) {
         int rowIndex = ((IntIterator) labelIterator).nextInt();
         float half = 2;
         // Labels 0 to 23 are centered near half the gutter width, with the baseline a third of a
         // row above the row bottom.
         canvas.drawText(String.valueOf(rowIndex - 1), this.timeTextWidth / half - half, rowIndex * rowHeight - rowHeight / 3,
                 this.timeTextPaint);
      }

      if (this.type == 0) {
         this.container.left = this.timeTextWidth;
         this.container.top = 0.0F;
         this.container.right = this.getWidth() * 1.0F;
         this.container.bottom = this.getHeight() * 1.0F;
         // The two types use different corner radii, so the shared blockRadius field is switched
         // before drawing.
         this.blockRadius = this.dp2;
         this.drawDayEvents(canvas, this.container);
         float startX = this.startPoint.x;
         float endX = this.endPoint.x;
         Pair<Float, Float> xRange;
         if (startX > endX) {
            xRange = new Pair<>(startX, this.endPoint.x);
         } else {
            xRange = new Pair<>(endX, this.startPoint.x);
         }
         float maxX = xRange.getFirst();
         float minX = xRange.getSecond();
         float startY = this.startPoint.y;
         float endY = this.endPoint.y;
         Pair<Float, Float> yRange;
         if (startY > endY) {
            yRange = new Pair<>(startY, this.endPoint.y);
         } else {
            yRange = new Pair<>(endY, this.startPoint.y);
         }
         float maxY = yRange.getFirst();
         float minY = yRange.getSecond();
         // selectRect is the normalized bounding box of the two touch points; the range-selection
         // rects below take their vertical extent from it.
         this.selectRect.left = minX;
         this.selectRect.top = minY;
         this.selectRect.right = maxX;
         this.selectRect.bottom = maxY;
         float hourHeight = this.getHeight() / 24.0F;
         int colCount = 60 / this.blockSize;
         // The column count and width here have to match drawDayEvents, whose container also runs
         // from timeTextWidth to the view width.
         float colWidth = (this.getWidth() - this.timeTextWidth) / colCount;
         this.selectStartTime = -1L;
         this.selectEndTime = -1L;
         ArrayList<Pair<Long, Long>> selectTime = this.selectTime;
         selectTime.clear();
         if (!this.rectSelect) {
            // Split the drag into first row, full middle rows and last row
            RectF lastRect;
            // The first rect starts at whichever point is higher and the last rect ends at
            // whichever point is lower. Each is 1 px tall, at minY or maxY, so it meets blocks of
            // only that row; the middle rect covers every full row in between.
            if (this.startPoint.y < this.endPoint.y) {
               this.sortSelectArr[0].left = this.startPoint.x;
               this.sortSelectArr[0].top = minY;
               this.sortSelectArr[0].right = this.getWidth();
               this.sortSelectArr[0].bottom = minY + 1;
               this.sortSelectArr[1].left = this.timeTextWidth;
               this.sortSelectArr[1].top = minY + hourHeight;
               this.sortSelectArr[1].right = this.getWidth();
               this.sortSelectArr[1].bottom = maxY - hourHeight + 1;
               lastRect = this.sortSelectArr[2];
               lastRect.left = this.timeTextWidth;
               lastRect.top = maxY - 1;
               lastRect.right = this.endPoint.x;
            } else {
               this.sortSelectArr[0].left = this.endPoint.x;
               this.sortSelectArr[0].top = minY;
               this.sortSelectArr[0].right = this.getWidth();
               this.sortSelectArr[0].bottom = minY + 1;
               this.sortSelectArr[1].left = this.timeTextWidth;
               this.sortSelectArr[1].top = minY + hourHeight;
               this.sortSelectArr[1].right = this.getWidth();
               this.sortSelectArr[1].bottom = maxY - hourHeight + 1;
               lastRect = this.sortSelectArr[2];
               lastRect.left = this.timeTextWidth;
               lastRect.top = maxY - 1;
               lastRect.right = this.startPoint.x;
            }
            lastRect.bottom = maxY;

            // This holds only when the drag spans less than 1 px vertically; the middle rect is
            // then dropped.
            if (this.sortSelectArr[2].top < this.sortSelectArr[0].top && this.sortSelectArr[2].bottom > this.sortSelectArr[0].top) {
               this.sortSelectArr[1] = new RectF();
            }

            RectF firstRect = this.sortSelectArr[0];
            // Rounds the first rect's top down to its row boundary. With hourHeight 50 and minY
            // 120 the row starts at 100, and an end whose top lies in 100..150 counts as the same
            // row, so the rects collapse into one from minX to maxX.
            float firstRowTop = firstRect.top - firstRect.top % hourHeight;
            float lastTop = this.sortSelectArr[2].top;
            // Start and end inside the same hour row: keep only a single rect
            if (firstRowTop <= lastTop && lastTop <= firstRowTop + hourHeight) {
               firstRect.left = minX;
               firstRect.right = maxX;
               this.sortSelectArr[1] = new RectF();
               this.sortSelectArr[2] = new RectF();
            }
         }

         // Selected blocks are repainted over the grid that drawDayEvents drew, using the selected
         // color.
         this.blockPaint.setColor(this.blockSelectedColor);
         this.blockPaint.setStyle(Paint.Style.FILL);
         // Rows and columns are visited in time order, so the first selected block fixes
         // selectStartTime and each later one moves selectEndTime. With blockSize 5, a selection
         // of columns 2 and 3 in hour 9 yields 9:10 and 9:20.
         Iterator rowIterator = new IntRange(1, 24).iterator();
         while (rowIterator.hasNext()) {
            int rowIndex = ((IntIterator) rowIterator).nextInt();
            int hour = rowIndex - 1;
            Iterator colIterator = new IntRange(0, colCount).iterator();
            while (colIterator.hasNext()) {
               int colIndex = ((IntIterator) colIterator).nextInt();
               float colLeft = colIndex * colWidth;
               this.blockRect.left = colLeft + this.timeTextWidth;
               float rowBottom = rowIndex * hourHeight;
               this.blockRect.top = rowBottom - hourHeight;
               float gap = 1;
               this.blockRect.right = colLeft + colWidth - gap + this.timeTextWidth;
               this.blockRect.bottom = rowBottom - gap;
               boolean selected = false;
               if (this.rectSelect) {
                  for (RectF rect : this.blockSelectRectList) {
                     if (rectIntersects(this.blockRect, rect)) {
                        selected = true;
                        break;
                     }
                  }
               } else if (rectIntersects(this.sortSelectArr[0], this.blockRect) || rectIntersects(this.sortSelectArr[1], this.blockRect)
                       || rectIntersects(this.sortSelectArr[2], this.blockRect)) {
                  selected = true;
               }

               if (selected) {
                  if (this.selectStartTime == -1L) {
                     long hourStart = hour * DateUtils.HOUR_MILLIS;
                     this.selectStartTime = this.blockSize * colIndex * DateUtils.MINUTE_MILLIS + hourStart;
                  }

                  // The extra block at colIndex == colCount can be painted as selected, but it
                  // never moves selectEndTime or adds a pair to selectTime.
                  if (colIndex != colCount) {
                     long hourStart = hour * DateUtils.HOUR_MILLIS;
                     this.selectEndTime = (colIndex + 1) * this.blockSize * DateUtils.MINUTE_MILLIS + hourStart;
                  }

                  canvas.drawRoundRect(this.blockRect, this.blockRadius, this.blockRadius, this.blockPaint);
                  if (this.touchUp) {
                     int size = this.blockSize;
                     if (colIndex != colCount) {
                        long hourStart = hour * DateUtils.HOUR_MILLIS;
                        long minute = DateUtils.MINUTE_MILLIS;
                        long sizeLong = size;
                        long startTime = colIndex * minute * sizeLong + hourStart;
                        long endTime = (colIndex + 1) * minute * sizeLong + hourStart;
                        selectTime.add(new Pair<>(startTime, endTime));
                     }
                  }
               }
            }
         }

         long startTime = this.selectStartTime;
         if (startTime == -1L && this.selectEndTime == -1L) {
            Function2<? super Long, ? super String, Unit> listener = this.selectListener;
            if (listener != null) {
               listener.invoke(0L, "未选择");
            }
         } else {
            long endTime = this.selectEndTime;
            // The end is capped at DAY_MILLIS before it is reported.
            long dayDuration = DateUtils.DAY_MILLIS;
            if (endTime > dayDuration) {
               this.selectEndTime = dayDuration;
            }

            Function2<? super Long, ? super String, Unit> listener = this.selectListener;
            if (listener != null) {
               // The reported duration is end minus start: 9:10 to 9:20 gives 600000. Any
               // unselected blocks between the first and last selected block are counted in it
               // too.
               listener.invoke(this.selectEndTime - startTime,
                       DateUtils.formatTimeOfDay(this.selectStartTime) + "-" + DateUtils.formatTimeOfDay(this.selectEndTime));
            }
         }
      } else if (this.type == 1) {
         // Dashed lines mark each row's bottom edge, inset 5 dp on both sides. A dashed vertical
         // divider splits the width, with events to its right and tasks to its left.
         Iterator lineIterator = new IntRange(1, 24).iterator();
         while (lineIterator.hasNext()) {
            int rowIndex = ((IntIterator) lineIterator).nextInt();
            float lineStart = ColorUtils.dpF(5);
            float y = rowIndex * rowHeight;
            canvas.drawLine(lineStart, y, this.getWidth() - ColorUtils.dpF(5), y, this.linePaint);
         }

         canvas.drawLine(this.timeTextWidth + this.getWidth() / 2, ColorUtils.dpF(5), this.timeTextWidth + this.getWidth() / 2,
                 this.getHeight() - ColorUtils.dpF(5), this.linePaint);
         // Events are drawn first, in the right half. Its bounds are kept in blockLeft and
         // blockRight for the add button.
         this.container.left = this.getWidth() / 2 + this.timeTextWidth;
         this.container.top = 0.0F;
         this.container.right = this.getWidth() * 1.0F;
         this.container.bottom = this.getHeight() * 1.0F;
         this.blockLeft = this.container.left;
         this.blockRight = this.container.right;
         this.blockRadius = this.blockTaskRadius;
         this.drawDayEvents(canvas, this.container);
         // The container is then reused for the task half, from the gutter to the divider.
         // taskRowHeight, rowWidth and leftOffset below, and the later now-marker, all read this
         // second value.
         this.container.left = this.timeTextWidth;
         this.container.top = 0.0F;
         this.container.right = this.timeTextWidth + this.getWidth() / 2;
         this.container.bottom = this.getHeight() * 1.0F;
         HashMap<Integer, List<Triple<Long, Long, Task>>> mapTaskData = this.mapTaskData;
         float taskRowHeight = this.container.height() / 24.0F;
         float rowWidth = this.container.width();
         float leftOffset = this.container.left;
         this.taskRectMap.clear();
         Iterator hourIterator = new IntRange(1, 24).iterator();
         String lastLocalId = "";
         while (hourIterator.hasNext()) {
            int hour = ((IntIterator) hourIterator).nextInt() - 1;
            long hourStart = DateUtils.HOUR_MILLIS * hour;
            // Drop tasks that are parents of other tasks in the same hour
            try {
               List<Triple<Long, Long, Task>> tasks = mapTaskData.get(hour);
               if (tasks != null) {
                  // Each task's parent id is collected, and any task whose own id appears among
                  // them is removed, leaving only the leaves of a parent chain in this hour. The
                  // filtered copy is written back into mapTaskData, so the filter persists into
                  // later draws; an exception leaves that hour unchanged.
                  ArrayList<String> parentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tasks, 10));
                  for (Triple<Long, Long, Task> triple : tasks) {
                     parentIds.add(triple.getThird().getLocalParentId());
                  }
                  ArrayList remaining = (ArrayList) CollectionsKt.toMutableList(tasks);
                  for (Triple<Long, Long, Task> triple : tasks) {
                     if (parentIds.contains(triple.getThird().getLocalId())) {
                        remaining.remove(triple);
                     }
                  }
                  mapTaskData.put(hour, remaining);
               }
            } catch (Exception ignored) {
            }

            List<Triple<Long, Long, Task>> segmentBlocks = mapTaskData.get(hour);
            if (segmentBlocks != null) {
               Logger2.log("-----> 小时:" + hour);
               Logger2.log("任务个数:" + segmentBlocks.size());
               // Count the maximum number of overlapping tasks
               ArrayList<Pair<Long, Boolean>> edges = new ArrayList<>();
               for (Triple<Long, Long, Task> triple : segmentBlocks) {
                  edges.add(new Pair<>(triple.getFirst(), Boolean.TRUE));
                  edges.add(new Pair<>(triple.getSecond(), Boolean.FALSE));
               }
               // Each task adds a start edge and an end edge. Edges are sorted by time and then by
               // the flag selector, and the peak of the running count of open tasks becomes
               // rowCount. How ties at equal times count depends on that second key.
               Function1[] selectors = {PairFirstSelector.INSTANCE, NegatedFlagFilter.INSTANCE};
               CollectionsKt.sortWith(edges, ComparisonsKt.compareBy(selectors));
               int rowCount = 0;
               int row = 0;
               for (Pair<Long, Boolean> edge : edges) {
                  if (edge.getSecond()) {
                     row++;
                     rowCount = Math.max(rowCount, row);
                     continue;
                  }
                  row--;
               }

               // Put each task into the first row where it does not overlap
               ArrayList<List<Triple<Long, Long, Task>>> rows = new ArrayList<>(rowCount);
               for (int i = 0; i < rowCount; i++) {
                  rows.add(new ArrayList<>());
               }
               // Tasks are placed in start order into the first row whose last task ends at or
               // before their start. For tasks at 0–10, 5–15 and 12–20 minutes, rowCount is 2: the
               // first goes to row 0, the second to row 1 and the third back to row 0. A task that
               // fits no row is not drawn.
               for (Iterator iterator = CollectionsKt.sortedWith(segmentBlocks, new StartTimeComparator<>()).iterator(); iterator.hasNext();) {
                  Triple<Long, Long, Task> triple = (Triple<Long, Long, Task>) iterator.next();
                  for (int i = 0; i < rowCount; i++) {
                     List<Triple<Long, Long, Task>> rowList = rows.get(i);
                     if (rowList.isEmpty()
                             || ((Triple<Long, Long, Task>) CollectionsKt.last(rowList)).getSecond().longValue() <= triple.getFirst().longValue()) {
                        rowList.add(triple);
                        break;
                     }
                  }
               }
               // Iterating a copy lets empty rows be removed from rows inside the loop.
               for (Iterator iterator = CollectionsKt.toList(rows).iterator(); iterator.hasNext();) {
                  List rowList = (List) iterator.next();
                  if (rowList.isEmpty()) {
                     rows.remove(rowList);
                  }
               }
               Logger2.log("拆分后任务行数:" + rows.size());
               // The hour's block height is split evenly among the rows that actually hold tasks.
               int actualRowCount = rows.size();
               int rowIndex = 0;
               for (List<Triple<Long, Long, Task>> rowList : rows) {
                  for (Triple<Long, Long, Task> triple : rowList) {
                     Task task = triple.getThird();
                     long startOffset = triple.getFirst().longValue() - hourStart;
                     long endTime = triple.getSecond().longValue();
                     float strokeWidth = this.blockTaskPaint.getStrokeWidth();
                     float hourLength = DateUtils.HOUR_MILLIS;
                     // Blocks are placed by their offset in the hour, like event bars, and inset
                     // by the stroke width horizontally. The usable height per hour is the row
                     // height minus the stroke width minus 7 px, split evenly. For example, a 60
                     // px row with a 3 px stroke and 2 rows gives 25 px per sub-row.
                     float leftPos = startOffset * 1.0F / hourLength * rowWidth + strokeWidth + leftOffset;
                     float rowTop = hour * taskRowHeight + strokeWidth + 3;
                     float rightPos = (endTime - hourStart) * 1.0F / hourLength * rowWidth - strokeWidth - 1 + leftOffset;
                     float eachRowHeight = (rowTop + taskRowHeight - strokeWidth - 7 - rowTop) / actualRowCount;
                     float topPos = rowIndex * eachRowHeight + rowTop;
                     float bottomPos = eachRowHeight + topPos;
                     int taskColor = ColorUtils.parseColor(task.getTags());
                     // Each block is drawn twice with the same paint, first as a stroked outline
                     // in the tag color and then as a fill of that color at 20% alpha. The paint
                     // keeps the faded color and the fill style afterwards.
                     this.blockTaskPaint.setColor(taskColor);
                     this.blockTaskPaint.setStyle(Paint.Style.STROKE);
                     canvas.drawRoundRect(leftPos, topPos, rightPos, bottomPos, this.blockTaskRadius, this.blockTaskRadius, this.blockTaskPaint);
                     this.blockTaskPaint.setColor(ColorUtils.withAlpha(0.2F, this.blockTaskPaint.getColor()));
                     this.blockTaskPaint.setStyle(Paint.Style.FILL);
                     canvas.drawRoundRect(leftPos, topPos, rightPos, bottomPos, this.blockTaskRadius, this.blockTaskRadius, this.blockTaskPaint);
                     this.taskRectMap.put(new RectF(leftPos, topPos, rightPos, bottomPos), task);
                     // lastLocalId carries over across hours and rows, so a task drawn in
                     // consecutive places gets its title only at the first. The id is recorded
                     // even when the title did not fit, which needs the block to be wider than the
                     // text plus 4 dp.
                     if (!lastLocalId.equals(task.getLocalId())) {
                        // Completed tasks get a check mark suffix and given-up tasks a cross.
                        String title = task.getTitle() + (task.isComplete() ? " √" : task.isGiveUp() ? " ×" : "");
                        float textWidth = this.taskTextPaint.measureText(title);
                        float textLeft = ColorUtils.dp(4) + leftPos;
                        this.textRect.left = textLeft;
                        this.textRect.top = topPos;
                        this.textRect.right = textLeft + textWidth;
                        this.textRect.bottom = bottomPos;
                        if (rightPos - leftPos > this.textRect.width() + ColorUtils.dp(4)) {
                           this.taskTextPaint.setColor(taskColor);
                           // A single row uses a fixed 10 dp text size; with several rows the text
                           // is sized to fill the sub-row height less the stroke.
                           if (actualRowCount == 1) {
                              this.taskTextPaint.setTextSize(ColorUtils.dpF(10));
                           } else {
                              this.taskTextPaint.setTextSize(bottomPos - topPos - this.blockTaskPaint.getStrokeWidth());
                           }
                           AppUtils.drawTextInRect(this.taskTextPaint, title, this.textRect, canvas, this.taskTextPaint.getTextSize());
                        }
                        lastLocalId = task.getLocalId();
                     }
                  }
                  rowIndex++;
               }
            }
         }

         // This is the same marker as in drawDayEvents, but positioned in the task half with its
         // container and row height.
         if (this.dayStamp == this.curDayStamp) {
            Iterator nowIterator = new IntRange(0, 23).iterator();
            while (nowIterator.hasNext()) {
               int hour = ((IntIterator) nowIterator).nextInt();
               Logger2.log("hour:" + hour + " now-hour:" + DateUtils.hourOf(DateUtils.now()) + "   " + this.dayStamp + " - " + this.curDayStamp);
               if (hour == DateUtils.hourOf(DateUtils.now())) {
                  long now = DateUtils.now();
                  now += TimeZone.getDefault().getOffset(now);
                  long hourDuration = DateUtils.HOUR_MILLIS;
                  float x = now % hourDuration * 1.0F / hourDuration * rowWidth + leftOffset;
                  int rowIndex = hour + 1;
                  float top = rowIndex * taskRowHeight;
                  float realTop = top - taskRowHeight;
                  float realBottom = top - 1;
                  this.path.reset();
                  this.path.moveTo(x - this.dp0p5, this.dp4 + realTop);
                  this.path.lineTo(x - this.dp4, realTop);
                  this.path.lineTo(this.dp4 + x, realTop);
                  this.path.lineTo(x + this.dp0p5, this.dp4 + realTop);
                  this.path.lineTo(x + this.dp0p5, realBottom);
                  this.path.lineTo(x - this.dp0p5, realBottom);
                  this.path.close();
                  canvas.drawPath(this.path, this.nowLinePaint);
                  String nowText = DateUtils.format(DateUtils.now(), DateFormatter.INSTANCE.time());
                  float textWidth = this.durTextPaint.measureText(nowText);
                  this.textRect.left = this.dp4 + x;
                  this.textRect.top = realTop + this.dp8;
                  this.textRect.right = this.dp4 + x + textWidth;
                  this.textRect.bottom = this.durTextPaint.getTextSize() + this.textRect.top;
                  if (this.textRect.right > this.container.right) {
                     this.textRect.right = x - this.dp4;
                     this.textRect.left = x - this.dp4 - textWidth;
                  }

                  this.durTextPaint.setColor(ColorUtils.getColor(this.context_, R.color.r_black_t5));
                  float padding = this.dp2;
                  canvas.drawRoundRect(this.textRect.left - padding, this.textRect.top - padding, padding + this.textRect.right,
                          this.textRect.bottom + padding, this.blockRadius, this.blockRadius, this.durTextPaint);
                  this.durTextPaint.setColor(-1);
                  AppUtils.drawTextInRect(this.durTextPaint, nowText, this.textRect, canvas, this.durTextPaint.getTextSize());
               }
            }
         }

         // The add button exists only after a tap on empty event space. It is painted as a fill
         // with a 1 dp outline, then the paint is set back to fill style with stroke 0 so later
         // event bars draw normally.
         RectF addRect = this.addButtonRect;
         if (addRect != null) {
            this.blockPaint.setStyle(Paint.Style.FILL);
            this.blockPaint.setColor(ColorUtils.getColor(R.color.base_color_tb));
            canvas.drawRoundRect(addRect, this.blockRadius, this.blockRadius, this.blockPaint);
            this.blockPaint.setStyle(Paint.Style.STROKE);
            this.blockPaint.setStrokeWidth(ColorUtils.dpF(1));
            this.blockPaint.setColor(ColorUtils.getColor(R.color.base_color));
            canvas.drawRoundRect(addRect, this.blockRadius, this.blockRadius, this.blockPaint);
            this.blockPaint.setStyle(Paint.Style.FILL);
            this.blockPaint.setStrokeWidth(0.0F);
            AppUtils.drawTextInRect(this.newEventPaint, "+添加事件", addRect, canvas, ColorUtils.dpF(6));
         }
      }
   }

   /**
    * In type 1, a down followed by an up counts as a tap and is dispatched by position. Other
    * types handle selection drags when editMode is on, or open the event under an up when it is
    * off. Every path returns true except the press that clears an existing selection.
    */
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      BaseActivity hostContext = this.context_;
      HashMap<RectF, Event> rectMap = this.rectMap;
      if (this.type == 1) {
         // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
         int action = event.getAction();
         if (action != 0) {
            // A tap needs the up within 10 px of the down on both axes and within 2000 ms of it;
            // any other up, and every move, does nothing.
            if (action == 1 && Math.abs(event.getX() - this.taskPoint.x) < 10.0F && Math.abs(event.getY() - this.taskPoint.y) < 10.0F
                    && System.currentTimeMillis() - this.taskClickDownTimestamp < 2000L) {
               float yRatio = this.taskPoint.y / this.getHeight();
               float hours = 24;
               // The hour comes from the down position: y 300 in a 1200 px view gives 0.25 × 24,
               // which is hour 6.
               int clickedHour = (int) (yRatio * hours);
               float halfWidth = this.getWidth() / 2;
               float taskAreaRight = this.timeTextWidth + halfWidth;
               // Taps at or left of the divider belong to the task half and always end in the task
               // picker; taps right of it go to events.
               if (!(this.taskPoint.x > taskAreaRight)) {
                  HashMap<RectF, Task> taskRectMap = this.taskRectMap;
                  Logger2.log("-----> taskRectMap.size:" + taskRectMap.size());
                  Logger2.log("-----> taskPoint.x ：" + this.taskPoint.x + "  taskPoint.y: " + this.taskPoint.y);
                  Iterator<RectF> iterator = taskRectMap.keySet().iterator();
                  Function1<Task, Unit> callback;
                  Integer taskDayStamp;
                  String text;
                  String localId;
                  int mask;
                  // Searches the task rects for one containing the tap. A hit passes the task's
                  // local id with BlockTaskAction, and a miss passes null with
                  // BlockTaskAlternateAction; both actions carry clickedHour.
                  while (true) {
                     if (!iterator.hasNext()) {
                        taskDayStamp = this.dayStamp;
                        text = "添加一个【" + clickedHour + "点】的时间段待办项";
                        callback = new BlockTaskAlternateAction(this, clickedHour);
                        localId = null;
                        mask = 24;
                        break;
                     }
                     RectF rect = iterator.next();
                     Logger2.log("rectF:" + rect);
                     if (!rect.contains(this.taskPoint.x, this.taskPoint.y)) {
                        continue;
                     }
                     Task task = taskRectMap.get(rect);
                     taskDayStamp = this.dayStamp;
                     text = "添加一个【" + clickedHour + "点】的时间段待办项";
                     localId = task != null ? task.getLocalId() : null;
                     callback = new BlockTaskAction(this, clickedHour);
                     mask = 16;
                     break;
                  }
                  ui.ViewUtils.showTaskPicker(hostContext, localId, callback);
                  return true;
               }

               boolean hit = false;
               // Every event rect that contains the tap opens a dialog, and a hit also discards
               // any add button.
               for (RectF rect : rectMap.keySet()) {
                  if (rect.contains(this.taskPoint.x, this.taskPoint.y)) {
                     EventDialogKt.showEventDialog(this.context_, rectMap.get(rect), 1L, DateUtils.now(), 0);
                     hit = true;
                  }
               }
               if (hit) {
                  this.addButtonRect = null;
               } else {
                  float clickY = this.taskPoint.y;
                  float clickX = this.taskPoint.x;
                  float hourHeight = this.getHeight() / 24.0F;
                  float allHeight = 24.0F * hourHeight;
                  RectF addRect = this.addButtonRect;
                  // A second tap inside the add button turns its edges into times of day. In a
                  // 1200 px view, row 9 spans 450 to 500, which is 0.375 and about 0.4167 of a
                  // day, giving 9:00 and 10:00. These are rounded to whole minutes and added to
                  // the start of dayStamp.
                  if (addRect != null && addRect.contains(clickX, clickY)) {
                     float dayDuration = DateUtils.DAY_MILLIS;
                     float dayStartTime = addRect.top / allHeight * dayDuration;
                     float dayEndTime = addRect.bottom / allHeight * dayDuration;
                     Logger2.log("dayStartTime :" + DateUtils.formatDuration((long) dayStartTime, false));
                     Logger2.log("dayEndTime :" + DateUtils.formatDuration((long) dayEndTime, false));
                     long minute = DateUtils.MINUTE_MILLIS;
                     float minuteLength = minute;
                     long startTime = DateUtils.toMillis(this.dayStamp) + Math.round(dayStartTime / minuteLength) * minute;
                     long endTime = DateUtils.toMillis(this.dayStamp) + Math.round(dayEndTime / minuteLength) * minute;
                     // A range that starts or ends after now is refused with a toast, which also
                     // refuses the button for today's current hour.
                     if (startTime > DateUtils.now() || endTime > DateUtils.now()) {
                        ColorUtils.showToast(FutureTimeErrorSupplier.INSTANCE);
                        return true;
                     }
                     EventDialogKt.showEventEditDialog(this.context_, null, 0, startTime, endTime, null);
                  } else {
                     // Otherwise the tap creates the add button, or moves it to the tapped hour
                     // row, spanning the event half saved in blockLeft and blockRight.
                     float clickYRatio = clickY / allHeight;
                     int clickHour = (int) (hours * clickYRatio);
                     Logger2.log("clickYRatio:" + clickYRatio + " clickHour:" + clickHour);
                     this.addButtonRect = new RectF(this.blockLeft, clickHour * hourHeight, this.blockRight, (clickHour + 1) * hourHeight);
                  }
               }
               this.invalidate();
            }
         } else {
            this.taskPoint.x = event.getX();
            this.taskPoint.y = event.getY();
            this.taskClickDownTimestamp = System.currentTimeMillis();
         }
         return true;
      }

      if (this.editMode) {
         int action = event.getAction();
         ArrayList<RectF> selectRects = this.blockSelectRectList;
         if (action != 0) {
            if (action != 1) {
               // A move updates endPoint and, in rectangle mode, the last selection rect; the
               // posted redraw recomputes the selected blocks from them.
               if (action == 2) {
                  this.touchUp = false;
                  this.endPoint.x = event.getX();
                  this.endPoint.y = event.getY();
                  if (this.rectSelect) {
                     ((RectF) CollectionsKt.last(selectRects)).right = event.getX();
                     ((RectF) CollectionsKt.last(selectRects)).bottom = event.getY();
                     this.updateSelectRect((RectF) CollectionsKt.last(selectRects));
                  }
                  this.postInvalidate();
                  return true;
               }
               // Any action other than up, move or cancel only triggers a redraw.
               if (action != 3) {
                  this.postInvalidate();
                  return true;
               }
            }
            // Up and cancel both end the gesture, and setting touchUp makes the next draw fill
            // selectTime.
            this.touchUp = true;
            this.endPoint.x = event.getX();
            this.endPoint.y = event.getY();
            if (this.rectSelect) {
               ((RectF) CollectionsKt.last(selectRects)).right = event.getX();
               ((RectF) CollectionsKt.last(selectRects)).bottom = event.getY();
               this.updateSelectRect((RectF) CollectionsKt.last(selectRects));
            }
         } else {
            // A new press while a selection exists clears it
            if (this.startPoint.x != -10.0F) {
               // Returning false for this down means the view receives no more events of this
               // gesture, so the next press starts a new selection from the cleared state.
               this.resetSelection();
               return false;
            }
            this.touchUp = false;
            this.startPoint.x = event.getX();
            this.startPoint.y = event.getY();
            this.endPoint.x = event.getX();
            this.endPoint.y = event.getY();
            // In rectangle mode a zero-size rect is appended so that updateSelectRect has a last
            // entry to overwrite.
            if (this.rectSelect) {
               float x = this.startPoint.x;
               float y = this.startPoint.y;
               selectRects.add(new RectF(x, y, x, y));
            }
         }
      } else {
         // With editMode off, an up or cancel opens every event whose rect contains the lifting
         // point; drawDayEvents fills rectMap for this mode.
         int action = event.getAction();
         if (action != 0) {
            if (action != 1) {
               if (action == 2) {
                  this.readPoint.x = event.getX();
                  this.readPoint.y = event.getY();
                  this.postInvalidate();
                  return true;
               }
               if (action != 3) {
                  this.postInvalidate();
                  return true;
               }
            }
            this.readPoint.x = event.getX();
            this.readPoint.y = event.getY();
            Logger2.log("readPoint.y:" + event.getY() + "  -  readPoint.x:" + event.getX() + "  rectMap.size:" + rectMap.size());
            for (RectF rect : rectMap.keySet()) {
               if (rect.contains(this.readPoint.x, this.readPoint.y)) {
                  EventDialogKt.showEventDialog(this.context_, rectMap.get(rect), DateUtils.now(), DateUtils.now(), 1);
               }
            }
         } else {
            this.readPoint.x = event.getX();
            this.readPoint.y = event.getY();
         }
      }
      this.postInvalidate();
      return true;
   }

   /**
    * Uses strict comparisons, so rects that only share an edge do not count as intersecting.
    */
   public static boolean rectIntersects(RectF target, RectF rectF) {
      return target.intersects(rectF.left, rectF.top, rectF.right, rectF.bottom);
   }

   /**
    * Returns all selection state to the -10 sentinel and empty rects. The next draw then reports
    * nothing selected to selectListener, and the next press starts a new selection.
    */
   public final void resetSelection() {
      this.selectRect = new RectF();
      this.blockSelectRectList.clear();
      this.startPoint.x = -10.0F;
      this.startPoint.y = -10.0F;
      this.endPoint.x = -10.0F;
      this.endPoint.y = -10.0F;
      this.sortSelectArr[0] = new RectF();
      this.sortSelectArr[1] = new RectF();
      this.sortSelectArr[2] = new RectF();
      this.postInvalidate();
   }

   /**
    * These accessors return the live fields, not copies, so changing a returned list, map, point
    * or paint changes what the next draw uses.
    */
   public final float getBlockLeft() {
      return this.blockLeft;
   }

   public final Paint getBlockPaint() {
      return this.blockPaint;
   }

   public final float getBlockRadius() {
      return this.blockRadius;
   }

   public final RectF getBlockRect() {
      return this.blockRect;
   }

   public final float getBlockRight() {
      return this.blockRight;
   }

   public final List<RectF> getBlockSelectRectList() {
      return this.blockSelectRectList;
   }

   public final int getBlockSelectedColor() {
      return this.blockSelectedColor;
   }

   public final int getBlockSize() {
      return this.blockSize;
   }

   public final Paint getBlockTaskPaint() {
      return this.blockTaskPaint;
   }

   public final float getBlockTaskRadius() {
      return this.blockTaskRadius;
   }

   public final int getBlockUnSelectColor() {
      return this.blockUnSelectColor;
   }

   public final RectF getContainer() {
      return this.container;
   }

   public final BaseActivity getContext_() {
      return this.context_;
   }

   public final int getCurDayStamp() {
      return this.curDayStamp;
   }

   public final DataManager getDataManager() {
      return this.dataManager;
   }

   public final int getDayStamp() {
      return this.dayStamp;
   }

   public final float getDp0p5() {
      return this.dp0p5;
   }

   public final int getDp1() {
      return this.dp1;
   }

   public final int getDp2() {
      return this.dp2;
   }

   public final int getDp4() {
      return this.dp4;
   }

   public final int getDp8() {
      return this.dp8;
   }

   public final Paint getDurTextPaint() {
      return this.durTextPaint;
   }

   public final PointF getEndPoint() {
      return this.endPoint;
   }

   public final Paint getLinePaint() {
      return this.linePaint;
   }

   /**
    * Callers fill this map in place. Nothing here redraws when it changes, so an invalidate is
    * needed afterwards.
    */
   public final HashMap<Integer, List<Triple<Long, Long, Event>>> getMapData() {
      return this.mapData;
   }

   public final HashMap<Integer, List<Triple<Long, Long, Task>>> getMapTaskData() {
      return this.mapTaskData;
   }

   public final Paint getNewEventPaint() {
      return this.newEventPaint;
   }

   public final int getNowColor() {
      return this.nowColor;
   }

   public final Paint getNowLinePaint() {
      return this.nowLinePaint;
   }

   public final Path getPath() {
      return this.path;
   }

   public final PointF getReadPoint() {
      return this.readPoint;
   }

   public final HashMap<RectF, Event> getRectMap() {
      return this.rectMap;
   }

   public final long getSelectEndTime() {
      return this.selectEndTime;
   }

   public final Function2<Long, String, Unit> getSelectListener() {
      return (Function2<Long, String, Unit>) this.selectListener;
   }

   public final RectF getSelectRect() {
      return this.selectRect;
   }

   public final long getSelectStartTime() {
      return this.selectStartTime;
   }

   public final List<Pair<Long, Long>> getSelectTime() {
      return this.selectTime;
   }

   public final RectF[] getSortSelectArr() {
      return this.sortSelectArr;
   }

   public final PointF getStartPoint() {
      return this.startPoint;
   }

   public final long getTaskClickDownTimestamp() {
      return this.taskClickDownTimestamp;
   }

   public final PointF getTaskPoint() {
      return this.taskPoint;
   }

   public final HashMap<RectF, Task> getTaskRectMap() {
      return this.taskRectMap;
   }

   public final Paint getTaskTextPaint() {
      return this.taskTextPaint;
   }

   public final RectF getTextRect() {
      return this.textRect;
   }

   public final Paint getTimeTextPaint() {
      return this.timeTextPaint;
   }

   public final float getTimeTextWidth() {
      return this.timeTextWidth;
   }

   public final int getType() {
      return this.type;
   }

   public final Paint getTypeTextPaint() {
      return this.typeTextPaint;
   }

   /**
    * Unlike setBlockSize, setRectSelect and setType, this setter and the other plain setters below
    * do not request a redraw.
    */
   public final void setBlockLeft(float blockLeft) {
      this.blockLeft = blockLeft;
   }

   public final void setBlockRadius(float blockRadius) {
      this.blockRadius = blockRadius;
   }

   public final void setBlockRight(float blockRight) {
      this.blockRight = blockRight;
   }

   /**
    * Any positive value works with the 60 / blockSize division; onDraw swaps 0 for 5.
    */
   public final void setBlockSize(int blockSize) {
      this.blockSize = blockSize;
      this.postInvalidate();
   }

   public final void setBlockUnSelectColor(int blockUnSelectColor) {
      this.blockUnSelectColor = blockUnSelectColor;
   }

   public final void setCurDayStamp(int curDayStamp) {
      this.curDayStamp = curDayStamp;
   }

   /**
    * Changing the shown day does not clear mapData or mapTaskData, so both keep the old day's
    * entries until the caller refills them.
    */
   public final void setDayStamp(int dayStamp) {
      this.dayStamp = dayStamp;
   }

   /**
    * Switching modes does not reset a selection in progress. In type 0, editMode also decides
    * whether drawDayEvents fills rectMap.
    */
   public final void setEditMode(boolean editMode) {
      this.editMode = editMode;
   }

   public final void setEndPoint(PointF endPoint) {
      this.endPoint = endPoint;
   }

   public final void setPath(Path path) {
      this.path = path;
   }

   public final void setReadPoint(PointF readPoint) {
      this.readPoint = readPoint;
   }

   /**
    * The redraw re-evaluates the current touch points under the new selection rule.
    */
   public final void setRectSelect(boolean rectSelect) {
      this.rectSelect = rectSelect;
      this.postInvalidate();
   }

   public final void setSelectEndTime(long selectEndTime) {
      this.selectEndTime = selectEndTime;
   }

   /**
    * Without a listener, type 0 draws still compute the selection but report it nowhere.
    */
   public final void setSelectListener(Function2<? super Long, ? super String, Unit> selectListener) {
      this.selectListener = selectListener;
   }

   public final void setSelectRect(RectF selectRect) {
      this.selectRect = selectRect;
   }

   public final void setSelectStartTime(long selectStartTime) {
      this.selectStartTime = selectStartTime;
   }

   public final void setSortSelectArr(RectF[] sortSelectArr) {
      this.sortSelectArr = sortSelectArr;
   }

   public final void setStartPoint(PointF startPoint) {
      this.startPoint = startPoint;
   }

   public final void setTaskClickDownTimestamp(long taskClickDownTimestamp) {
      this.taskClickDownTimestamp = taskClickDownTimestamp;
   }

   public final void setTaskPoint(PointF taskPoint) {
      this.taskPoint = taskPoint;
   }

   /**
    * The redraw switches the whole layout, and the next touch uses that type's handling.
    */
   public final void setType(int type) {
      this.type = type;
      this.postInvalidate();
   }

   /**
    * Sets touchUp directly; while it is true, each type 0 draw clears selectTime and appends one
    * pair per selected block.
    */
   public final void setUp(boolean up) {
      this.touchUp = up;
   }
}
