/*
 * Holds one task record together with its schedule times, status codes and a few runtime-only
 * values, and lets it travel between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel handle the same twenty persistent fields in the same order, so a field added
 * to one must be added at the same position in the other. isSecondHalf, duration, cycle,
 * cycleStampSet, eventList and taskPublic1 are never parcelled and come back at their defaults.
 * The is* predicates derive all-day, time-point, span and cross-day kinds from startTime and
 * endTime, and the archive state from status. Equality and hashing use localId alone.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *  任务
 */
public final class Task implements Parcelable, Cloneable, MultiItemEntity, Sortable {

    private String localId;
    private long createTime;
    private long updateTime;
    private String userId;
    private int dataStatus;
    private String localParentId;
    private String tags;
    private String title;
    private String remark;
    /**
     * 重要程度
     */
    private int importance;

    /**
     * 任务类型
     */
    private int type;
    /**
     * 任务状态
     */
    private int status;

    /**
     * 重复规则
     */
    private String repeatRule;

    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 提醒时间
     */
    private long remindTime;
    /**
     * 过期时间
     */
    private long overTime;
    /**
     * 排序
     */
    private long sort;
    /**
     * 自定义分组名称
     */
    private String groupName;

    /**
     *  扩展字段
     */
    private String public1;

    /**
     * Not parcelled and not set by either constructor, so it is false on any parcelled or newly
     * built task until setSecondHalf runs.
     */
    private boolean isSecondHalf;

    private long duration;

    /**
     * Kept apart from the repeatRule string: neither setter updates the other. hasCycle reads only
     * this object.
     */
    private RepeatRule cycle;

    private Set<Integer> cycleStampSet;

    /**
     * This field and the one below are not parcelled. clone copies only their references, so a
     * clone shares the same list and attributes object.
     */
    private List<Event> eventList;
    private TaskAttributes taskPublic1;

    /**
     * Reads in exactly the order writeToParcel writes. Reading one value out of order shifts every
     * later read, because a Parcel has no field names. Fields left out of the parcel stay at
     * false, 0 or null.
     */
    public Task(Parcel in) {
        localId = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        userId = in.readString();
        dataStatus = in.readInt();
        localParentId = in.readString();
        tags = in.readString();
        title = in.readString();
        remark = in.readString();
        importance = in.readInt();
        type = in.readInt();
        status = in.readInt();
        repeatRule = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        remindTime = in.readLong();
        overTime = in.readLong();
        sort = in.readLong();
        groupName = in.readString();
        public1 = in.readString();
    }

    /**
     * Leaves every field at its default. With startTime and endTime both 0, such a task is not
     * all-day but counts as a time point.
     */
    public Task() {
    }

    /**
     * Sets the same twenty fields that are parcelled. The runtime-only fields keep their defaults.
     */
    public Task(final String localId, final long createTime, final long updateTime,
                final String userId, final int dataStatus, final String localParentId,
                final String tags,
                final String title,
                final String remark, final int importance,
                final int type,
                final int status,
                final String repeatRule,
                final long startTime,
                final long endTime,
                final long remindTime,
                final long overTime,
                final long sort,
                final String groupName,
                final String public1) {
        this.localId = localId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userId = userId;
        this.dataStatus = dataStatus;
        this.localParentId = localParentId;
        this.tags = tags;
        this.title = title;
        this.remark = remark;
        this.importance = importance;
        this.type = type;
        this.status = status;
        this.repeatRule = repeatRule;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remindTime = remindTime;
        this.overTime = overTime;
        this.sort = sort;
        this.groupName = groupName;
        this.public1 = public1;
    }

    /**
     * Object.clone makes a field-by-field shallow copy. Because Task implements Cloneable, the
     * catch branch is not reached, so null is not returned. Collections and nested objects end up
     * shared with the source.
     */
    @Override
    public Task clone() {
        Task newTask = null;
        try {
            newTask = (Task) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with Task(Parcel): string, two longs, string, int, three strings, three
     * ints, string, five longs, two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localId);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(userId);
        dest.writeInt(dataStatus);
        dest.writeString(localParentId);
        dest.writeString(tags);
        dest.writeString(title);
        dest.writeString(remark);
        dest.writeInt(importance);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(repeatRule);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(remindTime);
        dest.writeLong(overTime);
        dest.writeLong(sort);
        dest.writeString(groupName);
        dest.writeString(public1);
    }

    /**
     * Android uses this to rebuild tasks, and arrays of tasks, from a Parcel. It delegates to the
     * Parcel constructor.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getLocalParentId() {
        return localParentId;
    }

    public void setLocalParentId(String localParentId) {
        this.localParentId = localParentId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    @Override
    public long getSort() {
        return sort;
    }

    @Override
    public void setSort(long sort) {
        this.sort = sort;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPublic1() {
        return public1;
    }

    public void setPublic1(String public1) {
        this.public1 = public1;
    }

    /**
     * Prints each field on its own line. sort, groupName, public1 and the runtime-only fields are
     * left out.
     */
    @Override
    public String toString() {
        return "Task{" +
                "  \n" +
                "localId='" + localId + '\'' +
                ", \n" +
                "createTime=" + createTime +
                ", \n" +
                "updateTime=" + updateTime +
                ", \n" +
                "userId='" + userId + '\'' +
                ", \n" +
                "dataStatus=" + dataStatus +
                ", \n" +
                "localParentId='" + localParentId + '\'' +
                ", \n" +
                "tags='" + tags + '\'' +
                ", \n" +
                "title='" + title + '\'' +
                ", \n" +
                "remark='" + remark + '\'' +
                ", \n" +
                "importance=" + importance +
                ", \n" +
                "type=" + type +
                ", \n" +
                "status=" + status +
                ", \n" +
                "repeatRule='" + repeatRule + '\'' +
                ", \n" +
                "startTime=" + startTime +
                ", \n" +
                "endTime=" + endTime +
                ", \n" +
                "remindTime=" + remindTime +
                ", \n" +
                "overTime=" + overTime +
                '}';
    }

    /**
     * startTime -1 marks an all-day task. The other kind checks below all test this first.
     */
    public boolean isAllDay() {
        return startTime == -1;
    }

    /**
     * A task that is not all-day and has endTime 0 is a single moment. For example, startTime 900
     * with endTime 0 gives true, and startTime -1 with endTime 0 gives false.
     */
    public boolean isTimePoint() {
        return !isAllDay() && endTime == 0;
    }

    /**
     * Any task that is neither all-day nor a time point, that is, startTime not -1 and endTime not
     * 0.
     */
    public boolean isSpanTask() {
        return !isAllDay() && !isTimePoint();
    }

    /**
     * A span whose start is later than its end. startTime 5 with endTime 2 gives true, and
     * startTime 2 with endTime 5 gives false.
     */
    public boolean isCrossDay() {
        return isSpanTask() && startTime > endTime;
    }

    /**
     * Status 1 means complete. The next method treats 2 as given up.
     */
    public boolean isComplete() {
        return status == 1;
    }

    public boolean isGiveUp() {
        return status == 2;
    }

    /**
     * Any non-zero status counts as archived. This covers both complete (1) and given up (2), and
     * any other non-zero code as well.
     */
    public boolean isArchived() {
        return status != 0;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a task counts as a copy only when
     * localParentId has at least one character.
     */
    public boolean isCopyTask() {
        return !TextUtils.isEmpty(localParentId);
    }

    public boolean isSecondHalf() {
        return isSecondHalf;
    }

    public void setSecondHalf(boolean secondHalf) {
        isSecondHalf = secondHalf;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public RepeatRule getCycle() {
        return cycle;
    }

    public void setCycle(RepeatRule cycle) {
        this.cycle = cycle;
    }

    public Set<Integer> getCycleStampSet() {
        return cycleStampSet;
    }

    public void setCycleStampSet(Set<Integer> cycleStampSet) {
        this.cycleStampSet = cycleStampSet;
    }

    public List<Event> getEventList() {
        return eventList;
    }

    public void setEventList(List<Event> eventList) {
        this.eventList = eventList;
    }

    public TaskAttributes getTaskPublic1() {
        return taskPublic1;
    }

    public void setTaskPublic1(TaskAttributes taskPublic1) {
        this.taskPublic1 = taskPublic1;
    }

    /**
     * Item type 1 identifies a task among the other MultiItemEntity rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Compares only localId. It calls equals on this task's localId, so localId must be non-null
     * before tasks are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Task is final, so the instanceof test cannot match a subclass that might break symmetry.
        if (!(o instanceof Task)) {
            return false;
        }
        final Task that = (Task) o;
        return getLocalId().equals(that.getLocalId());
    }

    /**
     * Null cycle or a cycle whose type is 0 both mean the task does not repeat.
     */
    public boolean hasCycle() {
        return cycle == null ? false : (cycle.getType() != 0);
    }

    /**
     * Consistent with equals, since both use localId. Changing localId while the task sits in a
     * hash-based set or map makes it unfindable there.
     */
    @Override
    public int hashCode() {
        return getLocalId().hashCode();
    }
}
