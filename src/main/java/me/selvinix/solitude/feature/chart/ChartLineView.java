/*
 * Builds one chart card by inflating item_chart_line into itself, then configuring the TLineChart,
 * its two axes and the hidden marker card in the constructor. The x labels come from a
 * ChartLineXFormatter, and touch selections go to a LineChartMarkerListener. Both are given this
 * view, and its public fields and getters are what it offers them: the host activity, the shared
 * ChartManager, the marker adapter and the marker date text. Child views are looked up through
 * findCachedView, which caches each hit by id.
 */
package me.selvinix.solitude.feature.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.LinkedHashMap;

import app.chart.ChartLineXFormatter;
import app.chart.LineChartMarkerListener;
import app.click2.ClickDispatcher;
import app.manager.ChartManager;
import app.model.EventTypeItem;
import app.ui.BaseActivity;
import app.util.DateUtils;

import kotlin.Pair;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.TLineChart;

import ui.ViewUtils;
import util.ColorUtils;

/**
 * Line chart card of the chart page: time per day (or per month for a year) for each event type.
 * Touching the chart shows a marker card listing the types at that point, largest first.
 */
public final class ChartLineView extends ConstraintLayout {
    public final BaseActivity activity;
    /**
     * Taken from the ChartManager holder once, when the view is built; getChartDataManager hands
     * out this same reference.
     */
    public ChartManager chartDataManager = ChartManager.holder.getInstance();
    /**
     * The adapter is created as a field initializer, so it already exists when the constructor
     * body attaches it to the marker list.
     */
    public final LineChartMarkerAdapter lineChartMarkerAdapter = new LineChartMarkerAdapter();
    public final TextView tvLineChartMarkerDate;
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public ChartLineView(Context context) {
        // Mask 6 has bit 2 set, so attrs is dropped; it is null here anyway.
        this(context, null, 6);
    }

    public ChartLineView(Context context, AttributeSet attrs) {
        // Mask 4 has bit 2 clear, so the given attrs reach the superclass.
        this(context, attrs, 4);
    }

    // bit 2 of mask drops attrs; the context must be a BaseActivity
    public ChartLineView(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        // The cast throws ClassCastException for any context that is not a BaseActivity, such as
        // an application context.
        activity = (BaseActivity) context;
        // attachToRoot is true, so the layout's views become children of this view. Every
        // findCachedView call below depends on this having run first.
        LayoutInflater.from(activity).inflate(R.layout.item_chart_line, this, true);
        tvLineChartMarkerDate = (TextView) findCachedView(R.id.tv_line_chart_marker_date);
        RecyclerView markerList = (RecyclerView) findCachedView(R.id.rv_line_chart_marker);
        markerList.setLayoutManager(new LinearLayoutManager(activity));
        markerList.setAdapter(lineChartMarkerAdapter);
        // The marker card starts out gone.
        ViewUtils.setGone(findCachedView(R.id.marker_card), true);

        TLineChart chart = (TLineChart) findCachedView(R.id.line_chart);
        // The extra offsets are left, top, right and bottom; the bottom one is three times the
        // others.
        chart.setExtraOffsets(5.0F, 5.0F, 5.0F, 15.0F);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        // With scaling and pinch zoom off, a touch on the chart can only select a value.
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // An empty no-data text means an empty chart draws no message.
        chart.setNoDataText("");

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(8.0F);
        xAxis.setTextColor(ContextCompat.getColor(activity, R.color.black_3));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps x labels one whole step apart, so fractional x values get no labels.
        xAxis.setGranularity(1.0F);
        xAxis.setValueFormatter(new ChartLineXFormatter(this));

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisMinimum(0.0F);
        // Passing true forces exactly four labels, spread evenly from the minimum of 0 to the axis
        // maximum.
        yAxis.setLabelCount(4, true);
        yAxis.setTextSize(8.0F);
        yAxis.setTextColor(ContextCompat.getColor(activity, R.color.black_3));
        // Dashes are 10 long with gaps of 5, starting at phase 0.
        yAxis.enableGridDashedLine(10.0F, 5.0F, 0.0F);
        yAxis.setGridColor(ColorUtils.getColor(R.color.high_light_color_t5));

        chart.setOnChartValueSelectedListener(new LineChartMarkerListener(this));
        findCachedView(R.id.line_chart_toolbar).setOnClickListener(new ClickDispatcher(10, this));
    }

    public final ChartManager getChartDataManager() {
        return chartDataManager;
    }

    public final BaseActivity getContext_() {
        return activity;
    }

    /**
     * findViewById with a cache; a miss is not cached.
     */
    public final View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A miss is not stored, so a later call for the same id runs findViewById again.
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Same lookup as findCachedView, under a second name.
     */
    public final View findViewCached(int id) {
        return findCachedView(id);
    }

    /**
     * Rows of the marker card: type colour, title, time and share of total.
     */
    public static final class LineChartMarkerAdapter extends BaseQuickAdapter<Pair<EventTypeItem, Long>, BaseViewHolder> {
        /** Sum of the rows' times, for the shares. */
        public long total;

        public LineChartMarkerAdapter() {
            // The rows come from the adapter's data list; convert fills one row per Pair.
            super(R.layout.item_line_chart_marker, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, Pair<EventTypeItem, Long> item) {
            EventTypeItem type = item.getFirst();
            long time = item.getSecond();
            holder.getView(R.id.view_point).getBackground().setTint(ColorUtils.parseColor(type.getColorArgb()));
            holder.setText(R.id.tv_name, type.getTitle());
            // The caller must set total before rows bind. For example, a time of 1,800,000 with a
            // total of 7,200,000 shows "  25%". A total of 0 or less shows no share, which avoids
            // dividing by zero.
            String share = total > 0 ? "  " + Math.round(time * 100.0 / total) + "%" : "";
            holder.setText(R.id.tv_duration, DateUtils.formatDuration(time) + share);
        }
    }
}
