/*
 * Mutable record of one event: its time span, type id, attribute and status codes, remark, images,
 * tags, location, action id and estimated time, plus an optional EventLocationInfo. Identity rests
 * on localId alone, which both equals and hashCode use, so hash-based collections treat two
 * instances with the same localId as one entry whatever their other fields hold. As a
 * MultiItemEntity it always reports view type 0, and isTiming derives a running state from the two
 * timestamps.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

/**
 * 事件项
 */
public final class Event implements Cloneable, MultiItemEntity {

    /**
     * Sole key for equals and hashCode; two events whose localId is null also compare equal.
     */
    private String localId;

    private long createTime;//创建时间
    private long updateTime;//最后更新时间

    private String userId;

    private int dataStatus;//数据状态

    private long startTime;//开始时间
    private long endTime;//结束时间
    private String typeId;//事件类型id

    private int attr;//属性

    private String remark;//备注
    private String images;//图片组
    private String tags;//标签组

    private String location;//事件地点
    private String actionId;
    private long estimateTime;//预估时间
    /**
     * Neither constructor sets it and toString leaves it out, so it is reachable only through its
     * getter and setter, and clone hands the same instance to the copy.
     */
    private EventLocationInfo eventPublic1;

    public Event() {
    }

    /**
     * Sets every field except eventPublic1, which stays null until setEventPublic1 is called.
     */
    public Event(String localId, long createTime, long updateTime, String userId, int dataStatus, long startTime,
                 long endTime, String typeId, int attr, String remark, String images, String tags,
                 String location,
                 String actionId,
                 long estimateTime) {
        this.localId = localId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userId = userId;
        this.dataStatus = dataStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.typeId = typeId;
        this.attr = attr;
        this.remark = remark;
        this.images = images;
        this.tags = tags;
        this.location = location;
        this.actionId = actionId;
        this.estimateTime = estimateTime;
    }

    /**
     * super.clone makes a shallow field copy, so the strings and the eventPublic1 object are
     * shared with the original while primitive fields are independent; because the class
     * implements Cloneable, the catch branch does not run in practice.
     */
    @Override
    public Event clone() {
        Event o = null;
        try {
            o = (Event) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Uses an exact class check rather than instanceof, then compares only localId, so an event
     * with changed times or remark still equals an older copy with the same localId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Event.class != o.getClass()) return false;

        Event that = (Event) o;
        return Objects.equals(localId, that.localId);
    }

    public String getActionId() {
        return actionId;
    }

    public int getAttr() {
        return attr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getEstimateTime() {
        return estimateTime;
    }

    public EventLocationInfo getEventPublic1() {
        return eventPublic1;
    }

    public String getImages() {
        return images;
    }

    /**
     * Every Event reports view type 0 to the multi-type adapter, whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getLocalId() {
        return localId;
    }

    public String getLocation() {
        return location;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTags() {
        return tags;
    }

    public String getTypeId() {
        return typeId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Hashes localId only, matching equals so that equal events land in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(localId);
    }

    /**
     * Running means started but not yet ended: startTime 1000 with endTime 0 gives true, startTime
     * 0 with endTime 0 gives false, and any nonzero endTime gives false.
     */
    public boolean isTiming() {
        return startTime > 0 && endTime == 0;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setAttr(int attr) {
        this.attr = attr;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEstimateTime(long estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setEventPublic1(EventLocationInfo eventPublic1) {
        this.eventPublic1 = eventPublic1;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists every field except eventPublic1.
     */
    @Override
    public String toString() {
        return "Event{" +
                "localId='" + localId + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", userId='" + userId + '\'' +
                ", dataStatus=" + dataStatus +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", typeId='" + typeId + '\'' +
                ", attr=" + attr +
                ", remark='" + remark + '\'' +
                ", images='" + images + '\'' +
                ", tags='" + tags + '\'' +
                ", location='" + location + '\'' +
                ", actionId='" + actionId + '\'' +
                ", estimateTime=" + estimateTime +
                '}';
    }
}
