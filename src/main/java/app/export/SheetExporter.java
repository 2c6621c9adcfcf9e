/*
 * Dumps the user's stored records into jxl spreadsheet sheets. There are two readable sheets and a
 * set of raw sheets. The readable event sheet shows formatted times, category titles and tag
 * names. The readable log sheet shows dated, labelled notes. Each raw sheet copies one table field
 * by field. Every sheet method takes an open workbook, creates its own sheet, writes a header at
 * row 0 and then one row per record returned by the matching DB helper's queryByUser. The three
 * entry points at the end launch background coroutines on the IO dispatcher and return before any
 * writing happens. The only shared state is defaultConfig, whose folderMap turns tag ids into tag
 * objects while the event sheet is built.
 */
package app.export;

import java.util.ArrayList;
import java.util.Iterator;

import me.selvinix.solitude.data.dao.ActionChainDao;
import me.selvinix.solitude.data.dao.ActionFolderDao;
import me.selvinix.solitude.data.dao.AnalysisDao;
import me.selvinix.solitude.data.dao.EventDao;
import me.selvinix.solitude.data.dao.EventTagDao;
import me.selvinix.solitude.data.dao.EventTypeDao;
import me.selvinix.solitude.data.dao.PlanBeanDao;
import me.selvinix.solitude.data.dao.PlanPunchDao;
import me.selvinix.solitude.data.dao.SummaryDao;
import me.selvinix.solitude.data.dao.TaskDao;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import me.selvinix.solitude.data.db.AnalysisDBHelper;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTagDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.data.db.PlanDBHelper;
import me.selvinix.solitude.data.db.PlanPunchDBHelper;
import me.selvinix.solitude.data.db.SummaryDBHelper;
import me.selvinix.solitude.data.db.TaskDBHelper;

import app.date.DateFormatter;
import app.manager.DataManager;
import app.model.ChartConfig;
import app.model.Category;
import app.model.Event;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.Note;
import app.model.Plan;
import app.model.Punch;
import app.model.Task;
import app.model.TaskBean;
import app.util.DateUtils;
import common.AppUtils;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.WritableWorkbookImpl;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * All members are static and no instance state exists, so the methods can be called in any order.
 * Each one touches only the sheet it creates.
 */
public final class SheetExporter {
    /**
     * Read once, when the class is loaded, from DataManager's holder. exportEventSheet reads
     * folderMap from it on every tag lookup, so tag names come from whatever that map holds at
     * export time rather than at class load.
     */
    public static final DataManager defaultConfig = DataManager.holder.getInstance();

    /**
     * Builds the readable event sheet in three steps: keep only timed events, sort them, then
     * write seven formatted columns per event. Any addCell failure propagates as WriteException
     * and leaves the rows written so far in the sheet.
     */
    public static void exportEventSheet(WritableWorkbookImpl excelWriter) throws WriteException {
        // jxl's createSheet inserts the sheet at the given index, so with index 0 each new sheet
        // goes to the front. Among the sheets this class creates at index 0, the one created last
        // ends up first in the workbook.
        WritableSheet sheet = excelWriter.createSheet("事件", 0);
        // jxl Label takes the column first and the row second. Row 0 is reserved for the headers,
        // so data rows start at row 1.
        sheet.addCell(new Label(0, 0, "起始时间"));
        sheet.addCell(new Label(1, 0, "结束时间"));
        sheet.addCell(new Label(2, 0, "分类"));
        sheet.addCell(new Label(3, 0, "备注"));
        sheet.addCell(new Label(4, 0, "总时长"));
        sheet.addCell(new Label(5, 0, "预估时长"));
        sheet.addCell(new Label(6, 0, "标签"));
        // The query result is walked once here to filter it. Its own order is thrown away by the
        // sort that follows.
        Iterable queryByUser = EventDBHelper.INSTANCE.queryByUser();
        ArrayList arrayList = new ArrayList();
        Iterator it = queryByUser.iterator();
        // only events that have both a start and an end time are exported
        while (true) {
            // skip starts as true and is cleared only when both times are non-zero. An event with
            // start 0 and end 5000, or start 5000 and end 0, never reaches the sheet.
            boolean skip = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Event event = (Event) next;
            if (!(event.getStartTime() == 0 || event.getEndTime() == 0)) {
                skip = false;
            }
            if (!skip) {
                arrayList.add(next);
            }
        }
        // i holds the last row written. Row 0 is the header, so the first event lands in row 1,
        // and after the loop i equals the number of events written.
        int i = 0;
        // Rows come out in the order given by StartTimeComparator, not in query order.
        for (Object obj : CollectionsKt.sortedWith(arrayList, new StartTimeComparator<>())) {
            int row = i + 1;
            Event event = (Event) obj;
            // Both time columns use the same dateTime formatter, so start and end cells always
            // share one layout.
            sheet.addCell(new Label(0, row, DateUtils.format(event.getStartTime(), DateFormatter.INSTANCE.dateTime())));
            sheet.addCell(new Label(1, row, DateUtils.format(event.getEndTime(), DateFormatter.INSTANCE.dateTime())));
            // One type lookup per row, by the event's typeId. An id with no matching type yields
            // null, and null is handed to toSafeString instead of a title.
            EventTypeItem eventType = EventTypeDBHelper.INSTANCE.queryById(event.getTypeId());
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(eventType != null ? eventType.getTitle() : null)));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(event.getRemark())));
            // The duration is derived rather than stored. For example, start 1000 and end 3601000
            // give 3600000, which goes to formatDuration. The filter above ensures neither operand
            // is zero.
            sheet.addCell(new Label(4, row, DateUtils.formatDuration(event.getEndTime() - event.getStartTime(), false)));
            // The estimate column formats the stored estimate value as-is, with the same
            // formatDuration flag as the total column.
            sheet.addCell(new Label(5, row, DateUtils.formatDuration(event.getEstimateTime(), false)));
            String tags = event.getTags();
            String tagNames;
            // A null tag string gives an empty cell. Any other string is split and each piece is
            // resolved to a tag.
            if (tags != null) {
                // resolve the comma separated tag ids, skipping unknown ones
                ArrayList tagList = new ArrayList();
                // Splits the tag string on ",". Ids that are not in folderMap are skipped, so "1,9,2"
                // with no tag 9 yields two names.
                for (String tagId : (Iterable<String>) StringsKt.split(tags, new String[]{","}, false, 0)) {
                    // Each split piece is used as the map key exactly as produced by the split. No
                    // trimming is done, so the pieces must match the map's keys character for
                    // character.
                    EventType tag = defaultConfig.folderMap.get(tagId);
                    if (tag != null) {
                        tagList.add(tag);
                    }
                }
                // With limit -1 the join never truncates, so the "..." marker is never added.
                // Separator, prefix and postfix give output such as "A,B" for two resolved tags,
                // where TypeNameMapper supplies the text for each tag.
                tagNames = CollectionsKt.joinToString(tagList, ",", "", "", -1, "...", TypeNameMapper.INSTANCE);
            } else {
                tagNames = "";
            }
            // The tag column is written even when no id resolved, in which case it holds the empty
            // join result.
            sheet.addCell(new Label(6, row, tagNames));
            i = row;
        }
    }

    /**
     * Raw dump of the action chain table as TaskBean records. It writes ten columns in header
     * order, keeps query order, and applies no filter, so every record the helper returns becomes
     * a row.
     */
    public static void exportActionChain(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("ACTION_CHAIN", 0);
        // Header text is each DAO property's name field. The data cells below must use the same
        // column indexes as these headers, or values will sit under the wrong titles.
        sheet.addCell(new Label(0, 0, ActionChainDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, ActionChainDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, ActionChainDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, ActionChainDao.Properties.LocalParentId.name));
        sheet.addCell(new Label(4, 0, ActionChainDao.Properties.TypeId.name));
        sheet.addCell(new Label(5, 0, ActionChainDao.Properties.FolderId.name));
        sheet.addCell(new Label(6, 0, ActionChainDao.Properties.CycleCount.name));
        sheet.addCell(new Label(7, 0, ActionChainDao.Properties.EstimateTime.name));
        sheet.addCell(new Label(8, 0, ActionChainDao.Properties.Sort.name));
        sheet.addCell(new Label(9, 0, ActionChainDao.Properties.DataStatus.name));
        int i = 0;
        // Unlike the event sheet, rows follow the helper's query order. i is advanced to each
        // written row so that the next record goes one row lower.
        for (Object obj : ActionChainDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            TaskBean taskBean = (TaskBean) obj;
            // Every value passes through toSafeString. Numbers such as create and update times
            // therefore appear as plain text, not as formatted dates or spreadsheet numbers.
            sheet.addCell(new Label(0, row, AppUtils.toSafeString(taskBean.getLocalId())));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(taskBean.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(taskBean.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(taskBean.getLocalParentId())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(taskBean.getTypeId())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(taskBean.getFolderId())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(taskBean.getCycleCount())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(taskBean.getEstimateTime())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(taskBean.getSort())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(taskBean.getDataStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the action folder table as Category records, in eleven columns. ColorArgb and
     * IsCycle are written as text through toSafeString, not converted to colours or booleans.
     */
    public static void exportActionFolder(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("ACTION_FOLDER", 0);
        sheet.addCell(new Label(0, 0, ActionFolderDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, ActionFolderDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, ActionFolderDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, ActionFolderDao.Properties.LocalParentId.name));
        sheet.addCell(new Label(4, 0, ActionFolderDao.Properties.ColorArgb.name));
        sheet.addCell(new Label(5, 0, ActionFolderDao.Properties.IconId.name));
        sheet.addCell(new Label(6, 0, ActionFolderDao.Properties.Title.name));
        sheet.addCell(new Label(7, 0, ActionFolderDao.Properties.Remark.name));
        sheet.addCell(new Label(8, 0, ActionFolderDao.Properties.Sort.name));
        sheet.addCell(new Label(9, 0, ActionFolderDao.Properties.IsCycle.name));
        sheet.addCell(new Label(10, 0, ActionFolderDao.Properties.DataStatus.name));
        int i = 0;
        // Query order is kept. Each folder occupies one row, with row number equal to its position
        // in the result plus one.
        for (Object obj : ActionFolderDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Category category = (Category) obj;
            sheet.addCell(new Label(0, row, AppUtils.toSafeString(category.getLocalId())));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(category.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(category.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(category.getLocalParentId())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(category.getColorArgb())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(category.getIconId())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(category.getTitle())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(category.getRemark())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(category.getSort())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(category.getIsCycle())));
            sheet.addCell(new Label(10, row, AppUtils.toSafeString(category.getDataStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the analysis table as ChartConfig records, in fourteen columns. Filters and
     * DayStartTime are written as their toSafeString text, so any structure they carry is kept
     * only as a string.
     */
    public static void exportAnalysis(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("ANALYSIS", 0);
        sheet.addCell(new Label(0, 0, AnalysisDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, AnalysisDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, AnalysisDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, AnalysisDao.Properties.UserId.name));
        sheet.addCell(new Label(4, 0, AnalysisDao.Properties.DataStatus.name));
        sheet.addCell(new Label(5, 0, AnalysisDao.Properties.Title.name));
        sheet.addCell(new Label(6, 0, AnalysisDao.Properties.Desc.name));
        sheet.addCell(new Label(7, 0, AnalysisDao.Properties.BindType.name));
        sheet.addCell(new Label(8, 0, AnalysisDao.Properties.BindId.name));
        sheet.addCell(new Label(9, 0, AnalysisDao.Properties.Filters.name));
        sheet.addCell(new Label(10, 0, AnalysisDao.Properties.Sort.name));
        sheet.addCell(new Label(11, 0, AnalysisDao.Properties.Type.name));
        sheet.addCell(new Label(12, 0, AnalysisDao.Properties.DayStartTime.name));
        sheet.addCell(new Label(13, 0, AnalysisDao.Properties.ColorArgb.name));
        int i = 0;
        // Rows follow query order. i carries the last row number from one record to the next.
        for (Object obj : AnalysisDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            ChartConfig chartConfig = (ChartConfig) obj;
            sheet.addCell(new Label(0, row, AppUtils.toSafeString(chartConfig.getLocalId())));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(chartConfig.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(chartConfig.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(chartConfig.getUserId())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(chartConfig.getDataStatus())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(chartConfig.getTitle())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(chartConfig.getDesc())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(chartConfig.getBindType())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(chartConfig.getBindId())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(chartConfig.getFilters())));
            sheet.addCell(new Label(10, row, AppUtils.toSafeString(chartConfig.getSort())));
            sheet.addCell(new Label(11, row, AppUtils.toSafeString(chartConfig.getType())));
            sheet.addCell(new Label(12, row, AppUtils.toSafeString(chartConfig.getDayStartTime())));
            sheet.addCell(new Label(13, row, AppUtils.toSafeString(chartConfig.getColorArgb())));
            i = row;
        }
    }

    /**
     * Raw dump of every event the helper returns, in fourteen columns. Unlike exportEventSheet, it
     * also includes events whose start or end is 0, and it writes times as raw numbers without
     * formatting.
     */
    public static void exportEvent(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("EVENT", 0);
        sheet.addCell(new Label(0, 0, EventDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, EventDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, EventDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, EventDao.Properties.StartTime.name));
        sheet.addCell(new Label(4, 0, EventDao.Properties.EndTime.name));
        sheet.addCell(new Label(5, 0, EventDao.Properties.TypeId.name));
        sheet.addCell(new Label(6, 0, EventDao.Properties.Attr.name));
        sheet.addCell(new Label(7, 0, EventDao.Properties.Remark.name));
        sheet.addCell(new Label(8, 0, EventDao.Properties.Images.name));
        sheet.addCell(new Label(9, 0, EventDao.Properties.Tags.name));
        sheet.addCell(new Label(10, 0, EventDao.Properties.Location.name));
        sheet.addCell(new Label(11, 0, EventDao.Properties.ActionId.name));
        sheet.addCell(new Label(12, 0, EventDao.Properties.EstimateTime.name));
        sheet.addCell(new Label(13, 0, EventDao.Properties.DataStatus.name));
        int i = 0;
        // Rows follow query order, with no sort and no filter, so the row count can differ from
        // the readable event sheet's.
        for (Object obj : EventDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Event event = (Event) obj;
            sheet.addCell(new Label(0, row, event.getLocalId()));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(event.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(event.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(event.getStartTime())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(event.getEndTime())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(event.getTypeId())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(event.getAttr())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(event.getRemark())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(event.getImages())));
            // Tags are written as the stored id string. The name resolution done in
            // exportEventSheet does not happen here.
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(event.getTags())));
            sheet.addCell(new Label(10, row, AppUtils.toSafeString(event.getLocation())));
            sheet.addCell(new Label(11, row, AppUtils.toSafeString(event.getActionId())));
            sheet.addCell(new Label(12, row, AppUtils.toSafeString(event.getEstimateTime())));
            sheet.addCell(new Label(13, row, AppUtils.toSafeString(event.getDataStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the event tag table. Its records are EventType objects, the same type
     * exportEventSheet reads from folderMap, and it writes eleven columns.
     */
    public static void exportEventTag(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("EVENT_TAG", 0);
        sheet.addCell(new Label(0, 0, EventTagDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, EventTagDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, EventTagDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, EventTagDao.Properties.UserId.name));
        sheet.addCell(new Label(4, 0, EventTagDao.Properties.DataStatus.name));
        sheet.addCell(new Label(5, 0, EventTagDao.Properties.Name.name));
        sheet.addCell(new Label(6, 0, EventTagDao.Properties.Remark.name));
        sheet.addCell(new Label(7, 0, EventTagDao.Properties.LocalParentId.name));
        sheet.addCell(new Label(8, 0, EventTagDao.Properties.ColorArgb.name));
        sheet.addCell(new Label(9, 0, EventTagDao.Properties.Sort.name));
        sheet.addCell(new Label(10, 0, EventTagDao.Properties.Status.name));
        int i = 0;
        // Query order is kept. Row n holds the n-th tag returned by the helper.
        for (Object obj : EventTagDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            EventType eventType = (EventType) obj;
            sheet.addCell(new Label(0, row, eventType.getLocalId()));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(eventType.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(eventType.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(eventType.getUserId())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(eventType.getDataStatus())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(eventType.getName())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(eventType.getRemark())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(eventType.getLocalParentId())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(eventType.getColorArgb())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(eventType.getSort())));
            sheet.addCell(new Label(10, row, AppUtils.toSafeString(eventType.getStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the event type table as EventTypeItem records, the same type exportEventSheet
     * looks up by typeId for its category column. It writes twelve columns.
     */
    public static void exportEventType(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("EVENT_TYPE", 0);
        sheet.addCell(new Label(0, 0, EventTypeDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, EventTypeDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, EventTypeDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, EventTypeDao.Properties.ColorArgb.name));
        sheet.addCell(new Label(4, 0, EventTypeDao.Properties.LocalParentId.name));
        sheet.addCell(new Label(5, 0, EventTypeDao.Properties.IconId.name));
        sheet.addCell(new Label(6, 0, EventTypeDao.Properties.Title.name));
        sheet.addCell(new Label(7, 0, EventTypeDao.Properties.Remark.name));
        sheet.addCell(new Label(8, 0, EventTypeDao.Properties.Sort.name));
        sheet.addCell(new Label(9, 0, EventTypeDao.Properties.DataStatus.name));
        sheet.addCell(new Label(10, 0, EventTypeDao.Properties.Status.name));
        sheet.addCell(new Label(11, 0, EventTypeDao.Properties.TagIds.name));
        int i = 0;
        for (Object obj : EventTypeDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            EventTypeItem eventTypeItem = (EventTypeItem) obj;
            sheet.addCell(new Label(0, row, AppUtils.toSafeString(eventTypeItem.getLocalId())));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(eventTypeItem.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(eventTypeItem.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(eventTypeItem.getColorArgb())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(eventTypeItem.getLocalParentId())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(eventTypeItem.getIconId())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(eventTypeItem.getTitle())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(eventTypeItem.getRemark())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(eventTypeItem.getSort())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(eventTypeItem.getDataStatus())));
            sheet.addCell(new Label(10, row, AppUtils.toSafeString(eventTypeItem.getStatus())));
            // TagIds is copied as its stored text. No lookup against folderMap is made.
            sheet.addCell(new Label(11, row, AppUtils.toSafeString(eventTypeItem.getTagIds())));
            i = row;
        }
    }

    /**
     * Readable log sheet, sorted with StampComparator. This is the only method here that calls h
     * with 1 as its first argument; the others pass 0.
     */
    public static void exportLog(WritableWorkbookImpl excelWriter) throws WriteException {
        // Index 1 inserts this sheet at the second position rather than at the front. Its final
        // place therefore depends on which sheets already exist when it is created.
        WritableSheet sheet = excelWriter.createSheet("日志", 1);
        sheet.addCell(new Label(0, 0, "日期"));
        sheet.addCell(new Label(1, 0, "日志类型"));
        sheet.addCell(new Label(2, 0, "内容"));
        // The log sheet reads the same records that exportSummary dumps raw. Here they are sorted
        // and formatted instead.
        Iterable queryByUser = SummaryDBHelper.INSTANCE.queryByUser();
        StampComparator comparator = new StampComparator<>();
        int i = 0;
        // Rows come out in StampComparator order. Row numbering starts at 1 after the sort,
        // whatever order the query returned.
        for (Object obj : CollectionsKt.sortedWith(queryByUser, comparator)) {
            int row = i + 1;
            Note note = (Note) obj;
            // The stored stamp is first converted to milliseconds by DateUtils.toMillis. Only then
            // is it formatted with the chineseDate pattern.
            sheet.addCell(new Label(0, row, DateUtils.format(DateUtils.toMillis(note.getStamp()), DateFormatter.INSTANCE.chineseDate())));
            int type = note.getType();
            // The label is chosen by type. Type 1 keeps the first label, type 2 gets the second,
            // and any other type, such as 0 or 3, gets an empty cell.
            String str = "晨间日志";
            if (type != 1) {
                str = type != 2 ? "" : "夜晚总结";
            }
            sheet.addCell(new Label(1, row, str));
            // Content goes through toSafeString, so the content cell is filled from its return
            // value in every case.
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(note.getContent())));
            i = row;
        }
    }

    /**
     * Raw dump of the plan table as Plan records, in twenty-three columns. The cycle, punch and
     * reward JSON fields are written as stored strings, without parsing.
     */
    public static void exportPlanBean(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("PLAN_BEAN", 0);
        sheet.addCell(new Label(0, 0, PlanBeanDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, PlanBeanDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, PlanBeanDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, PlanBeanDao.Properties.DataStatus.name));
        sheet.addCell(new Label(4, 0, PlanBeanDao.Properties.StartTime.name));
        sheet.addCell(new Label(5, 0, PlanBeanDao.Properties.EndTime.name));
        sheet.addCell(new Label(6, 0, PlanBeanDao.Properties.ColorArgb.name));
        sheet.addCell(new Label(7, 0, PlanBeanDao.Properties.Title.name));
        sheet.addCell(new Label(8, 0, PlanBeanDao.Properties.Sort.name));
        sheet.addCell(new Label(9, 0, PlanBeanDao.Properties.Status.name));
        sheet.addCell(new Label(10, 0, PlanBeanDao.Properties.Unit.name));
        sheet.addCell(new Label(11, 0, PlanBeanDao.Properties.Total.name));
        sheet.addCell(new Label(12, 0, PlanBeanDao.Properties.StartCount.name));
        sheet.addCell(new Label(13, 0, PlanBeanDao.Properties.PlanType.name));
        sheet.addCell(new Label(14, 0, PlanBeanDao.Properties.BindId.name));
        sheet.addCell(new Label(15, 0, PlanBeanDao.Properties.CycleJson.name));
        sheet.addCell(new Label(16, 0, PlanBeanDao.Properties.PunchType.name));
        sheet.addCell(new Label(17, 0, PlanBeanDao.Properties.PunchJson.name));
        sheet.addCell(new Label(18, 0, PlanBeanDao.Properties.RewardJson.name));
        sheet.addCell(new Label(19, 0, PlanBeanDao.Properties.FilterIds.name));
        sheet.addCell(new Label(20, 0, PlanBeanDao.Properties.Remark.name));
        sheet.addCell(new Label(21, 0, PlanBeanDao.Properties.ImgPath.name));
        sheet.addCell(new Label(22, 0, PlanBeanDao.Properties.GroupId.name));
        int i = 0;
        // Rows follow query order. The header and data indexes run from 0 to 22 and must stay
        // aligned.
        for (Object obj : PlanDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Plan plan = (Plan) obj;
            sheet.addCell(new Label(0, row, AppUtils.toSafeString(plan.getLocalId())));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(plan.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(plan.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(plan.getDataStatus())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(plan.getStartTime())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(plan.getEndTime())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(plan.getColorArgb())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(plan.getTitle())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(plan.getSort())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(plan.getStatus())));
            sheet.addCell(new Label(10, row, AppUtils.toSafeString(plan.getUnit())));
            sheet.addCell(new Label(11, row, AppUtils.toSafeString(plan.getTotal())));
            sheet.addCell(new Label(12, row, AppUtils.toSafeString(plan.getStartCount())));
            sheet.addCell(new Label(13, row, AppUtils.toSafeString(plan.getPlanType())));
            sheet.addCell(new Label(14, row, AppUtils.toSafeString(plan.getBindId())));
            sheet.addCell(new Label(15, row, AppUtils.toSafeString(plan.getCycleJson())));
            sheet.addCell(new Label(16, row, AppUtils.toSafeString(plan.getPunchType())));
            sheet.addCell(new Label(17, row, AppUtils.toSafeString(plan.getPunchJson())));
            sheet.addCell(new Label(18, row, AppUtils.toSafeString(plan.getRewardJson())));
            sheet.addCell(new Label(19, row, AppUtils.toSafeString(plan.getFilterIds())));
            sheet.addCell(new Label(20, row, AppUtils.toSafeString(plan.getRemark())));
            sheet.addCell(new Label(21, row, AppUtils.toSafeString(plan.getImgPath())));
            sheet.addCell(new Label(22, row, AppUtils.toSafeString(plan.getGroupId())));
            i = row;
        }
    }

    /**
     * Raw dump of the plan punch table as Punch records, in ten columns. Both PunchTime and
     * PunchStamp are written as toSafeString text, not as dates.
     */
    public static void exportPlanPunch(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("PLAN_PUNCH", 0);
        sheet.addCell(new Label(0, 0, PlanPunchDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, PlanPunchDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, PlanPunchDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, PlanPunchDao.Properties.DataStatus.name));
        sheet.addCell(new Label(4, 0, PlanPunchDao.Properties.PunchCount.name));
        sheet.addCell(new Label(5, 0, PlanPunchDao.Properties.PunchTime.name));
        sheet.addCell(new Label(6, 0, PlanPunchDao.Properties.PlanId.name));
        sheet.addCell(new Label(7, 0, PlanPunchDao.Properties.BindType.name));
        sheet.addCell(new Label(8, 0, PlanPunchDao.Properties.BindId.name));
        sheet.addCell(new Label(9, 0, PlanPunchDao.Properties.PunchStamp.name));
        int i = 0;
        // Query order is kept. Each punch takes the next row after the previous one.
        for (Object obj : PlanPunchDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Punch punch = (Punch) obj;
            sheet.addCell(new Label(0, row, AppUtils.toSafeString(punch.getLocalId())));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(punch.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(punch.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(punch.getDataStatus())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(punch.getPunchCount())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(punch.getPunchTime())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(punch.getPlanId())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(punch.getBindType())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(punch.getBindId())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(punch.getPunchStamp())));
            i = row;
        }
    }

    /**
     * Raw dump of the summary table as Note records, in nine columns. Type is written as its
     * number and Stamp as its stored value, unlike exportLog, which maps these to labels and
     * dates.
     */
    public static void exportSummary(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("SUMMARY", 0);
        sheet.addCell(new Label(0, 0, SummaryDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, SummaryDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, SummaryDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, SummaryDao.Properties.UserId.name));
        sheet.addCell(new Label(4, 0, SummaryDao.Properties.DataStatus.name));
        sheet.addCell(new Label(5, 0, SummaryDao.Properties.Type.name));
        sheet.addCell(new Label(6, 0, SummaryDao.Properties.Stamp.name));
        sheet.addCell(new Label(7, 0, SummaryDao.Properties.Title.name));
        sheet.addCell(new Label(8, 0, SummaryDao.Properties.Content.name));
        int i = 0;
        // No sort is applied here, so the order can differ from the log sheet's.
        for (Object obj : SummaryDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Note note = (Note) obj;
            sheet.addCell(new Label(0, row, note.getLocalId()));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(note.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(note.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(note.getUserId())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(note.getDataStatus())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(note.getType())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(note.getStamp())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(note.getTitle())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(note.getContent())));
            i = row;
        }
    }

    /**
     * Raw dump of the task table as Task records, in twenty columns. Repeat rule, times and
     * Public1 are written as toSafeString text.
     */
    public static void exportTask(WritableWorkbookImpl excelWriter) throws WriteException {
        WritableSheet sheet = excelWriter.createSheet("TASK", 0);
        sheet.addCell(new Label(0, 0, TaskDao.Properties.LocalId.name));
        sheet.addCell(new Label(1, 0, TaskDao.Properties.CreateTime.name));
        sheet.addCell(new Label(2, 0, TaskDao.Properties.UpdateTime.name));
        sheet.addCell(new Label(3, 0, TaskDao.Properties.UserId.name));
        sheet.addCell(new Label(4, 0, TaskDao.Properties.DataStatus.name));
        sheet.addCell(new Label(5, 0, TaskDao.Properties.LocalParentId.name));
        sheet.addCell(new Label(6, 0, TaskDao.Properties.Tags.name));
        sheet.addCell(new Label(7, 0, TaskDao.Properties.Title.name));
        sheet.addCell(new Label(8, 0, TaskDao.Properties.Remark.name));
        sheet.addCell(new Label(9, 0, TaskDao.Properties.Importance.name));
        sheet.addCell(new Label(10, 0, TaskDao.Properties.Type.name));
        sheet.addCell(new Label(11, 0, TaskDao.Properties.Status.name));
        sheet.addCell(new Label(12, 0, TaskDao.Properties.RepeatRule.name));
        sheet.addCell(new Label(13, 0, TaskDao.Properties.StartTime.name));
        sheet.addCell(new Label(14, 0, TaskDao.Properties.EndTime.name));
        sheet.addCell(new Label(15, 0, TaskDao.Properties.RemindTime.name));
        sheet.addCell(new Label(16, 0, TaskDao.Properties.OverTime.name));
        sheet.addCell(new Label(17, 0, TaskDao.Properties.Sort.name));
        sheet.addCell(new Label(18, 0, TaskDao.Properties.GroupName.name));
        sheet.addCell(new Label(19, 0, TaskDao.Properties.Public1.name));
        int i = 0;
        // Rows follow query order. Column indexes 0 to 19 must match the header row above.
        for (Object obj : TaskDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Task task = (Task) obj;
            sheet.addCell(new Label(0, row, task.getLocalId()));
            sheet.addCell(new Label(1, row, AppUtils.toSafeString(task.getCreateTime())));
            sheet.addCell(new Label(2, row, AppUtils.toSafeString(task.getUpdateTime())));
            sheet.addCell(new Label(3, row, AppUtils.toSafeString(task.getUserId())));
            sheet.addCell(new Label(4, row, AppUtils.toSafeString(task.getDataStatus())));
            sheet.addCell(new Label(5, row, AppUtils.toSafeString(task.getLocalParentId())));
            sheet.addCell(new Label(6, row, AppUtils.toSafeString(task.getTags())));
            sheet.addCell(new Label(7, row, AppUtils.toSafeString(task.getTitle())));
            sheet.addCell(new Label(8, row, AppUtils.toSafeString(task.getRemark())));
            sheet.addCell(new Label(9, row, AppUtils.toSafeString(task.getImportance())));
            sheet.addCell(new Label(10, row, AppUtils.toSafeString(task.getType())));
            sheet.addCell(new Label(11, row, AppUtils.toSafeString(task.getStatus())));
            sheet.addCell(new Label(12, row, AppUtils.toSafeString(task.getRepeatRule())));
            sheet.addCell(new Label(13, row, AppUtils.toSafeString(task.getStartTime())));
            sheet.addCell(new Label(14, row, AppUtils.toSafeString(task.getEndTime())));
            sheet.addCell(new Label(15, row, AppUtils.toSafeString(task.getRemindTime())));
            sheet.addCell(new Label(16, row, AppUtils.toSafeString(task.getOverTime())));
            sheet.addCell(new Label(17, row, AppUtils.toSafeString(task.getSort())));
            sheet.addCell(new Label(18, row, AppUtils.toSafeString(task.getGroupName())));
            sheet.addCell(new Label(19, row, AppUtils.toSafeString(task.getPublic1())));
            i = row;
        }
    }

    /** Writes the raw dump of all ten tables in the background; onFinish runs after a good write. */
    public static void exportXls(File file, Function0<Unit> onFinish) {
        // The launch runs in GlobalScope on the IO dispatcher, so this call returns before the
        // file is written. The job is not tied to any caller's scope and keeps running after the
        // caller goes away. CoroutineStart.DEFAULT schedules it right away.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new ExportXls(file, onFinish).run(cont));
    }

    /**
     * Writes the readable event and log sheets in the background; onDone runs after a good write,
     * onFinish (when given) after every attempt.
     */
    public static void exportXls(File file, Function0<Unit> onFinish, Function0<Unit> onDone) {
        // Same launch pattern as the two-argument overload, but the job is built from both
        // callbacks. The caller must not assume the file exists when this method returns.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new ExportExternalXls(file, onFinish, onDone).run(cont));
    }

    /** Copies the user's database file to file in the background, then runs onFinished. */
    public static void exportDb(File file, Function0<Unit> onFinished) {
        // ExportDbJob itself is passed as the coroutine block, with null as its third argument.
        // Like the other entry points, the launch is fire-and-forget on the IO dispatcher in
        // GlobalScope.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ExportDbJob(file, onFinished, null));
    }
}
