/*
 * Holds in-memory copies of event types, tags, action folders, projects, events, plans and
 * punches, each loaded from its database helper by a reload method that builds lookup maps and
 * parent-child trees. A single instance comes from Holder.getInstance, and most reload methods
 * replace their list and map fields wholesale, so a reader holding an old reference keeps the old
 * data. Several reloads rely on others: reloadFolder groups the actions list as it currently
 * stands, reloadEvent attaches events to projects found in projectMap, and reloadPlan ends by
 * calling reloadPunch. reloadEvent and reloadPunch both write plan punch totals, so whichever
 * finishes last decides them. Changes are announced through EventBus BusEvent posts.
 */
package app.manager;

import collections.ArrayUtils;
import collections.CollectionUtils;
import common.AppUtils;
import app.util.DateUtils;
import app.event4.BusEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import app.log.Logger2;
import app.log.NumberFormats;
import me.selvinix.solitude.data.db.ActionFolderDBHelper;
import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTagDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import me.selvinix.solitude.data.db.PlanDBHelper;
import me.selvinix.solitude.data.db.PlanPunchDBHelper;
import me.selvinix.solitude.data.db.TaskDBHelper;
import app.model.Category;
import app.model.ChartConfig;
import app.model.Event;
import app.model.EventLocationInfo;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.Note;
import app.model.Plan;
import app.model.Punch;
import app.model.RepeatRule;
import app.model.Task;
import app.model.TaskBean;
import org.greenrobot.eventbus.EventBus;
import app.event2.TaskUtilsKt;
import kotlin.text.StringsKt;
import widget.TimingListFactory;
import widget.TimingListWidget;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;

public final class DataManager {

    /**
     * Static accessor; callers reach the shared instance through holder.getInstance().
     */
    public static final Holder holder = new Holder();
    /**
     * Volatile so that the double-checked lock in Holder.getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile DataManager instance;
    public final LinkedHashMap<String, String> names;
    /** Same map as names: colour code to colour name. */
    public final LinkedHashMap<String, String> colorMap;
    public final HashMap<Integer, String> codes;
    public final EventTypeItem noRecordEventType;
    public final EventTypeItem remindEventType;
    /**
     * Set true by launchReload before the reload coroutine starts.
     */
    public boolean loading;
    /**
     * Every event type by local id, including both built-in types; replaced as a whole on each
     * reloadEventType.
     */
    public Map<String, ? extends EventTypeItem> eventTypeMap;
    /**
     * Top-level event types, each with its child tree attached by buildEventTypeChildren.
     */
    public ArrayList<EventTypeItem> rootEventTypes;
    /**
     * Event tags by local id, filled by reloadEventTag.
     */
    public Map<String, ? extends EventType> folderMap;
    /**
     * Root tags from reloadEventTag, with child trees attached.
     */
    public ArrayList<EventType> rootFolders;
    /**
     * Source list that reloadFolder groups by folder id; it starts empty here.
     */
    public List<TaskBean> actions;
    /**
     * Action folders with no parent id, each carrying its sorted actions and their summed estimate
     * time.
     */
    public ArrayList<Category> rootProjects;
    public List<Note> pendingEvents;
    /**
     * Events with a nonzero end time, ascending by start time.
     */
    public ArrayList<Event> finishedEvents;
    /**
     * Unarchived projects in query order, followed by archived ones with the latest over time
     * first.
     */
    public ArrayList<Task> projects;
    /**
     * Projects by local id; final and filled in place by reloadProject, and reloadEvent attaches
     * events to projects through it.
     */
    public final LinkedHashMap<String, Task> projectMap;
    public ArrayList<Plan> plans;
    /**
     * Plans by local id; reloadPunch looks plans up here, so it has to be built before punches are
     * assigned.
     */
    public LinkedHashMap<String, Plan> planMap;
    /**
     * All punch rows as last read by reloadPunch.
     */
    public List<Punch> punchRecords;
    public List<ChartConfig> cycles;
    /**
     * Distinct non-empty remarks of finished events, newest first; an immutable empty list until
     * reloadEvent runs.
     */
    public List<String> remarks;
    public final ArrayList<Function0<?>> tempList;

    /**
     * Every collection starts empty so readers see no nulls before the first reload; the two
     * built-in event types get their fixed ids, titles and colours here.
     */
    public DataManager() {
        this.names = new LinkedHashMap<>();
        this.colorMap = this.names;
        this.codes = new HashMap<>();
        this.noRecordEventType = new EventTypeItem();
        this.remindEventType = new EventTypeItem();
        this.noRecordEventType.setLocalId("@2@");
        this.noRecordEventType.setTitle("未记录");
        this.noRecordEventType.setColorArgb("8696a7");

        this.remindEventType.setLocalId("@3@");
        this.remindEventType.setTitle("剩余时间");
        this.remindEventType.setColorArgb("CCc1cbd7");
        this.eventTypeMap = (Map) MapsKt.emptyMap();
        this.rootEventTypes = new ArrayList();
        this.folderMap = (Map) MapsKt.emptyMap();
        this.rootFolders = new ArrayList();
        this.actions = new ArrayList();
        this.rootProjects = new ArrayList();
        this.pendingEvents = new ArrayList();
        this.finishedEvents = new ArrayList();
        this.projects = new ArrayList();
        this.projectMap = new LinkedHashMap();
        this.plans = new ArrayList();
        this.planMap = new LinkedHashMap();
        this.punchRecords = new ArrayList();
        this.cycles = new ArrayList();
        // Kotlin's EmptyList cannot be added to; reloadEvent swaps in a new list rather than
        // filling this one.
        this.remarks = (List) EmptyList.INSTANCE;
        this.tempList = new ArrayList();
    }

    /**
     * Runs initDataManager on the global scope with the default context and start.
     */
    public final Job reloadAsync() {
        return BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            // Runs on a coroutine thread, so initDataManager executes after reloadAsync has
            // already returned the Job.
            DataManagerInitKt.initDataManager(this);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reloads the sections whose flags are set in dispatchType (0 means all) when their MD5
     * changed; sections whose flag is in dispatchMask reload anyway.
     */
    public final void launchReload(int dispatchType, int dispatchMask) {
        // Raised before the launch so a caller checking loading right after this call sees it set.
        this.loading = true;
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DispatchCoroutine(dispatchType, this, dispatchMask).dispatch(continuation));
    }

    public final void launchReload(int dispatchType) {
        launchReload(dispatchType, 0);
    }

    public final void launchReload() {
        launchReload(0, 0);
    }

    /** Reloads the sections listed, their flags combined. */
    public final void reload(List<Integer> types) {
        // The mask is 0, so only sections whose MD5 changed are reloaded.
        launchReload(ArrayUtils.addFlags(CollectionsKt.toIntArray(types), 0), 0);
    }

    /**
     * Rebuilds eventTypeMap and the event type tree in two passes over one query result: the first
     * maps every item and collects orphans as roots, the second collects the rest and groups them
     * by parent id. For example, rows R (orphan), C1 and C2 with parent R give rootEventTypes [R],
     * with R's child list [C1, C2] at R's level plus one.
     */
    public final void reloadEventType() {
        Iterable dbList = EventTypeDBHelper.INSTANCE.queryByUser();
        HashMap eventTypeMap = new HashMap();
        ArrayList eventTypeList = new ArrayList();
        Iterator dbIterator = dbList.iterator();
        while (dbIterator.hasNext()) {
            Object dbItem = dbIterator.next();
            EventTypeItem item = (EventTypeItem) dbItem;
            String localId = item.getLocalId();
            eventTypeMap.put(localId, item);
            // Roots are both mapped and listed; every other item is only mapped in this pass.
            if (TaskUtilsKt.isOrphan(item)) {
                eventTypeList.add(dbItem);
            }
        }
        String defaultId = this.noRecordEventType.getLocalId();
        // The built-in types go in after the database rows, so they replace any database row that
        // shares their ids.
        eventTypeMap.put(defaultId, this.noRecordEventType);
        String remindId = this.remindEventType.getLocalId();
        eventTypeMap.put(remindId, this.remindEventType);
        // Published before the tree is built, so within this method the map is already current
        // while rootEventTypes still holds the previous tree.
        this.eventTypeMap = eventTypeMap;
        ArrayList withParentId = new ArrayList();
        Iterator withIterator = dbList.iterator();
        while (withIterator.hasNext()) {
            Object withItem = withIterator.next();
            if (!TaskUtilsKt.isOrphan((EventTypeItem) withItem)) {
                withParentId.add(withItem);
            }
        }
        // Child types grouped by their parent id
        LinkedHashMap parentGroups = new LinkedHashMap();
        Iterator groupIterator = withParentId.iterator();
        while (groupIterator.hasNext()) {
            Object groupItem = groupIterator.next();
            String parentId = ((EventTypeItem) groupItem).getLocalParentId();
            Object group = parentGroups.get(parentId);
            if (group == null) {
                group = new ArrayList();
                parentGroups.put(parentId, group);
            }
            ((List) group).add(groupItem);
        }
        // When no item has a parent, the roots' child lists are left as they came from the query.
        if (!parentGroups.isEmpty()) {
            for (EventTypeItem rootItem : (ArrayList<EventTypeItem>) eventTypeList) {
                rootItem.setChildList(buildEventTypeChildren(rootItem, parentGroups));
            }
        }
        this.rootEventTypes = eventTypeList;
        TimingListFactory.Companion.setUseCachedList(true);
        int counter = TimingListWidget.Companion.getRandomCounter();
    }

    /**
     * Loads all events, keeps the finished ones sorted, rebuilds each project's event list and
     * total duration, gathers distinct remarks, then starts an asynchronous recount of plan totals
     * from finished events. projectMap has to hold the projects already for events to attach to
     * them.
     */
    public final void reloadEvent() {
        DateUtils.now();
        List events = EventDBHelper.INSTANCE.queryByUser();
        int logLevel = Logger2.level;
        Intrinsics.checkNotNullParameter("旧 Event 读取数据库 1 : " + events.size(), "msg");
        Iterable eventSorted = CollectionsKt.sortedWith(events, new EventStartComparator<>());
        ArrayList nonNull = new ArrayList();
        Iterator nonNullIter = eventSorted.iterator();
        while (nonNullIter.hasNext()) {
            Object nonNullItem = nonNullIter.next();
            boolean finished = false;
            // An end time of 0 marks an event still running, which is left out of finishedEvents.
            if (((Event) nonNullItem).getEndTime() != 0L) {
                finished = true;
            }
            if (finished) {
                nonNull.add(nonNullItem);
            }
        }
        this.finishedEvents = CollectionUtils.toArrayList(nonNull);
        int logLevel2 = Logger2.level;
        Intrinsics.checkNotNullParameter("旧 Event 读取数据库 2 : " + this.finishedEvents.size(), "msg");
        // Resetting through both the list and the map clears every project either one holds before
        // durations are summed again.
        Iterator projectIter = this.projects.iterator();
        while (projectIter.hasNext()) {
            Task item = (Task) projectIter.next();
            item.setEventList(new ArrayList());
            item.setDuration(0L);
        }
        Iterator mapIter = this.projectMap.entrySet().iterator();
        while (mapIter.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) mapIter.next();
            String key = (String) mapEntry.getKey();
            Task project = (Task) mapEntry.getValue();
            project.setEventList(new ArrayList());
            project.setDuration(0L);
        }
        // This walks the raw query result, not finishedEvents, so each project's list follows
        // query order rather than start order and is not limited to finished events.
        Iterator eventIter = events.iterator();
        while (eventIter.hasNext()) {
            Event event = (Event) eventIter.next();
            // Events with zero or negative duration attach to no project.
            if (ArrayUtils.durationOf(event) > 0L) {
                // The parsed location info is stored on the event, replacing any earlier value.
                event.setEventPublic1(ArrayUtils.parseEventPublic(event));
                EventLocationInfo publicInfo = event.getEventPublic1();
                String taskIds = publicInfo != null ? publicInfo.getTaskId() : null;
                if (taskIds != null) {
                    // One event can name several projects joined by #; for example "p1#p2" adds
                    // the event and its full duration to both p1 and p2, and ids missing from
                    // projectMap are skipped.
                    Iterator taskIter = StringsKt.split(taskIds, new String[]{"#"}, false, 0).iterator();
                    while (taskIter.hasNext()) {
                        Task project = (Task) this.projectMap.get((String) taskIter.next());
                        if (project != null) {
                            List eventList = project.getEventList();
                            if (eventList == null) {
                                eventList = new ArrayList();
                            }
                            project.setEventList(eventList);
                            project.getEventList().add(event);
                            project.setDuration(project.getDuration() + Math.max(0L, ArrayUtils.durationOf(event)));
                        }
                    }
                }
            }
        }
        ArrayList finishedCopy = new ArrayList(this.finishedEvents);
        // The LinkedHashSet drops duplicate remarks and keeps the first occurrence, newest event
        // first.
        LinkedHashSet remarkSet = new LinkedHashSet();
        Iterator remarkIter = CollectionsKt.sortedWith(finishedCopy, new StartTimeReverseComparator<>()).iterator();
        while (remarkIter.hasNext()) {
            Event finishedEvent = (Event) remarkIter.next();
            if (!(finishedEvent.getRemark() == null || finishedEvent.getRemark().length() == 0)) {
                remarkSet.add(finishedEvent.getRemark());
            }
        }
        ArrayList remarkList = new ArrayList();
        Iterator resultIter = remarkSet.iterator();
        while (resultIter.hasNext()) {
            Object resultItem = resultIter.next();
            if (((String) resultItem).length() > 0) {
                remarkList.add(resultItem);
            }
        }
        this.remarks = remarkList;
        TimingListFactory.Companion.setUseLiveData(true);
        TimingListWidget.Companion.setFirstLoad(true);
        // Counting runs on the global scope, so reloadEvent returns before plan totals change;
        // completion is signalled only by the bus event the task posts at its end.
        try {
            // Recounts the punched duration and count of plans bound to event types or tags
            final class PlanCountTask extends SuspendLambda implements Function2<Object, Object, Object> {
                @Override
                public final Object invoke(Object scope, Object completion) {
                    return ((PlanCountTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    ResultKt.throwOnFailure(result);
                    DataManager manager = DataManager.this;
                    // Plans and finished events are read from the fields when the task runs, not
                    // when it was launched.
                    for (Plan plan : (ArrayList<Plan>) manager.plans) {
                        // Only plan types 0 and 2 are counted here: type 0 matches events by type
                        // id, type 2 by tags. Plans of other types keep the totals they already
                        // hold.
                        if (plan.getPlanType() != 0 && plan.getPlanType() != 2) {
                            continue;
                        }
                        RepeatRule cycle = AppUtils.getRepeatRule(plan);
                        // Plans without a repeat rule also keep their current totals.
                        if (cycle != null) {
                            double punchCount = 0.0;
                            int punchedSize = 0;
                            for (Event event : (ArrayList<Event>) manager.finishedEvents) {
                                // Start and end are recomputed for every event from the same rule.
                                long start = DateUtils.toMillis(cycle.getStartDate());
                                long end = DateUtils.toMillis(cycle.getEndData());
                                // A start date of 0 disables the range check, so every finished
                                // event is a candidate.
                                if (cycle.getStartDate() != 0 && !ArrayUtils.isInRange(event, start, end)) {
                                    continue;
                                }
                                // For type 0 the bind id may list several type ids joined by
                                // commas: bind "t1,t2" matches an event of type t2 because
                                // ",t1,t2," contains ",t2,".
                                if (plan.getPlanType() == 0) {
                                    String bindId = plan.getBindId();
                                    String typeId = event.getTypeId();
                                    // Commas at both ends make the match whole-token, as for tags below.
                                    if (StringsKt.contains("," + bindId + ",", "," + typeId + ",", false)) {
                                        punchedSize++;
                                        punchCount += (double) ArrayUtils.durationOf(event);
                                    }
                                    // A type 0 plan never falls through to tag matching.
                                    continue;
                                }
                                String tags = event.getTags();
                                if (!(tags == null || tags.length() == 0)) {
                                    String eventTags = event.getTags();
                                    if (eventTags != null) {
                                        for (String tag : (List<String>) StringsKt.split(eventTags, new String[]{","}, false, 0)) {
                                            // A comma is added at both ends of both sides so a tag
                                            // only matches a whole entry. For example, tag "a"
                                            // matches bind "a,b" through ",a," but not bind "ba".
                                            if (StringsKt.contains("," + plan.getBindId() + ",", "," + tag + ",", false)) {
                                                // One event with several matching tags is counted
                                                // once.
                                                punchedSize++;
                                                punchCount += (double) ArrayUtils.durationOf(event);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            int logLevel = Logger2.level;
                            Logger2.log("punchCount:" + punchCount);
                            Logger2.log("punchedSize:" + punchedSize);
                            // These totals overwrite what reloadPunch set: the count becomes the
                            // summed event duration and the size the number of matching events.
                            plan.setPunchedCount(punchCount);
                            plan.setPunchedSize(punchedSize);
                        }
                    }
                    // Posted once after all plans are processed, however many of them changed.
                    BusEvent bus = new BusEvent(0, ArrayUtils.addFlags(new int[]{512, 1024, 32}, 0), null, 4, null);
                    EventBus.getDefault().post(bus);
                    return Unit.INSTANCE;
                }

                /**
                 * Arity 2 matches the scope and completion arguments that invoke receives.
                 */
                public PlanCountTask(Continuation<?> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation) new PlanCountTask(completion);
                }
            }
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlanCountTask(null));
        } catch (Exception ignored) {
        }
    }

    /**
     * Groups the current actions list by folder id, then gives each database folder its sorted
     * actions and their summed estimate time. A folder with no actions gets a null action list and
     * an estimate of 0, and actions whose folder id matches no folder end up in no folder.
     */
    public final void reloadFolder() {
        Iterable actionFolders = ActionFolderDBHelper.INSTANCE.queryByUser();
        HashMap folderMap = new HashMap();
        ArrayList rootList = new ArrayList();
        Iterable actions = this.actions;
        LinkedHashMap tempList = new LinkedHashMap();
        Iterator tempIter = actions.iterator();
        while (tempIter.hasNext()) {
            Object tempItem = tempIter.next();
            String folderId = ((TaskBean) tempItem).getFolderId();
            Object tempListObj = tempList.get(folderId);
            if (tempListObj == null) {
                tempListObj = new ArrayList();
                tempList.put(folderId, tempListObj);
            }
            ((List) tempListObj).add(tempItem);
        }
        Iterator folderIter = actionFolders.iterator();
        while (folderIter.hasNext()) {
            Category folderItem = (Category) folderIter.next();
            List actionList = (List) tempList.get(folderItem.getLocalId());
            // sortedWith returns a new list ordered by sort ascending, leaving the grouped list
            // untouched.
            List result1 = actionList != null ? CollectionsKt.sortedWith(actionList, new ActionSortComparator<>()) : null;
            folderItem.setActionList(result1);
            Iterable actionListForEstimateTime = folderItem.getActionList();
            // Example: actions with estimates 30, 45 and 0 give the folder an estimate of 75.
            long totalTime = 0;
            if (actionListForEstimateTime != null) {
                Iterator timeIter = actionListForEstimateTime.iterator();
                long timeSum = 0;
                while (timeIter.hasNext()) {
                    Object timeItem = timeIter.next();
                    timeSum += ((TaskBean) timeItem).getEstimateTime();
                }
                totalTime = timeSum;
            }
            folderItem.setEstimateTime(totalTime);
            String folderLocalId = folderItem.getLocalId();
            folderMap.put(folderLocalId, folderItem);
            String parentId = folderItem.getLocalParentId();
            // Null and empty parent ids both count as top level; nested folders get no child tree
            // here.
            if (parentId == null || parentId.length() == 0) {
                rootList.add(folderItem);
            }
        }
        this.rootProjects = rootList;
    }

    /**
     * Builds folderMap and the root tag tree the same way reloadEventType does for types, with
     * AppUtils.isRoot choosing the roots and no built-in entries added.
     */
    public final void reloadEventTag() {
        Iterable tagList = EventTagDBHelper.INSTANCE.queryByUser();
        HashMap tagMap = new HashMap();
        ArrayList rootList = new ArrayList();
        Iterator tagIterator = tagList.iterator();
        while (tagIterator.hasNext()) {
            Object tagObj = tagIterator.next();
            EventType tagItem = (EventType) tagObj;
            String localId = tagItem.getLocalId();
            tagMap.put(localId, tagItem);
            if (AppUtils.isRoot(tagItem)) {
                rootList.add(tagObj);
            }
        }
        this.folderMap = tagMap;
        ArrayList withParentList = new ArrayList();
        Iterator withIterator = tagList.iterator();
        while (withIterator.hasNext()) {
            Object withItem = withIterator.next();
            if (!AppUtils.isRoot((EventType) withItem)) {
                withParentList.add(withItem);
            }
        }
        LinkedHashMap parentGroups = new LinkedHashMap();
        Iterator groupIterator = withParentList.iterator();
        while (groupIterator.hasNext()) {
            Object groupItem = groupIterator.next();
            String parentId = ((EventType) groupItem).getLocalParentId();
            Object group = parentGroups.get(parentId);
            if (group == null) {
                group = new ArrayList();
                parentGroups.put(parentId, group);
            }
            ((List) group).add(groupItem);
        }
        if (!parentGroups.isEmpty()) {
            for (EventType rootItem : (ArrayList<EventType>) rootList) {
                rootItem.setChildList(buildFolderChildren(rootItem, parentGroups));
            }
        }
        this.rootFolders = rootList;
    }

    /**
     * Loads projects, assigns sort values when any is unset, orders unarchived before archived,
     * indexes them in projectMap and parses each project's repeat cycle with its stamp set.
     */
    public final void reloadProject() {
        List projectDb = TaskDBHelper.INSTANCE.queryByUser();
        Iterator sortIter = projectDb.iterator();
        boolean hasSort = true;
        while (sortIter.hasNext()) {
            // A single project with sort 0 is enough to renumber every project, not only the unset
            // ones.
            if (((Task) sortIter.next()).getSort() == 0L) {
                hasSort = false;
            }
        }
        if (!hasSort && !projectDb.isEmpty()) {
            // After reversal the last queried project gets the current time and each earlier one
            // 1,000,000 less; for example A, B, C get t-2,000,000, t-1,000,000 and t. projectDb
            // itself keeps its order.
            long time = System.currentTimeMillis();
            List reversedList;
            // A single project needs no reversal; an empty list never gets here.
            if (projectDb.size() <= 1) {
                reversedList = CollectionsKt.toList(projectDb);
            } else {
                reversedList = CollectionsKt.toMutableList(projectDb);
                Collections.reverse(reversedList);
            }
            Iterator reverseIter = reversedList.iterator();
            while (reverseIter.hasNext()) {
                Object reverseItem = reverseIter.next();
                ((Task) reverseItem).setSort(time);
                TaskDBHelper.INSTANCE.save((Task) reverseItem, false);
                time -= 1000000;
            }
        }
        // Grouping keeps query order inside each group; a project whose archived flag is null
        // lands under a null key and is left out of projects.
        LinkedHashMap statusMap = new LinkedHashMap();
        Iterator statusIter = projectDb.iterator();
        while (statusIter.hasNext()) {
            Object statusItem = statusIter.next();
            Boolean isArchived = ((Task) statusItem).isArchived();
            Object statusList = statusMap.get(isArchived);
            if (statusList == null) {
                statusList = new ArrayList();
                statusMap.put(isArchived, statusList);
            }
            ((List) statusList).add(statusItem);
        }
        ArrayList finalList = new ArrayList();
        List notArchived = (List) statusMap.get(Boolean.FALSE);
        if (notArchived != null) {
            finalList.addAll(notArchived);
        }
        List archived = (List) statusMap.get(Boolean.TRUE);
        if (archived != null) {
            // Archived projects are reordered with the most recent over time first.
            finalList.addAll(CollectionsKt.sortedWith(archived, new OverTimeComparator<>()));
        }
        this.projects = finalList;
        for (Task projectItem : (ArrayList<Task>) finalList) {
            // put replaces any entry with the same id, so the freshly loaded object supersedes the
            // earlier one.
            LinkedHashMap projectMapObj = this.projectMap;
            String projectId = projectItem.getLocalId();
            projectMapObj.put(projectId, projectItem);
            projectItem.setCycle(ArrayUtils.parseCycle(projectItem));
            RepeatRule projectCycle = projectItem.getCycle();
            // Projects without a cycle get an empty stamp set rather than null.
            Set projectStamps = projectCycle != null ? AppUtils.buildStampSet(projectCycle) : new LinkedHashSet();
            projectItem.setCycleStampSet(projectStamps);
        }
    }

    /**
     * Loads plans, zeroes their totals, indexes them by id and builds each plan's stamp set, then
     * loads punches, which rely on planMap being in place to assign totals.
     */
    public final void reloadPlan() {
        int logLevel = Logger2.level;
        List plans = PlanDBHelper.INSTANCE.queryByUser();
        LinkedHashMap planRecordMap = new LinkedHashMap();
        Iterator planIter = plans.iterator();
        while (planIter.hasNext()) {
            Plan plan = (Plan) planIter.next();
            // Zeroing first leaves plans that have no punches at 0 after reloadPunch.
            plan.setPunchedSize(0);
            plan.setPunchedCount(0.0);
            String localId = plan.getLocalId();
            planRecordMap.put(localId, plan);
            int logLevel2 = Logger2.level;
            Logger2.log("-----> :" + plan.getTitle());
            Logger2.log("cycleJson:" + plan.getCycleJson());
            RepeatRule cycle = AppUtils.getRepeatRule(plan);
            Set stamps = cycle != null ? AppUtils.buildStampSet(cycle) : new LinkedHashSet();
            plan.setCycleStampSet(stamps);
        }
        this.planMap = planRecordMap;
        this.plans = CollectionUtils.toArrayList(plans);
        reloadPunch();
    }

    /**
     * Groups punch rows by plan id and writes each plan's punch count and summed amount into the
     * matching plan in planMap; punches for unknown plan ids stay in punchRecords but credit no
     * plan.
     */
    public final void reloadPunch() {
        List<Punch> punches = PlanPunchDBHelper.INSTANCE.queryByUser();
        LinkedHashMap punchMap = new LinkedHashMap();
        Iterator punchIter = punches.iterator();
        while (punchIter.hasNext()) {
            Punch punch = (Punch) punchIter.next();
            String planId = punch.getPlanId();
            Object punchList = punchMap.get(planId);
            if (punchList == null) {
                punchList = new ArrayList();
                punchMap.put(planId, punchList);
            }
            ((List) punchList).add(punch);
        }
        Iterator entryIter = punchMap.entrySet().iterator();
        while (entryIter.hasNext()) {
            Map.Entry punchEntry = (Map.Entry) entryIter.next();
            String planId = (String) punchEntry.getKey();
            List punchList = (List) punchEntry.getValue();
            Plan planObj = (Plan) this.planMap.get(planId);
            if (planObj != null) {
                planObj.setPunchedSize(punchList.size());
                Iterator amountIter = punchList.iterator();
                double totalAmount = 0.0;
                while (amountIter.hasNext()) {
                    Punch punch = (Punch) amountIter.next();
                    double amount = punch.getPunchCount();
                    int precision = NumberFormats.defaultValue;
                    // Each step rounds the running sum to 10 decimals half-up (mode 4); going
                    // through Double.toString keeps the decimal form, so 0.1 plus 0.2 gives 0.3
                    // rather than 0.30000000000000004.
                    totalAmount = new BigDecimal(Double.toString(totalAmount + amount)).setScale(10, 4).doubleValue();
                }
                planObj.setPunchedCount(totalAmount);
            }
        }
        this.punchRecords = punches;
    }

    /**
     * Posts one BusEvent on the default EventBus with the listed flags combined; it reloads
     * nothing itself.
     */
    public static void postRefreshEvent() {
        BusEvent bus = new BusEvent(0, ArrayUtils.addFlags(new int[]{16, 2, 16, 8, 4}, 0), null, 4, null);
        EventBus.getDefault().post(bus);
    }

    /**
     * Recursively attaches child lists from the parent-id groups and sets each child's level one
     * above its parent; a root at level 0 gives level 1 children and level 2 grandchildren. The
     * returned list is the group list itself, shared with folderListMap.
     */
    public static List buildFolderChildren(EventType folderItem, LinkedHashMap folderListMap) {
        List childList = (List) folderListMap.get(folderItem.getLocalId());
        if (childList == null) {
            childList = new ArrayList();
        }
        for (EventType childItem : (List<EventType>) childList) {
            childItem.setLevel(folderItem.getLevel() + 1);
            // An item listed as its own child gets an empty list instead of recursing into itself.
            if (Intrinsics.areEqual(childItem.getLocalId(), folderItem.getLocalId())) {
                childItem.setChildList(new ArrayList());
            } else {
                childItem.setChildList(buildFolderChildren(childItem, folderListMap));
            }
        }
        return childList;
    }

    /**
     * Same walk as buildFolderChildren, applied to event types.
     */
    public static List buildEventTypeChildren(EventTypeItem typeItem, LinkedHashMap typeListMap) {
        List childList = (List) typeListMap.get(typeItem.getLocalId());
        if (childList == null) {
            childList = new ArrayList();
        }
        for (EventTypeItem childItem : (List<EventTypeItem>) childList) {
            childItem.setLevel(typeItem.getLevel() + 1);
            if (Intrinsics.areEqual(childItem.getLocalId(), typeItem.getLocalId())) {
                childItem.setChildList(new ArrayList());
            } else {
                childItem.setChildList(buildEventTypeChildren(childItem, typeListMap));
            }
        }
        return childList;
    }

    /**
     * Inserts ten root event types and seven children for one user and returns only the ten roots.
     * Sort values start at the current time and rise by 100,000 per item, roots first, so every
     * child sorts after all roots.
     */
    public static List createDefaultEventTypes(String userCode) {
        long time = System.currentTimeMillis();
        EventTypeItem typeEat = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FFF26522", "", "", "吃饭", "", time, "", 0);
        EventTypeItem typeStudy = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF007D65", "", "", "学习", "", time + 100000, "", 0);
        EventTypeItem typeWork = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF33A3DC", "", "", "工作", "", time + 200000, "", 0);
        EventTypeItem typeRest = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF102B6A", "", "", "休息", "", time + 300000, "", 0);
        EventTypeItem typeHome = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF78331E", "", "", "家务", "", time + 400000, "", 0);
        EventTypeItem typeWash = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF00AE9D", "", "", "洗漱", "", time + 500000, "", 0);
        EventTypeItem typeSport = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FFFFD400", "", "", "运动", "", time + 600000, "", 0);
        EventTypeItem typeTrip = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF77787B", "", "", "路上", "", time + 700000, "", 0);
        EventTypeItem typeEntertainment = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FFF05B72", "", "", "娱乐", "", time + 800000, "", 0);
        // List order matters: indexes 1, 2 and 3 are used below as parents for the three child
        // groups.
        List list = CollectionsKt.listOf(new EventTypeItem[]{typeEat, typeStudy, typeWork, typeRest, typeHome, typeWash, typeSport, typeTrip, typeEntertainment, new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FFAC6767", "", "", "其他", "", time + 900000, "", 0)});
        EventTypeDBHelper eventTypeDbHelper = EventTypeDBHelper.INSTANCE;
        eventTypeDbHelper.pureInsert(list);
        // Each child row carries the local id of its root in the slot left empty for roots; the
        // roots were inserted just before.
        List studyList = CollectionsKt.listOf(new EventTypeItem[]{new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF45B97C", ((EventTypeItem) list.get(1)).getLocalId(), "", "学编程", "", time + 1000000, "", 0), new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FFA3CF62", ((EventTypeItem) list.get(1)).getLocalId(), "", "学英语", "", time + 1100000, "", 0), new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF73B9A2", ((EventTypeItem) list.get(1)).getLocalId(), "", "学剪辑", "", time + 1200000, "", 0)});
        eventTypeDbHelper.pureInsert(studyList);
        List workList = CollectionsKt.listOf(new EventTypeItem[]{new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF90D7EC", ((EventTypeItem) list.get(2)).getLocalId(), "", "工作", "", time + 1300000, "", 0), new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF96BECC", ((EventTypeItem) list.get(2)).getLocalId(), "", "副业", "", time + 1400000, "", 0)});
        eventTypeDbHelper.pureInsert(workList);
        EventTypeItem[] restItems = new EventTypeItem[2];
        restItems[0] = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF2468A2", ((EventTypeItem) list.get(3)).getLocalId(), "", "睡觉", "", time + 1500000, "", 0);
        restItems[1] = new EventTypeItem(AppUtils.newLocalId(), DateUtils.now(), DateUtils.now(), 2, userCode, "FF4E72B8", ((EventTypeItem) list.get(3)).getLocalId(), "", "小憩", "", time + 1600000, "", 0);
        eventTypeDbHelper.pureInsert(CollectionsKt.listOf(restItems));
        return list;
    }

    /**
     * Double-checked locking: the unlocked read skips synchronizing once the instance exists, and
     * the second read inside the lock stops two threads from creating separate instances.
     */
    public static final class Holder {
        public final DataManager getInstance() {
            DataManager dataManager = instance;
            if (dataManager == null) {
                synchronized (this) {
                    dataManager = instance;
                    if (dataManager == null) {
                        DataManager newInstance = new DataManager();
                        instance = newInstance;
                        dataManager = newInstance;
                    }
                }
            }
            return dataManager;
        }
    }

    /**
     * Applies default arguments: bit 1 of mask replaces firstOption with 0 and bit 2 replaces
     * secondOption, so mask 3 calls launchReload(0, 0).
     */
    public static void launchReload$default(DataManager manager, int firstOption, int secondOption, int mask) {
        if ((mask & 1) != 0) {
            firstOption = 0;
        }
        if ((mask & 2) != 0) {
            secondOption = 0;
        }
        manager.launchReload(firstOption, secondOption);
    }
}
