/*
 * Robolectric tests for the statistics page, analysis cards and summaries: each test writes
 * categories, tags and events straight into the database helpers, calls loadData so DataManager
 * picks them up, then opens the page and compares what its charts and lists received. The local
 * server is started once for the class on the port named by the solitude.api property. openStats
 * builds a MainActivity, switches to the stats tab and keeps the activity in the static main,
 * which settle, openRow and the activity-start checks read afterwards, so openStats must come
 * before them. Background loading is waited for by polling with waitFor: real sleeps plus looper
 * idles, up to a limit, after which the assertion that follows reports any failure. Pie slices are
 * read back through the data set's own formatter as title=percent, so the checks see the labels
 * the chart shows.
 */
package me.selvinix.solitude;

import static me.selvinix.solitude.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chart.StatsPageView;
import app.manager.DataManager;
import app.manager.DataManagerInitKt;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import app.util.DateUtils;
import me.selvinix.solitude.data.db.AnalysisDBHelper;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTagDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.data.db.SummaryDBHelper;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import me.selvinix.solitude.feature.chart.ChartDetailActivity;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.summary.SummaryActivity;
import me.selvinix.solitude.widget.TBarChart;
import me.selvinix.solitude.widget.TPieChart;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import server.SolitudeServer;

/** Statistics, analysis cards and summaries: what the test saves reaches the charts and lists. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long H = 3_600_000L;

    @BeforeClass
    public static void startServer() throws IOException {
        // The port is taken from the solitude.api URL, so that property must hold a URL with an
        // explicit port before this class runs.
        SolitudeServer.start(URI.create(System.getProperty("solitude.api")).getPort());
    }

    @AfterClass
    public static void stopServer() {
        SolitudeServer.stop();
    }

    private static void type(String id, String title, String color) {
        // A category is saved under a fixed local id, which the events and analysis bindings refer
        // to.
        EventTypeItem type = new EventTypeItem();
        type.setLocalId(id);
        type.setTitle(title);
        type.setColorArgb(color);
        EventTypeDBHelper.INSTANCE.save(type, false);
    }

    private static void tag(String id, String name) {
        // A tag is saved under a fixed local id; an event lists such ids, joined by commas, in its
        // tags field.
        EventType tag = new EventType();
        tag.setLocalId(id);
        tag.setName(name);
        tag.setColorArgb("#ff33aa66");
        EventTagDBHelper.INSTANCE.save(tag, false);
    }

    /** An event of the type on the day dayOffset days from today, from hour to hour. */
    private static void event(String typeId, int dayOffset, double from, double to, String remark) {
        event(typeId, dayOffset, from, to, remark, "");
    }

    private static void event(String typeId, int dayOffset, double from, double to, String remark, String tags) {
        // Start and end are offsets in hours from the start of that day; 9.5 becomes 9.5 × H =
        // 34,200,000 ms, and the cast drops any fraction of a millisecond.
        long day = DateUtils.getDayRange(dayOffset).getFirst();
        Event event = new Event();
        event.setTypeId(typeId);
        event.setStartTime(day + (long) (from * H));
        event.setEndTime(day + (long) (to * H));
        event.setRemark(remark);
        event.setTags(tags);
        EventDBHelper.INSTANCE.save(event, false);
    }

    /**
     * Rebuilds DataManager's data from the database, so it must run after the rows are saved and
     * before a screen that reads them is opened.
     */
    private static void loadData() {
        DataManagerInitKt.initDataManager(DataManager.holder.getInstance());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms, about 20 seconds; the loop ends quietly on timeout and
        // leaves the failure to the caller's assertion.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs any work posted after the last check.
        ShadowLooper.idleMainLooper();
    }

    private static MainActivity main;

    private static StatsPageView openStats() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Nav bar entry 2 is the statistics tab.
        click(activity.getNavBars().get(2));
        main = activity;
        return activity.findChartView();
    }

    /** Waits until the page's reload has handed its data over (it hides the loading dialog then). */
    private static void settle() throws InterruptedException {
        waitFor(() -> main.loadingDialog == null);
    }

    /** Taps the day arrows, one reload at a time, until the page shows the day dayOffset days from today. */
    private static void showDay(StatsPageView page, int dayOffset) throws InterruptedException {
        settle();
        // Each arrow tap moves the page one day and starts a reload; settling after each tap keeps
        // one reload from running over the next.
        while (page.chartDataManager.dayOffset != dayOffset) {
            click(page.findViewById(page.chartDataManager.dayOffset > dayOffset ? R.id.iv_arrow_left : R.id.iv_arrow_right));
            settle();
        }
    }

    /** The filter panel's two switches (kept by the chart manager) leave out the unrecorded and remaining time. */
    private static void hideGaps(StatsPageView page) throws InterruptedException {
        settle();
        click(page.findViewById(R.id.iv_filter));
        View filter = page.findViewById(R.id.filter_view);
        // Each switch flips on a tap, so it is tapped only while on; calling hideGaps again leaves
        // both off.
        if (page.chartDataManager.showNoRecord) click(filter.findViewById(R.id.tv_no_record));
        if (page.chartDataManager.showRemind) click(filter.findViewById(R.id.tv_remind));
        click(filter.findViewById(R.id.tv_ok));
        settle();
    }

    /** "title=percent" of each slice the category pie was handed. */
    private static List<String> slices(View pieView) {
        PieData data = ((TPieChart) pieView.findViewById(R.id.pie_chart)).getData();
        List<String> slices = new ArrayList<>();
        // A pie that has received no data yet gives an empty list, so polling on the slice count
        // is possible before loading ends.
        if (data == null) return slices;
        PieDataSet set = data.getDataSets().get(0);
        for (PieEntry entry : set.getEntries()) {
            // The formatter puts the title and the percent on two lines; turning the newline into
            // "=" gives entries such as "学习=66.67%".
            slices.add(set.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, null).replace('\n', '='));
        }
        return slices;
    }

    @Test
    public void categoryTotalsFollowTheChosenDayAndAnEmptyDayShowsTheEmptyState() throws Exception {
        signIn(false);
        type("study", "学习", "#ff3366ff");
        type("sport", "运动", "#ffff6633");
        event("study", -1, 10, 12, "");
        event("sport", -1, 13, 14, "");
        event("sport", -2, 9, 9.5, "");
        loadData();
        StatsPageView page = openStats();

        // With the unrecorded and remaining time hidden, the slices hold only recorded events and
        // add up to 100%.
        hideGaps(page);
        View empty = page.findViewById(R.id.fl_empty);
        showDay(page, 0);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("today has no events", View.VISIBLE, empty.getVisibility());

        showDay(page, -1);
        // Day -1 holds 2 h of study and 1 h of sport: 2/3 gives 66.67% and 1/3 gives 33.33%, out
        // of a total of 3 h.
        waitFor(() -> slices(page.chartPie).size() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(List.of("学习=66.67%", "运动=33.33%"), slices(page.chartPie));
        assertEquals(3 * H, page.chartDataManager.totalTime);
        assertEquals(DateUtils.formatDuration(3 * H, false),
                ((TextView) page.chartPie.findViewById(R.id.tv_pie_duration)).getText().toString());

        showDay(page, -2);
        waitFor(() -> slices(page.chartPie).size() == 1);
        // Day -2 holds only the half hour of sport, so one slice of 100% and a total of H / 2.
        assertEquals(List.of("运动=100%"), slices(page.chartPie));
        assertEquals(H / 2, page.chartDataManager.totalTime);
    }

    /** The dialog last shown over the activity (DialogBuilder adds it as the decor view's last child). */
    @Test
    public void tagTotalsCountAnEventUnderEachOfItsTags() throws Exception {
        signIn(false);
        type("study", "学习", "#ff3366ff");
        tag("focus", "专注");
        tag("outdoor", "户外");
        event("study", -1, 10, 12, "", "focus");
        event("study", -1, 13, 14, "", "focus,outdoor");
        loadData();
        StatsPageView page = openStats();
        click(page.findViewById(R.id.tv_tag));
        showDay(page, -1);
        waitFor(() -> slices(page.tagPieView).size() == 2);
        assertEquals(List.of("专注=75%", "户外=25%"), slices(page.tagPieView));
        assertEquals(4 * H, page.chartDataManager.tagTotalTime);
    }

    /** Lays the view out (480 x 2000 px) and counts its text views that show exactly text. */
    private static int laidOut(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        return shown(root, text);
    }

    /** The text views under root that show exactly text. */
    private static int shown(View root, String text) {
        // Any TextView counts, EditTexts and buttons included; a text view's text is compared
        // whole, not searched.
        if (root instanceof TextView) return text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        int count = 0;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) count += shown(group.getChildAt(i), text);
        }
        return count;
    }

    @Test
    public void vipSavesAnAnalysisAndItsCardShows() throws Exception {
        signIn(true);
        type("study", "学习", "#ff3366ff");
        event("study", -1, 10, 12, "");
        loadData();
        StatsPageView page = openStats();
        click(page.findViewById(R.id.tv_analysis));
        click(page.findViewById(R.id.iv_add));
        // The stats page lives in MainActivity, so the editor's start is recorded on main's
        // shadow.
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnalysisEditActivity.class.getName(), next.getComponent().getClassName());

        AnalysisEditActivity edit = Robolectric.buildActivity(AnalysisEditActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) edit.findViewById(R.id.et_title)).setText("学习时长");
        // The category picker: tick 学习 and confirm.
        click(edit.findViewById(R.id.ll_type));
        View dialog = topDialog(edit);
        // Row 0 of the category picker is 学习, the only category saved here.
        click(row(dialog.findViewById(R.id.recycler_view), 0).findViewById(R.id.checkbox));
        click(dialog.findViewById(R.id.tv_ok));
        click(edit.findViewById(R.id.tv_submit));
        // With a title and a bound category, submitting saves the analysis and closes the editor.
        assertTrue(edit.isFinishing());
        assertEquals("学习时长", AnalysisDBHelper.INSTANCE.queryByUser().get(0).getTitle());
        // The analysis is bound by the category's local id.
        assertEquals("study", AnalysisDBHelper.INSTANCE.queryByUser().get(0).getBindId());

        RecyclerView cards = page.findViewById(R.id.recycler_view);
        // The card is bound only after the page reloads, so the list is laid out again on each
        // poll.
        waitFor(() -> laidOut(cards, "学习时长") == 1);
        assertEquals(1, laidOut(cards, "学习时长"));
    }

    @Test
    public void analysisFilterRowIsAddedOpenedAndDeleted() throws Exception {
        signIn(true);
        AnalysisEditActivity edit = Robolectric.buildActivity(AnalysisEditActivity.class).setup().get();
        // The footer adds a filter row and opens the time picker for its span.
        click(edit.footer);
        // The wheels report 02:30 as the start of the span.
        TimePickerView2 picker = topDialog(edit).findViewById(R.id.time_picker);
        picker.calendar.set(Calendar.HOUR_OF_DAY, 2);
        picker.calendar.set(Calendar.MINUTE, 30);
        // Setting the calendar and calling notifySelected reports the time as if the wheels had
        // been turned, without scrolling them.
        picker.notifySelected();
        click(topDialog(edit).findViewById(R.id.tv_ok));
        assertEquals(1, edit.getFilterAdapter().getData().size());
        // The start is kept as milliseconds from midnight: 2 × H + 30 × 60,000 = 9,000,000.
        assertEquals(2 * H + 30 * 60_000L, edit.getFilterAdapter().getData().get(0).getStartTime());
        View row = row(edit.findViewById(R.id.rv_filter), 0);
        // The row opens the filter dialog again; its delete icon removes the filter.
        click(row.findViewById(R.id.ll_container));
        View dialog = topDialog(edit);
        assertNotNull(dialog.findViewById(R.id.ll_filter_type));
        // Closing with tv_no leaves the filter unchanged, so the delete that follows works on the
        // same single row.
        click(dialog.findViewById(R.id.tv_no));
        click(row.findViewById(R.id.iv_delete));
        assertTrue(edit.getFilterAdapter().getData().isEmpty());
        // The entity keeps its filters as a JSON array, which is "[]" once the last one is gone.
        assertEquals("[]", edit.getEntity().getFilters());
    }

    @Test
    public void anAnalysisNeedsATitleAndACategory() throws Exception {
        signIn(true);
        AnalysisEditActivity edit = Robolectric.buildActivity(AnalysisEditActivity.class).setup().get();
        click(edit.findViewById(R.id.tv_submit));
        // The title is checked before the category, so an empty form reports only the missing
        // title.
        assertEquals("请输入标题", toastText());
        ((EditText) edit.findViewById(R.id.et_title)).setText("学习时长");
        click(edit.findViewById(R.id.tv_submit));
        assertEquals("请绑定一个分类", toastText());
        assertFalse(edit.isFinishing());
        // Neither failed submit saved anything.
        assertTrue(AnalysisDBHelper.INSTANCE.queryByUser().isEmpty());
    }

    @Test
    public void freeUserIsStoppedBeforeTheAnalysisEditor() throws Exception {
        signIn(false);
        StatsPageView page = openStats();
        click(page.findViewById(R.id.tv_analysis));
        click(page.findViewById(R.id.iv_add));
        // A free user gets no editor; instead a view showing 分析模块 appears over the main screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, shown(main.getWindow().getDecorView(), "分析模块"));
    }

    @Test
    public void aMorningNoteIsSavedAndListedWithEventRemarks() throws Exception {
        signIn(false);
        type("study", "学习", "#ff3366ff");
        event("study", -1, 10, 12, "读完第三章");
        loadData();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.fl_container) != null);
        EventListView2 timeline = (EventListView2) activity.getNavBars().get(0).view;
        // morningSummary is set once the timeline has loaded, and only then does a tap on the
        // morning view open the input dialog.
        waitFor(() -> timeline.morningSummary != null);
        click(timeline.morningView);
        View dialog = topDialog(activity);
        ((EditText) dialog.findViewById(R.id.et_input)).setText("早起跑步");
        click(dialog.findViewById(R.id.tv_ok));
        assertEquals("早起跑步", SummaryDBHelper.INSTANCE.queryByUser().get(0).getContent());

        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class).setup().get();
        // The count takes in the note and the event remark; the total characters are 4 for 早起跑步
        // plus 5 for 读完第三章, which gives 9.
        waitFor(() -> ((TextView) summary.findViewById(R.id.tv_hint)).getText().toString().startsWith("共有2"));
        assertEquals("共有2条数据，总字数：9", ((TextView) summary.findViewById(R.id.tv_hint)).getText().toString());
        View rows = summary.findViewById(R.id.recycler_view);
        // The hint is set before the list is handed to the adapter.
        waitFor(() -> laidOut(rows, "早起跑步") == 1);
        assertEquals(1, laidOut(rows, "早起跑步"));
        assertEquals(1, laidOut(rows, "读完第三章"));

        // The filter leaves out the event remarks.
        click(summary.findViewById(R.id.iv_filter));
        View filter = topDialog(summary);
        RecyclerView types = filter.findViewById(R.id.recycler_view);
        // The return value is ignored; the call only lays the type list out so its first view
        // holder exists.
        laidOut(types, "事件备注");
        click(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        // After this tap on the dialog's root, the list is expected to reload without event
        // remarks, so the remark disappears while the note stays.
        click(filter.findViewById(R.id.cl_root));
        waitFor(() -> laidOut(rows, "读完第三章") == 0);
        assertEquals(0, laidOut(rows, "读完第三章"));
        assertEquals(1, laidOut(rows, "早起跑步"));
    }

    /** Taps the page's list row that shows title and opens the detail screen it starts. */
    private static ChartDetailActivity openRow(StatsPageView page, String title) throws Exception {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Rows are bound only after loading, so the list is laid out again until the title shows;
        // if several rows show it, the last one is tapped.
        waitFor(() -> laidOut(list, title) > 0);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i), title) > 0) row = list.getChildAt(i);
        }
        click(row);
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChartDetailActivity.class.getName(), next.getComponent().getClassName());
        ChartDetailActivity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        // The detail header fills its count once its data has loaded, which marks the screen as
        // ready.
        waitFor(() -> ((TextView) detail.header.findViewById(R.id.tv_count)).getText().length() > 0);
        return detail;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCategoryRowAndATagRowOpenTheirDetailTotals() throws Exception {
        signIn(false);
        type("study", "学习", "#ff3366ff");
        type("sport", "运动", "#ffff6633");
        tag("focus", "专注");
        event("study", -1, 10, 12, "", "focus");
        event("sport", -1, 13, 14, "", "focus");
        event("study", -1, 15, 16, "");
        loadData();
        StatsPageView page = openStats();
        hideGaps(page);
        showDay(page, -1);
        // Day -1 has two categories, study and sport, so two records.
        waitFor(() -> page.chartDataManager.records.size() == 2);

        ChartDetailActivity study = openRow(page, "学习");
        // Study has the 10–12 and 15–16 events: two times and 3 h in all.
        assertEquals("2次", text(study.header, R.id.tv_count));
        assertEquals(DateUtils.formatDuration(3 * H, false), text(study.header, R.id.tv_duration));
        assertTrue(text(study.getWindow().getDecorView(), R.id.tv_title).endsWith("（学习）"));

        click(page.findViewById(R.id.tv_tag));
        // Only focus is a tag on that day, and the untagged study event adds no tag row.
        waitFor(() -> page.chartDataManager.chartRecords.size() == 1);
        ChartDetailActivity focus = openRow(page, "专注");
        // Focus covers 2 h of study and 1 h of sport, so 3 h split 66.67% and 33.33% by category.
        assertEquals("2次", text(focus.header, R.id.tv_count));
        assertEquals(DateUtils.formatDuration(3 * H, false), text(focus.header, R.id.tv_duration));
        assertEquals(List.of("学习=66.67%", "运动=33.33%"), slices(focus.header.findViewById(R.id.chart_pie_view)));
    }

    @Test
    public void weekAndMonthTabsTotalTheirOwnRange() throws Exception {
        signIn(false);
        type("study", "学习", "#ff3366ff");
        type("sport", "运动", "#ffff6633");
        event("study", 0, 10, 12, "");
        event("sport", 0, 13, 14, "");
        // 40 days back lies outside any week or month that holds today.
        event("sport", -40, 9, 10, "");
        loadData();
        StatsPageView page = openStats();
        hideGaps(page);
        // showDay steps one day per tap, so reaching -40 takes forty reloads.
        showDay(page, -40);
        waitFor(() -> slices(page.chartPie).equals(List.of("运动=100%")));
        assertEquals(List.of("运动=100%"), slices(page.chartPie));
        assertEquals(H, page.chartDataManager.totalTime);

        List<String> todays = List.of("学习=66.67%", "运动=33.33%");
        click(page.findViewById(R.id.tv_tab_week));
        // The week tab totals today's 3 h, and the event 40 days back stays out.
        waitFor(() -> slices(page.chartPie).equals(todays));
        assertEquals(todays, slices(page.chartPie));
        assertEquals(3 * H, page.chartDataManager.totalTime);
        // The week's stacked bars: seven days, today's bar holds 2 h of study on 1 h of sport.
        assertEquals(7, bars(page).size());
        for (BarEntry bar : bars(page)) {
            // Each bar's x is a day stamp and its y values are stacked per category, study first
            // at index 0 and sport at index 1, in milliseconds.
            boolean today = bar.getX() == DateUtils.toDayStamp(DateUtils.now());
            assertEquals(today ? 2f * H : 0f, bar.getYVals()[0], 0f);
            assertEquals(today ? 1f * H : 0f, bar.getYVals()[1], 0f);
        }

        click(page.findViewById(R.id.tv_tab_month));
        kotlin.Pair<Long, Long> month = DateUtils.monthRange(0, 0L);
        // The current month's day count, 28 to 31, is the number of bars the month tab must draw.
        int days = DateUtils.dayIndexes(month.getFirst(), month.getSecond(), 0L).size();
        waitFor(() -> bars(page).size() == days);
        assertEquals(days, bars(page).size());
        assertEquals(todays, slices(page.chartPie));
        assertEquals(3 * H, page.chartDataManager.totalTime);
    }

    /** The entries of the page's stacked bar chart (one a day). */
    private static List<BarEntry> bars(StatsPageView page) {
        // Reads the first data set of the bar chart, so the chart must already have been given
        // data.
        return ((com.github.mikephil.charting.data.BarDataSet) ((TBarChart) page.chartBarView
                .findViewById(R.id.bar_chart)).getData().getDataSets().get(0)).getEntries();
    }
}
