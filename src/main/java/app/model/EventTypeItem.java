/*
 * Node of an event-type tree shown in an expandable list and passed through Android Parcels. Each
 * node keeps its children in childList and a back reference in parent, and the ItemExpand methods
 * expose the children to the list only when status is 0. Parcelling writes a subtree depth-first
 * and uses the parcellingChildren flag so that a child does not write back the parent that is
 * currently writing it; reading then relinks each child to the node being rebuilt. The initial
 * fold and expand states come from a config value read when each instance is created.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.drake.brv.item.ItemExpand;
import common.AppUtils;

public final class EventTypeItem implements Parcelable, Cloneable, Sortable, ItemExpand {

    private String localId;
    private long createTime;//创建时间
    private long updateTime;//最后更新时间
    private int dataStatus;//数据状态
    private String userId;//用户id
    private String colorArgb;//颜色：格式为argb
    private String localParentId;//父id
    private String iconId;//图标id
    private String title;//名称
    private String remark;//备注
    private long sort;//排序
    private String tagIds;//标签ids
    private int status;//状态
    /**
     * Set from config_event_type_expand_all at construction: value 0 gives isFold true and
     * itemExpand false, value 1 gives isFold false and itemExpand true, and any other value leaves
     * both false. The Parcel constructor later overwrites isFold but keeps itemExpand from this
     * read.
     */
    private boolean isFold = (int) AppUtils.get(1, "config_event_type_expand_all") == 0;//是否折叠
    private int level;//层级
    private List<EventTypeItem> childList;//子列表
    private EventTypeItem parent;//父项
    /**
     * True only while this node's childList is being written; it is not parcelled, and each child
     * checks it before writing its parent.
     */
    private boolean parcellingChildren;

    private boolean itemExpand = (int) AppUtils.get(1, "config_event_type_expand_all") == 1;
    //项是否展开
    private int itemGroupPosition;
    //项组位置

    @Override
    public boolean getItemExpand() {
        return itemExpand;
    }

    @Override
    public void setItemExpand(boolean expand) {
        this.itemExpand = expand;
    }

    public int getItemGroupPosition() {
        return itemGroupPosition;
    }

    @Override
    public void setItemGroupPosition(int groupPosition) {
        this.itemGroupPosition = groupPosition;
    }

    // 仅当状态为0时返回子列表
    @Override
    public List<Object> getItemSublist() {
        // Builds a new list on each call, so changes to the result do not alter childList; the
        // result is an empty list, never null, when status is nonzero or childList is null.
        ArrayList<Object> list = new ArrayList<>();
        if (status == 0 && childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                list.add(childList.get(i));
            }
        }
        return list;
    }

    public void setItemSublist(List<?> list) {
    }

    public EventTypeItem() {
    }


    /**
     * Field order must match writeToParcel exactly, including isFold coming before level. Children
     * are rebuilt through CREATOR before this node's parent is read, so each child already exists
     * when the parent reference arrives.
     */
    public EventTypeItem(Parcel in) {
        this.localId = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.dataStatus = in.readInt();
        this.userId = in.readString();
        this.colorArgb = in.readString();
        this.localParentId = in.readString();
        this.iconId = in.readString();
        this.title = in.readString();
        this.remark = in.readString();
        this.sort = in.readLong();
        this.tagIds = in.readString();
        this.status = in.readInt();
        this.isFold = in.readByte() != 0;
        this.level = in.readInt();
        this.childList = in.createTypedArrayList(CREATOR);
        if (this.childList != null) {
            for (EventTypeItem child : this.childList) {
                // Only a child that came back without a parent is linked; a child written with
                // some other parent of its own keeps that one.
                if (child.parent == null) {
                    child.parent = this;
                }
            }
        }
        // The parent is written as a full parcelable, and it in turn writes its own childList. A
        // child written while its parent writes its childList carries no parent and is linked back above.
        this.parent = in.readParcelable(EventTypeItem.class.getClassLoader());
    }

    /**
     * Leaves level and itemGroupPosition at 0 and childList and parent null, while isFold and
     * itemExpand keep their config-based initial values.
     */
    public EventTypeItem(String localId, long createTime, long updateTime, int dataStatus, String userId, String colorArgb, String localParentId, String iconId, String title, String remark, long sort, String tagIds, int status) {
        this.localId = localId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.dataStatus = dataStatus;
        this.userId = userId;
        this.colorArgb = colorArgb;
        this.localParentId = localParentId;
        this.iconId = iconId;
        this.title = title;
        this.remark = remark;
        this.sort = sort;
        this.tagIds = tagIds;
        this.status = status;
    }

    /**
     * The clone shares childList and parent with the original, and its parcellingChildren flag is
     * copied as it stands.
     */
    @Override
    public EventTypeItem clone() {
        EventTypeItem o = null;
        try {
            o = (EventTypeItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares only localId after an exact class check, so nodes rebuilt from different parcels
     * with the same localId are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EventTypeItem.class != o.getClass()) return false;

        EventTypeItem that = (EventTypeItem) o;
        return Objects.equals(localId, that.localId);
    }

    public static final Creator<EventTypeItem> CREATOR = new Creator<EventTypeItem>() {
        @Override
        public EventTypeItem createFromParcel(Parcel in) {
            return new EventTypeItem(in);
        }

        @Override
        public EventTypeItem[] newArray(int size) {
            return new EventTypeItem[size];
        }
    };

    public List<EventTypeItem> getChildList() {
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

    public String getIconId() {
        return iconId;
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

    public EventTypeItem getP() {
        return parent;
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

    public String getTagIds() {
        return tagIds;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(localId);
    }

    public boolean isFold() {
        return isFold;
    }

    public void setChildList(List<EventTypeItem> childList) {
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

    public void setIconId(String iconId) {
        this.iconId = iconId;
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

    public void setP(EventTypeItem parent) {
        this.parent = parent;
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

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.dataStatus);
        dest.writeString(this.userId);
        dest.writeString(this.colorArgb);
        dest.writeString(this.localParentId);
        dest.writeString(this.iconId);
        dest.writeString(this.title);
        dest.writeString(this.remark);
        dest.writeLong(this.sort);
        dest.writeString(this.tagIds);
        dest.writeInt(this.status);
        dest.writeByte(this.isFold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.level);
        // The flag is set before the children are written, so a child writing its parent sees it
        // and writes null, which keeps the parent from writing its children again and recursing
        // without end. Example: for root R with child C, R's fields go out, then C, and when C
        // reaches its parent R the flag is set, so null is written; R's own parent is then written
        // normally.
        this.parcellingChildren = true;
        try {
            dest.writeTypedList(this.childList);
        } finally {
            // finally clears the flag even if writing a child throws; a flag left true would make
            // children written later drop this node as their parent.
            this.parcellingChildren = false;
        }
        // A parent that is not in the middle of writing its children is written in full, including
        // its own children and parent.
        dest.writeParcelable(this.parent != null && this.parent.parcellingChildren ? null : this.parent, flags);
    }
}
