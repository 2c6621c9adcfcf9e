/*
 * Plan statistics helpers built on the shared DataManager. collectPlanEvents matches finished
 * events to a type-0 or type-2 plan through its comma-separated bind ids, and as a side effect
 * writes the summed duration and the match count back onto the plan. formatTotal and
 * getDisplayPunchedCount turn stored totals into display values, dividing by HOUR_MILLIS or
 * MINUTE_MILLIS when the unit is the hour or minute label. buildDayPlans picks the plans active on
 * a day and maps each plan id to its punches (type 1) or to its matched events inside the cycle
 * range that contains the day.
 */
package plan.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import collections.ArrayUtils;
import collections.CollectionUtils;
import common.AppUtils;
import app.manager.DataManager;
import app.log.Logger2;
import format.NumberFormatter;
import app.date.DateFormatter;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.model.Event;
import app.model.Plan;
import app.model.Punch;
import app.model.RepeatRule;
import kotlin.text.StringsKt;
import app.util.DateUtils;

public final class PlanUtils {
    /**
     * The store is obtained once, when the class is initialised. collectPlanEvents and
     * buildDayPlans read it.
     */
    public static final DataManager store = DataManager.holder.getInstance();

    public static ArrayList collectPlanEvents(Plan plan) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        ArrayList eventList = new ArrayList();
        // Only types 0 and 2 are matched against events. Other types get an empty list, and their
        // punched totals are left unchanged.
        if (plan.getPlanType() != 0 && plan.getPlanType() != 2) {
            return eventList;
        }
        RepeatRule rule = AppUtils.getRepeatRule(plan);
        // A plan without a repeat rule also returns empty, and its totals are not touched.
        if (rule == null) {
            return eventList;
        }
        double totalValue = 0.0d;
        int punchCount = 0;
        long timeRangeStart = DateUtils.toMillis(rule.getStartDate());
        // The end is the last millisecond of the end day (that day's start + DAY_MILLIS - 1), so
        // events on the end day itself fall inside the range.
        long timeRangeEnd = (DateUtils.toMillis(rule.getEndData()) + DateUtils.DAY_MILLIS) - 1;
        int logLevel = Logger2.level;
        Logger2.log("getEventListByPlan-----> " + plan.getTitle());
        Logger2.log("getEventListByPlan-----> " + plan.getTitle());
        for (Event event : (ArrayList<Event>) store.finishedEvents) {
            boolean inRange = ArrayUtils.isInRange(event, timeRangeStart, timeRangeEnd);
            // A no-limit rule skips the range test, so every finished event is a candidate.
            if (rule.isNoLimit() || inRange) {
                if (plan.getPlanType() == 0) {
                    String bindId = plan.getBindId();
                    Intrinsics.checkNotNullExpressionValue(bindId, "plan.bindId");
                    String typeId = event.getTypeId();
                    Intrinsics.checkNotNullExpressionValue(typeId, "event.typeId");
                    // Both sides are wrapped in commas to get a whole-token match. With bind ids
                    // "3,12", type id "1" becomes ",1,", which is not found in ",3,12,", while
                    // "12" matches.
                    if (StringsKt.contains("," + bindId + ",", "," + typeId + ",", false)) {
                        punchCount++;
                        // totalValue sums durationOf for the matched events, while punchCount
                        // counts them.
                        totalValue += ArrayUtils.durationOf(event);
                        eventList.add(event);
                    }
                } else if (plan.getPlanType() == 2) {
                    String tags = event.getTags();
                    // An event with null tags is skipped. Empty pieces from doubled or trailing
                    // commas are also skipped, since ",," would match an empty bind id.
                    if (tags != null) {
                        for (String str : (List<String>) StringsKt.split(tags, new String[]{","}, false, 0)) {
                            // Surrounding commas make the match whole-token. An event with two
                            // matching tags is added and counted once.
                            if (str.length() > 0 && StringsKt.contains("," + plan.getBindId() + ",", "," + str + ",", false)) {
                                punchCount++;
                                totalValue += ArrayUtils.durationOf(event);
                                eventList.add(event);
                                break;
                            }
                        }
                    }
                }
            }
        }
        int summaryLogLevel = Logger2.level;
        Logger2.log("punchCount:" + DateUtils.formatDuration((long) totalValue, false));
        Logger2.log("punchedSize:" + punchCount);
        Logger2.log("eventList:" + eventList.size());
        // The plan's punchedCount receives the summed duration and punchedSize the event count.
        // getDisplayPunchedCount later reads punchedCount.
        plan.setPunchedCount(totalValue);
        plan.setPunchedSize(punchCount);
        return eventList;
    }

    public static String formatTotal(Plan planBean) {
        Intrinsics.checkNotNullParameter(planBean, "planBean");
        // Type 1 totals print as stored. For other types, the hour or minute label makes the total
        // be read as milliseconds: a total of 3 × HOUR_MILLIS with the hour unit prints the
        // formatted 3, followed by the unit.
        StringBuilder builder = new StringBuilder().append(NumberFormatter.format((planBean.getPlanType() == 1 ? planBean.getTotal() : Intrinsics.areEqual(planBean.getUnit(), "小时") ? planBean.getTotal() / DateUtils.HOUR_MILLIS : Intrinsics.areEqual(planBean.getUnit(), "分钟") ? planBean.getTotal() / DateUtils.MINUTE_MILLIS : planBean.getTotal()))).append(planBean.getUnit());
        return builder.toString();
    }

    public static double getDisplayPunchedCount(Plan planBean) {
        Intrinsics.checkNotNullParameter(planBean, "planBean");
        double count = planBean.getPunchedCount();
        // Type 1 counts are returned as stored, without rounding. Other types are converted as in
        // formatTotal and then rounded.
        if (planBean.getPlanType() != 1) {
            if (Intrinsics.areEqual(planBean.getUnit(), "小时")) {
                count /= DateUtils.HOUR_MILLIS;
            } else if (Intrinsics.areEqual(planBean.getUnit(), "分钟")) {
                count /= DateUtils.MINUTE_MILLIS;
            }
            double power = Math.pow(10.0d, 1);
            // Rounds to one decimal place: 1.26 × 10 = 12.6, which rounds to 13, and 13 / 10 =
            // 1.3.
            count = Math.round(count * power) / power;
        }
        return count;
    }

    /**
     * Returns a pair: the plans shown for dayStamp in store order, and a map from plan local id to
     * that plan's punches or events within the cycle range that contains the day.
     */
    public static Pair buildDayPlans(int dayStamp) {
        ArrayList dayPlans = new ArrayList();
        Set bindIds = new LinkedHashSet();
        LinkedHashMap dayPunchForPlanMap = new LinkedHashMap();
        LinkedHashMap planEventMap = new LinkedHashMap();
        int logLevel = Logger2.level;
        Logger2.log("dayStamp:" + dayStamp);
        DataManager dataManager = store;
        for (Plan plan : (ArrayList<Plan>) dataManager.plans) {
            // Archived plans are skipped. The others are kept when dayStamp is in their cycle
            // stamp set or when their rule has no limit.
            if (!plan.isArchived()) {
                if (!plan.getCycleStampSet().contains(dayStamp)) {
                    RepeatRule repeatRule = AppUtils.getRepeatRule(plan);
                    if (repeatRule == null || !repeatRule.isNoLimit()) {
                        continue;
                    }
                }
                dayPlans.add(plan);
                if (plan.getPlanType() != 1) {
                    String bindId = plan.getBindId();
                    Intrinsics.checkNotNullExpressionValue(bindId, "plan.bindId");
                    bindIds.addAll(StringsKt.split(bindId, new String[]{","}, false, 0));
                }
            }
        }
        for (Plan plan : (ArrayList<Plan>) dayPlans) {
            // Event lists are built for every chosen plan before grouping. Because
            // collectPlanEvents rewrites the punched totals of type-0 and type-2 plans that have a
            // rule, this method updates those plans' totals too.
            planEventMap.put(plan, collectPlanEvents(plan));
        }
        for (Plan plan : (ArrayList<Plan>) dayPlans) {
            int planLogLevel = Logger2.level;
            Logger2.log("---- 计划：" + plan.getTitle());
            RepeatRule repeatRule = AppUtils.getRepeatRule(plan);
            // A plan without a rule gets a placeholder rule with start date -1 for the range
            // lookup.
            if (repeatRule == null) {
                repeatRule = new RepeatRule();
                repeatRule.setStartDate(-1);
            }
            Pair range;
            // No-limit plans use the single day's range. The others use the repeat range that
            // holds dayStamp, and when none is found the range 0..0 lets no event through.
            if (repeatRule.isNoLimit()) {
                range = DateUtils.dayRange(DateUtils.toMillis(dayStamp));
            } else {
                range = AppUtils.getRepeatRange(repeatRule, dayStamp);
                if (range == null) {
                    range = new Pair<>(0L, 0L);
                }
            }
            long rangeStart = ((Number) range.getFirst()).longValue();
            long rangeEnd = ((Number) range.getSecond()).longValue();
            Logger2.log("时间范围：" + DateUtils.format(rangeStart, DateFormatter.INSTANCE.chineseDateTime()) + " - " + DateUtils.format(rangeEnd, DateFormatter.INSTANCE.chineseDateTime()));
            if (plan.getPlanType() == 1) {
                // A type 1 plan is filled from punch records whose plan id matches and whose stamp
                // lies in the range, with both ends inclusive.
                for (Punch punch : dataManager.punchRecords) {
                    if (Intrinsics.areEqual(punch.getPlanId(), plan.getLocalId())) {
                        long punchMillis = DateUtils.toMillis(punch.getPunchStamp());
                        if (rangeStart <= punchMillis && punchMillis <= rangeEnd) {
                            List punches = (List) dayPunchForPlanMap.get(punch.getPlanId());
                            List updatedPunches;
                            if (punches != null) {
                                // A list is built from the one already stored for this id, the
                                // punch is appended, and the result is put back under the plan id.
                                updatedPunches = CollectionUtils.toArrayList(punches);
                            } else {
                                updatedPunches = new ArrayList();
                            }
                            updatedPunches.add(punch);
                            String planId = punch.getPlanId();
                            Intrinsics.checkNotNullExpressionValue(planId, "it.planId");
                            dayPunchForPlanMap.put(planId, updatedPunches);
                        }
                    }
                }
                int punchLogLevel = Logger2.level;
                StringBuilder builder = new StringBuilder("打卡个数：");
                List planPunches = (List) dayPunchForPlanMap.get(plan.getLocalId());
                Logger2.log(builder.append(planPunches != null ? Integer.valueOf(planPunches.size()) : null).toString());
            } else {
                List list = (List) planEventMap.get(plan);
                if (list == null) {
                    list = new ArrayList();
                }
                ArrayList events = new ArrayList();
                for (Event event : (List<Event>) list) {
                    long startTime = event.getStartTime();
                    // An event counts when its start time is at or after rangeStart and strictly
                    // before rangeEnd. Punches, by contrast, use an inclusive end.
                    if (rangeStart <= startTime && startTime < rangeEnd) {
                        events.add(event);
                    }
                }
                int eventLogLevel = Logger2.level;
                Logger2.log("当前周期时间范围：" + DateUtils.format(rangeStart, DateFormatter.INSTANCE.chineseDateTime()) + "-" + DateUtils.format(rangeEnd, DateFormatter.INSTANCE.chineseDateTime()));
                Logger2.log("非时间范围事件个数：" + list.size());
                Logger2.log("事件个数：" + events.size());
                String localId = plan.getLocalId();
                // A non-type-1 plan always gets an entry here, which is empty when nothing
                // matched. A type-1 plan with no punch in range gets no entry at all.
                dayPunchForPlanMap.put(localId, events);
            }
        }
        return new Pair<>(dayPlans, dayPunchForPlanMap);
    }
}
