/*
 * Draws one half-day of recorded events as a pie chart, with a bar chart below it. refreshChart
 * resolves the day from dayOffset, queries events in the morning or afternoon window chosen by am,
 * and turns them into alternating gap and event slices whose colours are collected in step with
 * the entries. The constructor configures both charts, draws the current offset (dayOffset starts
 * at 0), and wires up the toolbar and the am switch. setAm only stores the flag, so refreshChart
 * must run afterwards for the pie to change.
 */
package me.selvinix.solitude.feature.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ClickListener;

import app.chart.CheckChangeListener;
import app.chart.EventDailyAxisFormatter;
import app.formatter.PieValueFormatter;

import collections.ArrayUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import androidx.core.content.ContextCompat;

import app.date.DateFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

import app.manager.DataManager;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.TBarChart;
import me.selvinix.solitude.widget.TPieChart;

import app.model.Event;
import app.model.EventTypeItem;

import kotlin.ranges.IntRange;

import util.ColorUtils;
import app.util.DateUtils;
import kotlin.collections.CollectionsKt;

/**
 * Desc: 饼图折叠扁item
 */
public final class EventChartDailyView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public final DataManager dataManager = DataManager.holder.getInstance();

    /**
     * Colour of the slices for untracked time between events inside the window.
     */
    public final int noRecordColor;
    /**
     * Colour of the slice from the last event to the window's end, loaded from the transparent
     * colour resource.
     */
    public final int remainColor;

    /**
     * Day offset passed to DateUtils.getDayRange. refreshChart overwrites it on each call.
     */
    public int dayOffset;

    /**
     * true selects the window from the day's start to the twelve-hour mark; false selects the
     * window from that mark to the day's end.
     */
    public boolean am = true;

    public EventChartDailyView(Context context_) {
        super(context_, null, DEFAULT_VALUE);

        // Both colours are resolved once here and reused on every refreshChart call.
        noRecordColor = ContextCompat.getColor(context_, R.color.gray_607D8B);
        remainColor = ContextCompat.getColor(context_, R.color.transparent);

        LayoutInflater.from(context_).inflate(R.layout.item_chart_daily, this, true);

        ((TPieChart) findCachedViewById(R.id.pie_chart)).getLegend().setEnabled(false);

        {
            ((TPieChart) findCachedViewById(R.id.pie_chart)).getDescription().setEnabled(false);
            ((TPieChart) findCachedViewById(R.id.pie_chart)).setDrawCenterText(false);
            ((TPieChart) findCachedViewById(R.id.pie_chart)).setDrawHoleEnabled(false);
            ((TPieChart) findCachedViewById(R.id.pie_chart)).setRotationEnabled(false);

            //预留位置
            ((TPieChart) findCachedViewById(R.id.pie_chart)).setExtraOffsets(0, 15.3f, 0, 15.3f);
        }


        {
            ((TBarChart) findCachedViewById(R.id.bar_chart)).setExtraOffsets(5f, 5f, 5f, 0f);//设置图表外边距


            ((TBarChart) findCachedViewById(R.id.bar_chart)).getDescription().setEnabled(false);
            ((TBarChart) findCachedViewById(R.id.bar_chart)).getLegend().setEnabled(false);

            ((TBarChart) findCachedViewById(R.id.bar_chart)).setMaxVisibleValueCount(40);
            ((TBarChart) findCachedViewById(R.id.bar_chart)).setPinchZoom(false);                      // scaling x and y independently
            ((TBarChart) findCachedViewById(R.id.bar_chart)).setDrawGridBackground(false);
            ((TBarChart) findCachedViewById(R.id.bar_chart)).setDrawBarShadow(false);                  // set "false" if only val are displayed and you want better performance
            ((TBarChart) findCachedViewById(R.id.bar_chart)).setDrawValueAboveBar(false);// "每个柱子是否在上方显示值"

            ((TBarChart) findCachedViewById(R.id.bar_chart)).setHighlightFullBarEnabled(false);

            //值轴
            ((TBarChart) findCachedViewById(R.id.bar_chart)).getAxisRight().setEnabled(false);

            ((TBarChart) findCachedViewById(R.id.bar_chart)).setScaleEnabled(false);

            ((TBarChart) findCachedViewById(R.id.bar_chart)).setNoDataText("");

            //分类轴
            XAxis xAxis = ((TBarChart) findCachedViewById(R.id.bar_chart)).getXAxis();
            xAxis.setTextSize(8f);
            xAxis.setTextColor(ColorUtils.getColor(R.color.black_9));
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setValueFormatter(new EventDailyAxisFormatter(this));

            //y轴 值轴
            ((TBarChart) findCachedViewById(R.id.bar_chart)).getAxisLeft().setEnabled(false);


        }

        //初始化
        refreshChart(this.dayOffset);

        ((LinearLayout) findCachedViewById(R.id.pie_chart_toolbar)).setOnClickListener(new ClickListener(10, this));

        ((Switch) findCachedViewById(R.id.switch_am)).setOnCheckedChangeListener(new CheckChangeListener(0, this));

    }

    /**
     * Example with am true and events 02:00–03:00 and 03:00–05:00: the slices are a 2 h gap, the 1
     * h event, no slice for the zero gap, the 2 h event, then a 7 h trailing slice up to 12:00.
     * Each event is clipped to the window first, so an event that crosses the twelve-hour mark
     * counts only the part inside the window.
     */
    public final void refreshChart(int offsetDay) {
        this.dayOffset = offsetDay;
        Pair<Long, Long> dayRange = DateUtils.getDayRange(offsetDay);
        long dayStart = dayRange.getFirst();
        long dayEnd = dayRange.getSecond();

        final long amStart = dayStart;
        // amEnd and pmStart share the same twelve-hour mark, so the two windows meet with no
        // overlap and no gap.
        final long amEnd = dayStart + 12 * DateUtils.HOUR_MILLIS; //  中间停止点
        final long pmStart = dayStart + 12 * DateUtils.HOUR_MILLIS; //  中间停止点
        final long pmEnd = dayEnd;

        final long todayEnd = DateUtils.now(); //  今日时间限制点

        final List<Integer> colorList = new ArrayList<>();
        final List<PieEntry> entryList = new ArrayList<>();


        {
            long queryStart = am ? amStart : pmStart;
            long queryEnd = am ? amEnd : pmEnd;

            // Holds the end of the last clipped event; each gap is measured from here, starting at
            // the window's start.
            long lastEighteenEnd = queryStart;
            for (Event e : ArrayUtils.queryEvents(queryStart, queryEnd, true)) {
                // An event whose clipped range is null is skipped entirely and does not move
                // lastEighteenEnd.
                Pair<Long, Long> range = ArrayUtils.clipToRange(e, queryStart, queryEnd);
                if (range != null) {
                    // readable time span of the clipped event
                    String l = DateUtils.format(range.getFirst(), DateFormatter.INSTANCE.chineseDateTime()) + " -- " + DateUtils
                            .format(range.getSecond(), DateFormatter.INSTANCE.chineseDateTime());

                    long start = range.getFirst();
                    long end = range.getSecond();

                    long tempSpace = start - lastEighteenEnd;
                    // Gaps of one second or less add no slice, so events that meet leave no
                    // hairline wedge.
                    if (tempSpace > 1000) {
                        colorList.add(noRecordColor);
                        entryList.add(new PieEntry(tempSpace));
                    }

                    // If the type id has no entry in eventTypeMap, no slice is added, yet
                    // lastEighteenEnd still moves past the event; its time is dropped from the pie
                    // rather than counted as a gap.
                    EventTypeItem type = dataManager.eventTypeMap.get(e.getTypeId());
                    if (type != null) {
                        colorList.add(ColorUtils.parseColor(type.getColorArgb()));
                        entryList.add(new PieEntry(end - start));
                    }

                    lastEighteenEnd = range.getSecond();
                }
            }
            // Time left after the last event; with no events at all, this is the whole window in
            // remainColor.
            long tspace = queryEnd - lastEighteenEnd;
            if (tspace > 1000) { //此行代表空闲时间
                colorList.add(remainColor);
                entryList.add(new PieEntry(tspace));
            }
        }


        ((TPieChart) findCachedViewById(R.id.pie_chart)).highlightValue(null);
        ((TPieChart) findCachedViewById(R.id.pie_chart)).setData(new PieData(new PieDataSet(entryList, "") {{
            // colorList and entryList grew together one pair at a time, so colour i belongs to
            // slice i.
            setColors(colorList);
            setValueFormatter(new PieValueFormatter());
        }}) {{
            setDrawValues(true);
        }});
        ((TPieChart) findCachedViewById(R.id.pie_chart)).invalidate();


        BarData barData = new BarData();
        {


            {
                List<BarEntry> groupList = new ArrayList<BarEntry>();
                BarEntry g1R1 = new BarEntry(1f, new float[]{1, 2});
                groupList.add(g1R1);
            }

            // IntRange is inclusive, so this makes 101 single-entry data sets at x 0 to 100, each
            // a stacked bar of values 1 and 2 with red and blue segments.
            for (int i : new IntRange(0, 100)) {
                BarDataSet set1 = new BarDataSet(CollectionsKt.mutableListOf(new BarEntry(i * 1f, new float[]{1f, 2f})), "");
                set1.setColors(CollectionsKt.listOf(ContextCompat.getColor(getContext(), R.color.red_ff6868),
                        ContextCompat.getColor(getContext(), R.color.blue_205FEC)));
                set1.setDrawIcons(false);

                barData.addDataSet(set1);
            }

        }


        // One x label is requested per data set, here 101; passing false lets the library adjust
        // the exact count.
        int xCount = barData.getDataSets().size();
        // Bar width is in x-axis units, leaving 0.45 of each unit as space between neighbouring
        // bars.
        barData.setBarWidth(0.55f);
        ((TBarChart) findCachedViewById(R.id.bar_chart)).setData(barData);
        //重新设置 最大值
        ((TBarChart) findCachedViewById(R.id.bar_chart)).getAxisLeft().setAxisMaximum(2.0f);//设置y轴的值范围
        ((TBarChart) findCachedViewById(R.id.bar_chart)).getAxisLeft().setAxisMinimum(0.0f);
        ((TBarChart) findCachedViewById(R.id.bar_chart)).getXAxis().setLabelCount(xCount, false);
        ((TBarChart) findCachedViewById(R.id.bar_chart)).invalidate();

    }


    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final int getNoRecordColor() {
        return this.noRecordColor;
    }

    public final int getRemainColor() {
        return this.remainColor;
    }

    public final int getDayOffset() {
        return this.dayOffset;
    }

    /**
     * Stores the offset without redrawing; refreshChart(offset) both stores the offset and
     * redraws.
     */
    public final void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    /**
     * Returns 0 whatever the day offset is.
     */
    public final int getOffsetWeek() {
        return 0;
    }

    public final void setAm(boolean am) {
        this.am = am;
    }

    /**
     * Only non-null results are cached, so an id missing from the layout is looked up again on
     * every call.
     */
    public final View findCachedViewById(int id) {
        Integer key = id;
        View view = viewCache.get(key);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(key, view);
            }
        }
        return view;
    }
}
