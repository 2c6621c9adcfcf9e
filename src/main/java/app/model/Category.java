/*
 * Models a category record that can be sent between Android components as a Parcel, copied with
 * clone and ordered through Sortable's sort key. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so both must change together. The list of tasks is attached
 * separately through setActionList, and neither the parcel nor the constructors carry it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class Category implements Parcelable, Cloneable, Sortable {
    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor and allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel( Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    private String localId;
    private long createTime;
    private long updateTime;
    private String userId;
    private String localParentId;
    private int dataStatus;
    private String colorArgb;
    private String iconId;
    private String title;
    private String remark;
    private long sort;

    private boolean isCycle;

    private boolean isFold;

    private long estimateTime;

    /**
     * Child tasks, held only in memory; null until setActionList is called.
     */
    private List<TaskBean> actionList;

    /**
     * Leaves every field at its default: null strings and list, zero numbers and false flags.
     */
    public Category() {
        super();
    }
    /**
     * Leaves isFold false, estimateTime 0 and actionList null; set them afterwards if they are
     * needed.
     */
    public Category(String localId, long createTime, long updateTime, String userId, String localParentId, int dataStatus, String colorArgb, String iconId, String title, String remark, long sort, boolean isCycle) {
        this();
        this.localId = localId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userId = userId;
        this.localParentId = localParentId;
        this.dataStatus = dataStatus;
        this.colorArgb = colorArgb;
        this.iconId = iconId;
        this.title = title;
        this.remark = remark;
        this.sort = sort;
        this.isCycle = isCycle;
    }

    /**
     * Booleans arrive as single bytes, and any non-zero byte means true. The read order must
     * mirror writeToParcel field for field, or every later field picks up the wrong data.
     */
    public Category( Parcel in) {
        this();
        localId = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        userId = in.readString();
        localParentId = in.readString();
        dataStatus = in.readInt();
        colorArgb = in.readString();
        iconId = in.readString();
        title = in.readString();
        remark = in.readString();
        sort = in.readLong();
        isCycle = in.readByte() != 0;
        isFold = in.readByte() != 0;
        estimateTime = in.readLong();
    }

    @Override
    public Category clone() {
        Category category = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the same actionList instance.
            // The call succeeds because the class implements Cloneable.
            category = (Category) super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return category;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    public List<TaskBean> getActionList() {
        return this.actionList;
    }
    public String getColorArgb() {
        return this.colorArgb;
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public int getDataStatus() {
        return this.dataStatus;
    }
    public long getEstimateTime() {
        return this.estimateTime;
    }
    public String getIconId() {
        return this.iconId;
    }
    public boolean getIsCycle() {
        return this.isCycle;
    }
    public String getLocalId() {
        return this.localId;
    }
    public String getLocalParentId() {
        return this.localParentId;
    }
    public String getRemark() {
        return this.remark;
    }
    /**
     * Part of the Sortable contract, together with setSort.
     */
    @Override
    public long getSort() {
        return this.sort;
    }
    public String getTitle() {
        return this.title;
    }
    public long getUpdateTime() {
        return this.updateTime;
    }
    public String getUserId() {
        return this.userId;
    }
    public boolean isFold() {
        return this.isFold;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getActionList.
     */
    public void setActionList(List<TaskBean> list) {
        this.actionList = list;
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
    public void setEstimateTime(long estimateTime) {
        this.estimateTime = estimateTime;
    }
    public void setFold(boolean isFold) {
        this.isFold = isFold;
    }
    public void setIconId(String iconId) {
        this.iconId = iconId;
    }
    /**
     * Changes only the in-memory flag; the parcel picks it up on the next writeToParcel.
     */
    public void setIsCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }
    public void setLocalId(String localId) {
        this.localId = localId;
    }
    public void setLocalParentId(String localParentId) {
        this.localParentId = localParentId;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    @Override
    public void setSort(long sort) {
        this.sort = sort;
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
    public void writeToParcel(Parcel parcel, int flags) {
        // Fourteen values are written in a fixed order. actionList is left out, so a category
        // rebuilt from a parcel has a null list.
        parcel.writeString(localId);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeString(userId);
        parcel.writeString(localParentId);
        parcel.writeInt(dataStatus);
        parcel.writeString(colorArgb);
        parcel.writeString(iconId);
        parcel.writeString(title);
        parcel.writeString(remark);
        parcel.writeLong(sort);
        // Booleans are written as 1 or 0 bytes, which the Parcel constructor turns back into true
        // or false.
        parcel.writeByte((byte) (isCycle ? 1 : 0));
        parcel.writeByte((byte) (isFold ? 1 : 0));
        parcel.writeLong(estimateTime);
    }
}
