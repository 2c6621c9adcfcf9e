/*
 * Node of an event-type tree that can travel through an Android Parcel and be shallow-cloned. Each
 * node holds its own fields, a parent id, a level and a list of child nodes, and parcelling
 * recurses through childList, so a whole subtree is written and rebuilt in one pass. Identity
 * depends only on localId, and Sortable access goes through getSort and setSort.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public final class EventType implements Sortable, Parcelable, Cloneable {

    private String localId;
    private long createTime;//创建时间
    private long updateTime;//最后更新时间
    private String userId;//用户id
    private int dataStatus;//数据状态
    private String name;//名称
    private String remark;//备注
    private String localParentId;//父id
    private String colorArgb;//颜色：格式为argb
    private long sort;//排序
    private int status;//状态
    /**
     * Stored as given; nothing here recomputes it from localParentId or from the shape of the
     * tree.
     */
    private int level;//层级
    private List<EventType> childList;//子列表
    private boolean isFold;//是否折叠

    public EventType() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving, adding or dropping a
     * field on one side without the other shifts every later read. createTypedArrayList calls
     * CREATOR for each child, so the subtree is rebuilt recursively, and it yields null when a
     * null list was written.
     */
    public EventType(Parcel in) {
        this.localId = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.userId = in.readString();
        this.dataStatus = in.readInt();
        this.name = in.readString();
        this.remark = in.readString();
        this.localParentId = in.readString();
        this.colorArgb = in.readString();
        this.sort = in.readLong();
        this.status = in.readInt();
        this.level = in.readInt();
        this.childList = in.createTypedArrayList(CREATOR);
        this.isFold = in.readByte() != 0;
    }

    /**
     * Leaves level at 0, childList null and isFold false until their setters are called.
     */
    public EventType(String localId, long createTime, long updateTime, String userId, int dataStatus, String name, String remark, String localParentId, String colorArgb, long sort, int status) {
        this.localId = localId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userId = userId;
        this.dataStatus = dataStatus;
        this.name = name;
        this.remark = remark;
        this.localParentId = localParentId;
        this.colorArgb = colorArgb;
        this.sort = sort;
        this.status = status;
    }

    /**
     * The copy shares the same childList object with the original, so children added or removed
     * through either one show up in both.
     */
    @Override
    public EventType clone() {
        EventType type = null;
        try {
            type = (EventType) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Matches only on localId after an exact class check, so a clone with renamed fields still
     * equals its source.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EventType.class != o.getClass()) return false;

        EventType that = (EventType) o;
        return Objects.equals(localId, that.localId);
    }

    /**
     * Used both by callers that unparcel a single type and by the Parcel constructor to rebuild
     * each child.
     */
    public static final Creator<EventType> CREATOR = new Creator<EventType>() {
        @Override
        public EventType createFromParcel(Parcel in) {
            return new EventType(in);
        }

        @Override
        public EventType[] newArray(int size) {
            return new EventType[size];
        }
    };

    public List<EventType> getChildList() {
        return childList;
    }

    public String getColorArgb() {
        return colorArgb;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public int getLevel() {
        return level;
    }

    public String getLocalId() {
        return localId;
    }

    public String getLocalParentId() {
        return localParentId;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public long getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Derived from localId alone to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(localId);
    }

    public boolean isFold() {
        return isFold;
    }

    public void setChildList(List<EventType> childList) {
        this.childList = childList;
    }

    public void setColorArgb(String colorArgb) {
        this.colorArgb = colorArgb;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLocalParentId(String localParentId) {
        this.localParentId = localParentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes the subtree depth-first: this node's fields, then each child in full through
     * writeTypedList, then the fold flag as one byte, 1 for folded and 0 otherwise. childList must
     * not contain an ancestor of this node, or writing recurses without end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.userId);
        dest.writeInt(this.dataStatus);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeString(this.localParentId);
        dest.writeString(this.colorArgb);
        dest.writeLong(this.sort);
        dest.writeInt(this.status);
        dest.writeInt(this.level);
        dest.writeTypedList(this.childList);
        dest.writeByte(this.isFold ? (byte) 1 : (byte) 0);
    }
}
