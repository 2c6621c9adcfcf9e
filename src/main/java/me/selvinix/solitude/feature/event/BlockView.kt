/*
 * Draws a day as 24 rows of hour cells, each split into blockSize-minute columns after a label
 * column, colours recorded event spans over them, and lets a drag select a range of cells.
 * Assigning timeMap (start and end milliseconds of the day mapped to a type id) starts a
 * background split into per-hour pieces in time24Map, after which the view redraws. onTouchEvent
 * only records the drag points, or one growing rectangle when rectSelect is on, and requests a
 * redraw. onDraw turns those points into selection shapes, shades the cells they touch and derives
 * selectStartTime, selectEndTime and, once the finger is up, selectTime. Each draw ends by
 * reporting the selected duration and a time label to selectListener.
 */
package me.selvinix.solitude.feature.event

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.BaseActivity
import app.manager.DataManager
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import me.selvinix.solitude.R
import app.model.EventTypeItem
import app.event.LongPairComparator
import util.ColorUtils
import app.util.DateUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class BlockView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attr, defStyleAttr) {

    /**
     * The view must be hosted in a BaseActivity; the cast throws ClassCastException otherwise, and
     * the activity launches the timeMap conversion.
     */
    val context_ = context as BaseActivity
    val blockUnSelectColor = ColorUtils.getColor(R.color.base_color_t4)
    val blockSelectedColor = ContextCompat.getColor(context_, R.color.black_t5)

    var blockAlpha = 255
    val blockRadius = ColorUtils.dpF(2)
    val timeRadius = ColorUtils.dpF(4)

    val blockPaint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
        isDither = true
    }

    val dp1 = ColorUtils.dpF(1)
    val textTimePaint = Paint().apply {
        color = ContextCompat.getColor(context_, R.color.black)
        isAntiAlias = true
        isDither = true
        textSize = ColorUtils.spToPx(10)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER//文字居中
    }

    val textTypePaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        textSize = ColorUtils.spToPx(10)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER//文字居中
    }

    val linePaint = Paint().apply {
        color = Color.BLUE
        isAntiAlias = true
        isDither = true
        strokeWidth = 1f
    }

    val textBgPaint = Paint().apply {
        color = ColorUtils.getColor(R.color.base_color_t2)
        isAntiAlias = true
        isDither = true
    }

    // 一个block的分钟数
    var blockSize: Int = AppUtils.get(5, "config_block_size")
        set(value) {
            // Changing the minutes per column redraws; onDraw uses 60 / blockSize columns per
            // hour, so 15 gives 4 columns and 0 would divide by zero.
            field = value
            postInvalidate()
        }


    var editMode = true
    /**
     * -10 is the no-point sentinel: onTouchEvent treats startPoint.x != -10 as an existing
     * selection, and reset restores it.
     */
    var startPoint: PointF = PointF(-10f, -10f)
    var endPoint: PointF = PointF(-10f, -10f)

    /**
     * Width of the widest hour label in bold 10sp, used as the width of the label column left of
     * the grid.
     */
    val textWidth = textTimePaint.measureText("24")

    var selectRect = RectF()
    /**
     * Filled only in rectSelect mode: ACTION_DOWN appends a zero-size rect at the touch point and
     * later moves overwrite it through updateLastSelectRect.
     */
    val blockSelectRectList: MutableList<RectF> = ArrayList()

    val blockRect = RectF()
    /**
     * In line-selection mode these hold the first-row strip, the full middle rows and the last-row
     * strip that onDraw rebuilds from the drag points; an empty RectF stands for an unused part.
     */
    var sortSelectArr = arrayOf(RectF(), RectF(), RectF())

    // [24][60]保存类型
    var typeArr = Array(24) { Array(60) { "" } }


    var readPoint = PointF(-10f, -10f)
    var readMarkerRect = RectF()
    var readMarkerPaint = Paint().apply {
        color = Color.BLUE
        isAntiAlias = true
        isDither = true
        strokeWidth = 1f
    }


    /**
     * Hour of day (only 0..23 are drawn) to the pieces of events in that hour, as start ms, end ms
     * and type id; replaced whole by timeMapTo24Map, never mutated in place.
     */
    var time24Map = mapOf<Int, List<Triple<Long, Long, String>>>()

    /**
     * 设置数据
     */
    var timeMap: Map<Pair<Long, Long>, String> = LinkedHashMap()
        set(value) {
            // The lock pairs with the check at the end of timeMapTo24Map so a conversion started
            // for an older map cannot overwrite the result for a newer one.
            synchronized(this) { field = value }
            // Each assignment starts its own conversion; the splitting runs on Dispatchers.Default
            // and the redraw is posted after it finishes.
            context_.launch {
                // timeMap转时间24分钟小时型
                withContext(Dispatchers.Default) {
                    timeMapTo24Map()
                }
                postInvalidate()
            }
        }

    val dataManager = DataManager.holder.getInstance()
    /**
     * One pair per selected cell, rebuilt on every draw and filled only after the finger lifts;
     * with blockSize 5, cells 9:00 and 9:05 give (9:00, 9:05) and (9:05, 9:10) in ms.
     */
    val selectTime: MutableList<Pair<Long, Long>> = ArrayList()

    /**
     * Called at the end of every onDraw, during drags too, with the selected duration in ms and
     * its start-end label.
     */
    var selectListener: ((Long, String) -> Unit)? = null
    /**
     * The default only shows a toast when the last draw found no selected cell.
     */
    var selectTypeListener: (EventTypeItem) -> Unit = {
        if (selectStartTime == -1L) {
            ColorUtils.showToast(SelectBlockPromptSupplier())
        }
    }
    var rectSelect = false
        set(value) {
            field = value
            postInvalidate()
        }
    /**
     * True after ACTION_UP or ACTION_CANCEL until the next down or move; onDraw collects
     * selectTime only while it is set.
     */
    var isUp = false

    /**
     * Both are recomputed by every onDraw from the cells shaded in it; -1 means nothing is
     * selected.
     */
    var selectStartTime = -1L
    var selectEndTime = -1L

    /**
     * 把 timeMap 按小时拆分成 time24Map
     */
    private fun timeMapTo24Map() {
        // Read the map once so the result can be matched against timeMap when publishing.
        val source = timeMap
        // This sorted copy feeds only the log lines below.
        val list = source.keys.sortedBy { it.first }
        list.forEach {
            Logger2.log("测试5   ${DateUtils.formatDuration(it.first, false)}  ${DateUtils.formatDuration(it.second, false)}")
        }

        // Built locally and published in one assignment, so onDraw never sees a half-filled map.
        val last24Map = HashMap<Int, ArrayList<Triple<Long, Long, String>>>()
        Logger2.log("abcddd-->timeMapTo24Map ${source.size}")
        // Keys come from the same map that is looked up, so the lookup below always finds a value.
        source.keys.sortedWith(LongPairComparator<Pair<Long, Long>>()).forEach { pair ->
            Logger2.log("测试1 -> ${DateUtils.formatDuration(pair.first, false)} - ${DateUtils.formatDuration(pair.second, false)}")
            val type = source[pair]!!
            // A span crossing hours becomes one piece per hour; pieces of several spans in the
            // same hour are appended in comparator order.
            val map = splitByHour(pair)
            map.forEach {
                val time24 = it.key
                val times = it.value
                Logger2.log("测试1 ----> $time24 ${DateUtils.formatDuration(times.first, false)} - ${DateUtils.formatDuration(times.second, false)}")
                Logger2.log("abcddd--> $time24 ${times.first}  ${times.second}")
                val list = last24Map[time24] ?: arrayListOf()
                list.add(Triple(times.first, times.second, type))
                last24Map[time24] = list
            }
        }

        synchronized(this) {
            // Drop the result if timeMap was reassigned while this ran; the newer assignment's own
            // conversion publishes instead.
            if (timeMap === source) this.time24Map = last24Map
        }
    }

    /**
     * Normalises the drag from startPoint to endPoint so left <= right and top <= bottom and
     * stores it in the last slot; needs a non-empty blockSelectRectList, as size - 1 is -1 on an
     * empty list.
     */
    fun updateLastSelectRect(rect: RectF) {
        val x = if (startPoint.x > endPoint.x) Pair(startPoint.x, endPoint.x) else Pair(endPoint.x, startPoint.x)
        val y = if (startPoint.y > endPoint.y) Pair(startPoint.y, endPoint.y) else Pair(endPoint.y, startPoint.y)
        rect.left = x.second
        rect.top = y.second
        rect.right = x.first
        rect.bottom = y.first

        blockSelectRectList[blockSelectRectList.size - 1] = rect
    }


    override fun onDraw(canvas: Canvas) {
        blockPaint.alpha = blockAlpha

        // With height 960, blockSize 5, width 480 and a 20px label column, rows are 40px tall with
        // 12 columns per hour, each about 38.3px wide.
        val blockHeight = height / 24f//一个格子的高度
        val hSize = 60 / blockSize//blockSize分钟一个间隔
        val blockWidth = (width - textWidth) / hSize//一个间隔的宽度
        // Label column background; the 100px corner radius rounds its ends fully.
        canvas.drawRoundRect(0f, 0f, textWidth - dp1, height.toFloat(), 100f, 100f, textBgPaint)

        // Sort the drag corners so the selection does not depend on drag direction.
        val x = if (startPoint.x > endPoint.x) Pair(startPoint.x, endPoint.x) else Pair(endPoint.x, startPoint.x)
        val y = if (startPoint.y > endPoint.y) Pair(startPoint.y, endPoint.y) else Pair(endPoint.y, startPoint.y)
        val right = x.first
        val left = x.second
        val bottom = y.first
        val top = y.second
        selectRect.left = left
        selectRect.top = top
        selectRect.right = right
        selectRect.bottom = bottom

        if (!rectSelect) {
            // Line selection works like text selection: press point to row end, whole rows
            // between, then row start to release point; the upper point supplies strip 0's left
            // edge.
            if (startPoint.y < endPoint.y) {
                sortSelectArr[0].left = startPoint.x
                sortSelectArr[0].top = top
                sortSelectArr[0].right = width.toFloat()
                // Strips 0 and 2 are only 1px tall, so each touches cells in one row only.
                sortSelectArr[0].bottom = top + 1

                sortSelectArr[1].left = textWidth
                sortSelectArr[1].top = top + blockHeight
                sortSelectArr[1].right = width.toFloat()
                sortSelectArr[1].bottom = bottom - blockHeight + 1

                sortSelectArr[2].left = textWidth
                sortSelectArr[2].top = bottom - 1
                sortSelectArr[2].right = endPoint.x
                sortSelectArr[2].bottom = bottom
            } else {
                sortSelectArr[0].left = endPoint.x
                sortSelectArr[0].top = top
                sortSelectArr[0].right = width.toFloat()
                sortSelectArr[0].bottom = top + 1

                sortSelectArr[1].left = textWidth
                sortSelectArr[1].top = top + blockHeight
                sortSelectArr[1].right = width.toFloat()
                sortSelectArr[1].bottom = bottom - blockHeight + 1

                sortSelectArr[2].left = textWidth
                sortSelectArr[2].top = bottom - 1
                sortSelectArr[2].right = startPoint.x
                sortSelectArr[2].bottom = bottom
            }
            //如果仅仅2个矩形就不绘制中间的矩形
            if (sortSelectArr[2].top < sortSelectArr[0].top && sortSelectArr[2].bottom > sortSelectArr[0].top) sortSelectArr[1] = RectF()

            //如果仅仅1个矩形就不绘制中间的矩形
            val pair = sortSelectArr[0].top - sortSelectArr[0].top % blockHeight
            val pair1 = pair + blockHeight
            if (sortSelectArr[2].top in pair..pair1) {//在一个矩形框内就指绘制一个就可以了
                sortSelectArr[0].left = left
                sortSelectArr[0].right = right

                sortSelectArr[1] = RectF()
                sortSelectArr[2] = RectF()
            }
        }

        // Event pieces are scaled across the whole grid width, not snapped to columns.
        val maxBlockWidth = width - textWidth
        // Selection state is rebuilt from scratch on each draw.
        selectTime.clear()
        DateUtils.toDate(System.currentTimeMillis())
        selectStartTime = -1L
        selectEndTime = -1L
        val textRect = RectF()
        var typeText = ""
        // j runs 1..24 so bottom is j rows down; time is the hour shown in this row.
        for (j in 1..24) {
            val time = j - 1
            val np = time.toString()
            val bottom = j * blockHeight
            val top = bottom - blockHeight
            canvas.drawText(np, textWidth / 2 - 2, bottom - blockHeight / 3, textTimePaint)

            // 绘制没记录的格子
            blockPaint.color = blockUnSelectColor
            // i runs to hSize inclusive, so one extra cell is drawn starting at the right edge of
            // the grid.
            for (i in 0..hSize) {
                blockRect.left = blockWidth * i + textWidth
                blockRect.top = top
                blockRect.right = blockWidth * i + blockWidth - 1 + textWidth
                blockRect.bottom = bottom - 1//留一个像素的间隙
                canvas.drawRoundRect(blockRect, blockRadius, blockRadius, blockPaint)
            }
            val eventItemList = time24Map[time]
            eventItemList?.forEach {
                // 一个小时 60分钟
                val timeW = DateUtils.HOUR_MILLIS.toFloat()
                // 一个事件开始分钟
                val start = (it.first % timeW) / timeW * maxBlockWidth
                val timeOffset = time * blockHeight
                // 一个事件结束分钟
                // 如果结束时间正好是整点，并且开始和结束时间不相同就用一整个小时来算，不然就用这个时间点的分钟数
                val end = (if (it.second % timeW == 0f && it.first != it.second) timeW else (it.second % timeW)) / timeW * maxBlockWidth
                val log = "---> timeRect rect: $start $timeOffset $end ${timeOffset + blockHeight}"
                Logger2.log(log)
                Logger2.log("---> timeRect: ${it.first} ${it.second}  $maxBlockWidth")
                Logger2.log("测试1 -------> $j  ${DateUtils.formatDuration(it.first, false)} - ${DateUtils.formatDuration(it.second, false)}   $start -- $end")
                // Pieces whose type id has no entry in eventTypeMap are skipped without drawing.
                val type = dataManager.eventTypeMap.get(it.third) ?: return@forEach
                blockPaint.color = ColorUtils.parseColor(type.colorArgb)
                canvas.drawRoundRect(
                        start + textWidth,
                        timeOffset,
                        end + textWidth - 2,
                        timeOffset + blockHeight - 1,
                        timeRadius,
                        timeRadius,
                        blockPaint)

                // 绘制字
                if (typeText != type.title) {
                    val text = type.title.toString()
                    val measureText = textTypePaint.measureText(text)
                    val left = start + textWidth + ColorUtils.spToPx(4)
                    textRect.left = left
                    textRect.top = timeOffset
                    textRect.right = left + measureText
                    textRect.bottom = timeOffset + blockHeight - 1
                    // Text is drawn only when the piece is wider than the text plus a 4sp margin.
                    if (end - start > textRect.width() + ColorUtils.spToPx(4)) {
                        AppUtils.drawTextInRect(textTypePaint, text, textRect, canvas, textTypePaint.textSize)
                    }
                    typeText = type.title
                }
            }

            // Selection shading is painted after the events so it lies over them.
            blockPaint.color = blockSelectedColor
            blockPaint.style = Paint.Style.FILL
            for (i in 0..hSize) {
                blockRect.left = blockWidth * i + textWidth
                blockRect.top = top
                blockRect.right = blockWidth * i + blockWidth - 1 + textWidth
                blockRect.bottom = bottom - 1  //留一个像素的间隙
                // A cell counts as selected when it intersects the rect in rectSelect mode, or any
                // of the three strips otherwise.
                if (if (rectSelect) {
                            blockSelectRectList.any {
                                blockRect rectsIntersect (it)
                            }
                        } else sortSelectArr[0] rectsIntersect blockRect || sortSelectArr[1] rectsIntersect blockRect || sortSelectArr[2] rectsIntersect blockRect) {
                    // Cells are scanned hour by hour, left to right, so the first hit sets the
                    // start and the last the end: hour 9, column 3, blockSize 5 starts at 9:15;
                    // the cell at index hSize sets no end.
                    if (selectStartTime == -1L) selectStartTime = time * DateUtils.HOUR_MILLIS + (i * blockSize * DateUtils.MINUTE_MILLIS)
                    if (i != hSize) selectEndTime = time * DateUtils.HOUR_MILLIS + ((i + 1) * blockSize * DateUtils.MINUTE_MILLIS)
                    canvas.drawRoundRect(blockRect, blockRadius, blockRadius, blockPaint)

                    if (isUp && i != hSize) {
                        val startTime = time * DateUtils.HOUR_MILLIS + (i * blockSize * DateUtils.MINUTE_MILLIS)
                        val endTime = time * DateUtils.HOUR_MILLIS + ((i + 1) * blockSize * DateUtils.MINUTE_MILLIS)
                        selectTime.add(Pair(startTime, endTime))
                        Logger2.log("测试2 ------->  ${DateUtils.formatDuration(startTime, false)}  ${DateUtils.formatDuration(endTime, false)}")
                    }
                }
            }
        }
        Logger2.log("测试6 ------->  ${selectStartTime}  ${selectEndTime}")

        val result = when {
            selectStartTime != -1L || selectEndTime != -1L -> {
                // The last column of hour 23 ends at 24:00; anything beyond one day is clamped to
                // it.
                if (selectEndTime > DateUtils.DAY_MILLIS) selectEndTime = DateUtils.DAY_MILLIS
                // Duration is end minus start, so columns 2 and 3 in hours 9 and 10 report
                // 9:10-10:20, 70 minutes, though only four 5-minute cells are shaded.
                selectEndTime - selectStartTime to DateUtils.formatTimeOfDay(selectStartTime) + "-" + DateUtils.formatTimeOfDay(selectEndTime)
            }
            else -> 0L to "未选择"
        }
        selectListener?.invoke(result.first, result.second)

    }

    /**
     * RectF.intersects needs strict overlap, so rects that only share an edge do not count.
     */
    infix fun RectF.rectsIntersect(rectF: RectF) = intersects(rectF.left, rectF.top, rectF.right, rectF.bottom)


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (editMode) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press while a selection exists clears it and returns false, so the rest of
                    // this gesture is not delivered; the next press starts a new selection.
                    if (startPoint.x != -10f) {
                        reset()
                        return false
                    } else isUp = false
                    Logger2.log("落 : (${event.x} - ${event.y})")
                    startPoint.x = event.x
                    startPoint.y = event.y
                    endPoint.x = event.x
                    endPoint.y = event.y
                    if (rectSelect) {
                        // Start a zero-size rect at the press point; moves and the release resize
                        // it.
                        blockSelectRectList.add(RectF(startPoint.x, startPoint.y, startPoint.x, startPoint.y))
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    isUp = false
                    Logger2.log("移 : (${event.x} - ${event.y})")
                    endPoint.x = event.x
                    endPoint.y = event.y
                    if (rectSelect) {
                        // These edge writes are replaced at once by updateLastSelectRect, which
                        // rebuilds the rect from the sorted drag points.
                        blockSelectRectList.last().right = event.x
                        blockSelectRectList.last().bottom = event.y
                        updateLastSelectRect(blockSelectRectList.last())
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Marks the drag finished so the next draw also fills selectTime.
                    isUp = true
                    Logger2.log("起 : (${event.x} - ${event.y})")
                    endPoint.x = event.x
                    endPoint.y = event.y
                    if (rectSelect) {
                        blockSelectRectList.last().right = event.x
                        blockSelectRectList.last().bottom = event.y
                        updateLastSelectRect(blockSelectRectList.last())
                    }
                }
            }
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Outside edit mode only readPoint follows the finger; release puts it back to
                    // the -10 sentinel.
                    readPoint.x = event.x

                    readPoint.y = event.y
                }
                MotionEvent.ACTION_MOVE -> {

                    readPoint.x = event.x

                    readPoint.y = event.y
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    readPoint.x = -10f

                    readPoint.y = -10f
                }
            }

        }

        // Every event is consumed and redraws; selection values are derived only in onDraw.
        postInvalidate()
        return true
    }

    /**
     * Clears both selection modes and restores the sentinels; isUp and the derived times stay
     * until the next draw recomputes them.
     */
    fun reset() {
        selectRect = RectF()
        blockSelectRectList.clear()
        startPoint.x = -10f
        startPoint.y = -10f
        endPoint.x = -10f
        endPoint.y = -10f
        sortSelectArr[0] = RectF()
        sortSelectArr[1] = RectF()
        sortSelectArr[2] = RectF()
        postInvalidate()
    }

}

/** Cuts a span of milliseconds of the day at hour boundaries, keyed by hour of day. */
internal fun splitByHour(span: Pair<Long, Long>): Map<Int, Pair<Long, Long>> {
    val map = LinkedHashMap<Int, Pair<Long, Long>>()
    // Start at the hour holding the span start; 9:40-11:15 yields 9 -> 9:40-10:00, 10 ->
    // 10:00-11:00 and 11 -> 11:00-11:15.
    var hour = (span.first / DateUtils.HOUR_MILLIS).toInt()
    // An hour is kept only if it begins before the span end, so a span ending at 10:00 gets no
    // hour-10 entry and a zero-length span on the hour gives an empty map.
    while (hour * DateUtils.HOUR_MILLIS < span.second) {
        map[hour] = Pair(maxOf(span.first, hour * DateUtils.HOUR_MILLIS), minOf(span.second, (hour + 1) * DateUtils.HOUR_MILLIS))
        hour++
    }
    return map
}
