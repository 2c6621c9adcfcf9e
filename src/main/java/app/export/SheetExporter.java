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
import me.selvinix.solitude.data.db.EventDbHelper;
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
import app.time.DateUtils;
import app.util.AppUtils;

import app.layout.d_2;
import o9.q2_2;
import o9.r2_2;

/**
 * Static exporters, one per table. Each writes header text into row 0 and then one row per record
 * returned by queryByUser, starting at row 1. The header at a given position must match the value
 * written at the same position in the loop, so add, remove or reorder both together.
 */
public final class SheetExporter {
    /**
     * This is read in exportEventSheet to turn tag ids into tag objects. It is initialised once,
     * when the class is loaded.
     */
    public static final DataManager defaultConfig = DataManager.Companion.getInstance();

    /**
     * Builds the human-readable event sheet. It filters and sorts the events, formats times and
     * durations, and turns the type id and tag ids into names, so unlike exportEvent it does not
     * list every stored event.
     */
    public static void exportEventSheet(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "事件");
        sheet.c(new d_2(0, 0, "起始时间"));
        sheet.c(new d_2(1, 0, "结束时间"));
        sheet.c(new d_2(2, 0, "分类"));
        sheet.c(new d_2(3, 0, "备注"));
        sheet.c(new d_2(4, 0, "总时长"));
        sheet.c(new d_2(5, 0, "预估时长"));
        sheet.c(new d_2(6, 0, "标签"));
        Iterable queryByUser = EventDbHelper.INSTANCE.queryByUser();
        ArrayList arrayList = new ArrayList();
        Iterator it = queryByUser.iterator();
        // only events that have both a start and an end time are exported
        while (true) {
            // Starts as true so that a record is kept only when the check below clears it.
            boolean skip = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            Event event = (Event) next;
            // An event is dropped when its start or end time is 0. For example, an event with
            // start 1000 and end 0 is not written.
            if (!(event.getStartTime() == 0 || event.getEndTime() == 0)) {
                skip = false;
            }
            if (!skip) {
                arrayList.add(next);
            }
        }
        // i holds the last row written. The first data row is therefore 1, which keeps it below
        // the header in row 0.
        int i = 0;
        // Rows come out in the order given by EventComparator, not in query order.
        for (Object obj : q9.k_2.t0(arrayList, new EventComparator<>())) {
            int row = i + 1;
            Event event = (Event) obj;
            sheet.c(new d_2(0, row, DateUtils.formatTime(event.getStartTime(), DateFormatter.INSTANCE.dateTime())));
            sheet.c(new d_2(1, row, DateUtils.formatTime(event.getEndTime(), DateFormatter.INSTANCE.dateTime())));
            // When no type matches the id, the lookup yields null and the title passed to
            // toSafeString is null.
            EventTypeItem eventType = EventTypeDBHelper.INSTANCE.queryById(event.getTypeId());
            sheet.c(new d_2(2, row, AppUtils.toSafeString(eventType != null ? eventType.getTitle() : null)));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(event.getRemark())));
            // The total duration comes from the event itself, and the estimate column uses the
            // stored value.
            sheet.c(new d_2(4, row, DateUtils.formatDuration(q9.e_2.j(event), false)));
            sheet.c(new d_2(5, row, DateUtils.formatDuration(event.getEstimateTime(), false)));
            String tags = event.getTags();
            String tagNames;
            if (tags != null) {
                // resolve the comma separated tag ids, skipping unknown ones
                ArrayList tagList = new ArrayList();
                // Splits the tag string on ",". Ids that are not in tagMap are skipped, so "1,9,2"
                // with no tag 9 yields two names.
                for (String tagId : (Iterable<String>) ha.m_2.x0(tags, new String[]{","})) {
                    EventType tag = defaultConfig.tagMap.get(tagId);
                    if (tag != null) {
                        tagList.add(tag);
                    }
                }
                // The remaining tags are joined back with "," and mapped to text by
                // TypeNameMapper.
                tagNames = q9.k_2.n0(tagList, ",", null, null, TypeNameMapper.INSTANCE, 30);
            } else {
                // A null tag string gives an empty cell rather than a lookup.
                tagNames = "";
            }
            sheet.c(new d_2(6, row, tagNames));
            i = row;
        }
    }

    /**
     * Raw dump of the action chain table, one row per TaskBean, with headers taken from the
     * ActionChainDao property names.
     */
    public static void exportActionChain(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "ACTION_CHAIN");
        sheet.c(new d_2(0, 0, ActionChainDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, ActionChainDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, ActionChainDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, ActionChainDao.Properties.LocalParentId.name));
        sheet.c(new d_2(4, 0, ActionChainDao.Properties.TypeId.name));
        sheet.c(new d_2(5, 0, ActionChainDao.Properties.FolderId.name));
        sheet.c(new d_2(6, 0, ActionChainDao.Properties.CycleCount.name));
        sheet.c(new d_2(7, 0, ActionChainDao.Properties.EstimateTime.name));
        sheet.c(new d_2(8, 0, ActionChainDao.Properties.Sort.name));
        sheet.c(new d_2(9, 0, ActionChainDao.Properties.DataStatus.name));
        int i = 0;
        for (Object obj : ActionChainDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            TaskBean taskBean = (TaskBean) obj;
            sheet.c(new d_2(0, row, AppUtils.toSafeString(taskBean.getLocalId())));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(taskBean.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(taskBean.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(taskBean.getLocalParentId())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(taskBean.getTypeId())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(taskBean.getFolderId())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(taskBean.getCycleCount())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(taskBean.getEstimateTime())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(taskBean.getSort())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(taskBean.getDataStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the action folder table, one row per Category.
     */
    public static void exportActionFolder(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "ACTION_FOLDER");
        sheet.c(new d_2(0, 0, ActionFolderDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, ActionFolderDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, ActionFolderDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, ActionFolderDao.Properties.LocalParentId.name));
        sheet.c(new d_2(4, 0, ActionFolderDao.Properties.ColorArgb.name));
        sheet.c(new d_2(5, 0, ActionFolderDao.Properties.IconId.name));
        sheet.c(new d_2(6, 0, ActionFolderDao.Properties.Title.name));
        sheet.c(new d_2(7, 0, ActionFolderDao.Properties.Remark.name));
        sheet.c(new d_2(8, 0, ActionFolderDao.Properties.Sort.name));
        sheet.c(new d_2(9, 0, ActionFolderDao.Properties.IsCycle.name));
        sheet.c(new d_2(10, 0, ActionFolderDao.Properties.DataStatus.name));
        int i = 0;
        for (Object obj : ActionFolderDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Category category = (Category) obj;
            sheet.c(new d_2(0, row, AppUtils.toSafeString(category.getLocalId())));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(category.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(category.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(category.getLocalParentId())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(category.getColorArgb())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(category.getIconId())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(category.getTitle())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(category.getRemark())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(category.getSort())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(category.getIsCycle())));
            sheet.c(new d_2(10, row, AppUtils.toSafeString(category.getDataStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the analysis table, one row per ChartConfig.
     */
    public static void exportAnalysis(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "ANALYSIS");
        sheet.c(new d_2(0, 0, AnalysisDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, AnalysisDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, AnalysisDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, AnalysisDao.Properties.UserId.name));
        sheet.c(new d_2(4, 0, AnalysisDao.Properties.DataStatus.name));
        sheet.c(new d_2(5, 0, AnalysisDao.Properties.Title.name));
        sheet.c(new d_2(6, 0, AnalysisDao.Properties.Desc.name));
        sheet.c(new d_2(7, 0, AnalysisDao.Properties.BindType.name));
        sheet.c(new d_2(8, 0, AnalysisDao.Properties.BindId.name));
        sheet.c(new d_2(9, 0, AnalysisDao.Properties.Filters.name));
        sheet.c(new d_2(10, 0, AnalysisDao.Properties.Sort.name));
        sheet.c(new d_2(11, 0, AnalysisDao.Properties.Type.name));
        sheet.c(new d_2(12, 0, AnalysisDao.Properties.DayStartTime.name));
        sheet.c(new d_2(13, 0, AnalysisDao.Properties.ColorArgb.name));
        int i = 0;
        for (Object obj : AnalysisDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            ChartConfig chartConfig = (ChartConfig) obj;
            sheet.c(new d_2(0, row, AppUtils.toSafeString(chartConfig.getLocalId())));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(chartConfig.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(chartConfig.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(chartConfig.getUserId())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(chartConfig.getDataStatus())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(chartConfig.getTitle())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(chartConfig.getDesc())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(chartConfig.getBindType())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(chartConfig.getBindId())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(chartConfig.getFilters())));
            sheet.c(new d_2(10, row, AppUtils.toSafeString(chartConfig.getSort())));
            sheet.c(new d_2(11, row, AppUtils.toSafeString(chartConfig.getType())));
            sheet.c(new d_2(12, row, AppUtils.toSafeString(chartConfig.getDayStartTime())));
            sheet.c(new d_2(13, row, AppUtils.toSafeString(chartConfig.getColorArgb())));
            i = row;
        }
    }

    /**
     * Raw dump of every event returned by queryByUser. Unlike exportEventSheet, it does not filter
     * or sort, and it writes times as stored instead of formatting them.
     */
    public static void exportEvent(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "EVENT");
        sheet.c(new d_2(0, 0, EventDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, EventDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, EventDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, EventDao.Properties.StartTime.name));
        sheet.c(new d_2(4, 0, EventDao.Properties.EndTime.name));
        sheet.c(new d_2(5, 0, EventDao.Properties.TypeId.name));
        sheet.c(new d_2(6, 0, EventDao.Properties.Attr.name));
        sheet.c(new d_2(7, 0, EventDao.Properties.Remark.name));
        sheet.c(new d_2(8, 0, EventDao.Properties.Images.name));
        sheet.c(new d_2(9, 0, EventDao.Properties.Tags.name));
        sheet.c(new d_2(10, 0, EventDao.Properties.Location.name));
        sheet.c(new d_2(11, 0, EventDao.Properties.ActionId.name));
        sheet.c(new d_2(12, 0, EventDao.Properties.EstimateTime.name));
        sheet.c(new d_2(13, 0, EventDao.Properties.DataStatus.name));
        int i = 0;
        for (Object obj : EventDbHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Event event = (Event) obj;
            // The local id is passed as is here, while the other columns go through toSafeString.
            sheet.c(new d_2(0, row, event.getLocalId()));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(event.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(event.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(event.getStartTime())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(event.getEndTime())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(event.getTypeId())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(event.getAttr())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(event.getRemark())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(event.getImages())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(event.getTags())));
            sheet.c(new d_2(10, row, AppUtils.toSafeString(event.getLocation())));
            sheet.c(new d_2(11, row, AppUtils.toSafeString(event.getActionId())));
            sheet.c(new d_2(12, row, AppUtils.toSafeString(event.getEstimateTime())));
            sheet.c(new d_2(13, row, AppUtils.toSafeString(event.getDataStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the event tag table, one row per EventType.
     */
    public static void exportEventTag(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "EVENT_TAG");
        sheet.c(new d_2(0, 0, EventTagDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, EventTagDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, EventTagDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, EventTagDao.Properties.UserId.name));
        sheet.c(new d_2(4, 0, EventTagDao.Properties.DataStatus.name));
        sheet.c(new d_2(5, 0, EventTagDao.Properties.Name.name));
        sheet.c(new d_2(6, 0, EventTagDao.Properties.Remark.name));
        sheet.c(new d_2(7, 0, EventTagDao.Properties.LocalParentId.name));
        sheet.c(new d_2(8, 0, EventTagDao.Properties.ColorArgb.name));
        sheet.c(new d_2(9, 0, EventTagDao.Properties.Sort.name));
        sheet.c(new d_2(10, 0, EventTagDao.Properties.Status.name));
        int i = 0;
        for (Object obj : EventTagDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            EventType eventType = (EventType) obj;
            // The local id is passed without toSafeString, unlike the other columns.
            sheet.c(new d_2(0, row, eventType.getLocalId()));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(eventType.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(eventType.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(eventType.getUserId())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(eventType.getDataStatus())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(eventType.getName())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(eventType.getRemark())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(eventType.getLocalParentId())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(eventType.getColorArgb())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(eventType.getSort())));
            sheet.c(new d_2(10, row, AppUtils.toSafeString(eventType.getStatus())));
            i = row;
        }
    }

    /**
     * Raw dump of the event type table, one row per EventTypeItem.
     */
    public static void exportEventType(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "EVENT_TYPE");
        sheet.c(new d_2(0, 0, EventTypeDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, EventTypeDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, EventTypeDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, EventTypeDao.Properties.ColorArgb.name));
        sheet.c(new d_2(4, 0, EventTypeDao.Properties.LocalParentId.name));
        sheet.c(new d_2(5, 0, EventTypeDao.Properties.IconId.name));
        sheet.c(new d_2(6, 0, EventTypeDao.Properties.Title.name));
        sheet.c(new d_2(7, 0, EventTypeDao.Properties.Remark.name));
        sheet.c(new d_2(8, 0, EventTypeDao.Properties.Sort.name));
        sheet.c(new d_2(9, 0, EventTypeDao.Properties.DataStatus.name));
        sheet.c(new d_2(10, 0, EventTypeDao.Properties.Status.name));
        sheet.c(new d_2(11, 0, EventTypeDao.Properties.TagIds.name));
        int i = 0;
        for (Object obj : EventTypeDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            EventTypeItem eventTypeItem = (EventTypeItem) obj;
            sheet.c(new d_2(0, row, AppUtils.toSafeString(eventTypeItem.getLocalId())));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(eventTypeItem.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(eventTypeItem.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(eventTypeItem.getColorArgb())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(eventTypeItem.getLocalParentId())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(eventTypeItem.getIconId())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(eventTypeItem.getTitle())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(eventTypeItem.getRemark())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(eventTypeItem.getSort())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(eventTypeItem.getDataStatus())));
            sheet.c(new d_2(10, row, AppUtils.toSafeString(eventTypeItem.getStatus())));
            sheet.c(new d_2(11, row, AppUtils.toSafeString(eventTypeItem.getTagIds())));
            i = row;
        }
    }

    /**
     * Readable log sheet, sorted with SummaryComparator. This is the only method here that calls h
     * with 1 as its first argument; the others pass 0.
     */
    public static void exportLog(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(1, "日志");
        sheet.c(new d_2(0, 0, "日期"));
        sheet.c(new d_2(1, 0, "日志类型"));
        sheet.c(new d_2(2, 0, "内容"));
        Iterable queryByUser = SummaryDBHelper.INSTANCE.queryByUser();
        SummaryComparator comparator = new SummaryComparator<>();
        int i = 0;
        for (Object obj : q9.k_2.t0(queryByUser, comparator)) {
            int row = i + 1;
            Note note = (Note) obj;
            // The stamp is converted with stampToTime before it is formatted as a date.
            sheet.c(new d_2(0, row, DateUtils.formatTime(DateUtils.stampToTime(note.getStamp()), DateFormatter.INSTANCE.chineseDate())));
            int type = note.getType();
            String str = "晨间日志";
            // Type 1 and type 2 get fixed labels. Any other type gets an empty label.
            if (type != 1) {
                str = type != 2 ? "" : "夜晚总结";
            }
            sheet.c(new d_2(1, row, str));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(note.getContent())));
            i = row;
        }
    }

    /**
     * Raw dump of the plan table, one row per Plan. The JSON columns are written as their stored
     * text.
     */
    public static void exportPlanBean(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "PLAN_BEAN");
        sheet.c(new d_2(0, 0, PlanBeanDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, PlanBeanDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, PlanBeanDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, PlanBeanDao.Properties.DataStatus.name));
        sheet.c(new d_2(4, 0, PlanBeanDao.Properties.StartTime.name));
        sheet.c(new d_2(5, 0, PlanBeanDao.Properties.EndTime.name));
        sheet.c(new d_2(6, 0, PlanBeanDao.Properties.ColorArgb.name));
        sheet.c(new d_2(7, 0, PlanBeanDao.Properties.Title.name));
        sheet.c(new d_2(8, 0, PlanBeanDao.Properties.Sort.name));
        sheet.c(new d_2(9, 0, PlanBeanDao.Properties.Status.name));
        sheet.c(new d_2(10, 0, PlanBeanDao.Properties.Unit.name));
        sheet.c(new d_2(11, 0, PlanBeanDao.Properties.Total.name));
        sheet.c(new d_2(12, 0, PlanBeanDao.Properties.StartCount.name));
        sheet.c(new d_2(13, 0, PlanBeanDao.Properties.PlanType.name));
        sheet.c(new d_2(14, 0, PlanBeanDao.Properties.BindId.name));
        sheet.c(new d_2(15, 0, PlanBeanDao.Properties.CycleJson.name));
        sheet.c(new d_2(16, 0, PlanBeanDao.Properties.PunchType.name));
        sheet.c(new d_2(17, 0, PlanBeanDao.Properties.PunchJson.name));
        sheet.c(new d_2(18, 0, PlanBeanDao.Properties.RewardJson.name));
        sheet.c(new d_2(19, 0, PlanBeanDao.Properties.FilterIds.name));
        sheet.c(new d_2(20, 0, PlanBeanDao.Properties.Remark.name));
        sheet.c(new d_2(21, 0, PlanBeanDao.Properties.ImgPath.name));
        sheet.c(new d_2(22, 0, PlanBeanDao.Properties.GroupId.name));
        int i = 0;
        for (Object obj : PlanDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Plan plan = (Plan) obj;
            sheet.c(new d_2(0, row, AppUtils.toSafeString(plan.getLocalId())));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(plan.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(plan.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(plan.getDataStatus())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(plan.getStartTime())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(plan.getEndTime())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(plan.getColorArgb())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(plan.getTitle())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(plan.getSort())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(plan.getStatus())));
            sheet.c(new d_2(10, row, AppUtils.toSafeString(plan.getUnit())));
            sheet.c(new d_2(11, row, AppUtils.toSafeString(plan.getTotal())));
            sheet.c(new d_2(12, row, AppUtils.toSafeString(plan.getStartCount())));
            sheet.c(new d_2(13, row, AppUtils.toSafeString(plan.getPlanType())));
            sheet.c(new d_2(14, row, AppUtils.toSafeString(plan.getBindId())));
            sheet.c(new d_2(15, row, AppUtils.toSafeString(plan.getCycleJson())));
            sheet.c(new d_2(16, row, AppUtils.toSafeString(plan.getPunchType())));
            sheet.c(new d_2(17, row, AppUtils.toSafeString(plan.getPunchJson())));
            sheet.c(new d_2(18, row, AppUtils.toSafeString(plan.getRewardJson())));
            sheet.c(new d_2(19, row, AppUtils.toSafeString(plan.getFilterIds())));
            sheet.c(new d_2(20, row, AppUtils.toSafeString(plan.getRemark())));
            sheet.c(new d_2(21, row, AppUtils.toSafeString(plan.getImgPath())));
            sheet.c(new d_2(22, row, AppUtils.toSafeString(plan.getGroupId())));
            i = row;
        }
    }

    /**
     * Raw dump of the plan punch table, one row per Punch.
     */
    public static void exportPlanPunch(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "PLAN_PUNCH");
        sheet.c(new d_2(0, 0, PlanPunchDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, PlanPunchDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, PlanPunchDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, PlanPunchDao.Properties.DataStatus.name));
        sheet.c(new d_2(4, 0, PlanPunchDao.Properties.PunchCount.name));
        sheet.c(new d_2(5, 0, PlanPunchDao.Properties.PunchTime.name));
        sheet.c(new d_2(6, 0, PlanPunchDao.Properties.PlanId.name));
        sheet.c(new d_2(7, 0, PlanPunchDao.Properties.BindType.name));
        sheet.c(new d_2(8, 0, PlanPunchDao.Properties.BindId.name));
        sheet.c(new d_2(9, 0, PlanPunchDao.Properties.PunchStamp.name));
        int i = 0;
        for (Object obj : PlanPunchDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Punch punch = (Punch) obj;
            sheet.c(new d_2(0, row, AppUtils.toSafeString(punch.getLocalId())));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(punch.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(punch.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(punch.getDataStatus())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(punch.getPunchCount())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(punch.getPunchTime())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(punch.getPlanId())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(punch.getBindType())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(punch.getBindId())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(punch.getPunchStamp())));
            i = row;
        }
    }

    /**
     * Raw dump of the summary table. It reads the same source as exportLog but without sorting or
     * formatting.
     */
    public static void exportSummary(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "SUMMARY");
        sheet.c(new d_2(0, 0, SummaryDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, SummaryDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, SummaryDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, SummaryDao.Properties.UserId.name));
        sheet.c(new d_2(4, 0, SummaryDao.Properties.DataStatus.name));
        sheet.c(new d_2(5, 0, SummaryDao.Properties.Type.name));
        sheet.c(new d_2(6, 0, SummaryDao.Properties.Stamp.name));
        sheet.c(new d_2(7, 0, SummaryDao.Properties.Title.name));
        sheet.c(new d_2(8, 0, SummaryDao.Properties.Content.name));
        int i = 0;
        for (Object obj : SummaryDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Note note = (Note) obj;
            // The local id is passed without toSafeString, unlike the other columns.
            sheet.c(new d_2(0, row, note.getLocalId()));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(note.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(note.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(note.getUserId())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(note.getDataStatus())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(note.getType())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(note.getStamp())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(note.getTitle())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(note.getContent())));
            i = row;
        }
    }

    /**
     * Raw dump of the task table, one row per Task, in query order.
     */
    public static void exportTask(r2_2 excelWriter) {
        q2_2 sheet = excelWriter.h(0, "TASK");
        sheet.c(new d_2(0, 0, TaskDao.Properties.LocalId.name));
        sheet.c(new d_2(1, 0, TaskDao.Properties.CreateTime.name));
        sheet.c(new d_2(2, 0, TaskDao.Properties.UpdateTime.name));
        sheet.c(new d_2(3, 0, TaskDao.Properties.UserId.name));
        sheet.c(new d_2(4, 0, TaskDao.Properties.DataStatus.name));
        sheet.c(new d_2(5, 0, TaskDao.Properties.LocalParentId.name));
        sheet.c(new d_2(6, 0, TaskDao.Properties.Tags.name));
        sheet.c(new d_2(7, 0, TaskDao.Properties.Title.name));
        sheet.c(new d_2(8, 0, TaskDao.Properties.Remark.name));
        sheet.c(new d_2(9, 0, TaskDao.Properties.Importance.name));
        sheet.c(new d_2(10, 0, TaskDao.Properties.Type.name));
        sheet.c(new d_2(11, 0, TaskDao.Properties.Status.name));
        sheet.c(new d_2(12, 0, TaskDao.Properties.RepeatRule.name));
        sheet.c(new d_2(13, 0, TaskDao.Properties.StartTime.name));
        sheet.c(new d_2(14, 0, TaskDao.Properties.EndTime.name));
        sheet.c(new d_2(15, 0, TaskDao.Properties.RemindTime.name));
        sheet.c(new d_2(16, 0, TaskDao.Properties.OverTime.name));
        sheet.c(new d_2(17, 0, TaskDao.Properties.Sort.name));
        sheet.c(new d_2(18, 0, TaskDao.Properties.GroupName.name));
        sheet.c(new d_2(19, 0, TaskDao.Properties.Public1.name));
        int i = 0;
        for (Object obj : TaskDBHelper.INSTANCE.queryByUser()) {
            int row = i + 1;
            Task task = (Task) obj;
            // The local id is passed without toSafeString, unlike the other columns.
            sheet.c(new d_2(0, row, task.getLocalId()));
            sheet.c(new d_2(1, row, AppUtils.toSafeString(task.getCreateTime())));
            sheet.c(new d_2(2, row, AppUtils.toSafeString(task.getUpdateTime())));
            sheet.c(new d_2(3, row, AppUtils.toSafeString(task.getUserId())));
            sheet.c(new d_2(4, row, AppUtils.toSafeString(task.getDataStatus())));
            sheet.c(new d_2(5, row, AppUtils.toSafeString(task.getLocalParentId())));
            sheet.c(new d_2(6, row, AppUtils.toSafeString(task.getTags())));
            sheet.c(new d_2(7, row, AppUtils.toSafeString(task.getTitle())));
            sheet.c(new d_2(8, row, AppUtils.toSafeString(task.getRemark())));
            sheet.c(new d_2(9, row, AppUtils.toSafeString(task.getImportance())));
            sheet.c(new d_2(10, row, AppUtils.toSafeString(task.getType())));
            sheet.c(new d_2(11, row, AppUtils.toSafeString(task.getStatus())));
            sheet.c(new d_2(12, row, AppUtils.toSafeString(task.getRepeatRule())));
            sheet.c(new d_2(13, row, AppUtils.toSafeString(task.getStartTime())));
            sheet.c(new d_2(14, row, AppUtils.toSafeString(task.getEndTime())));
            sheet.c(new d_2(15, row, AppUtils.toSafeString(task.getRemindTime())));
            sheet.c(new d_2(16, row, AppUtils.toSafeString(task.getOverTime())));
            sheet.c(new d_2(17, row, AppUtils.toSafeString(task.getSort())));
            sheet.c(new d_2(18, row, AppUtils.toSafeString(task.getGroupName())));
            sheet.c(new d_2(19, row, AppUtils.toSafeString(task.getPublic1())));
            i = row;
        }
    }
}
