/*
 * Models a chart configuration that can be sent as an Android Parcel, copied with clone, ordered
 * by Sortable's sort key and shown in a multi-type list adapter whose item type is the chart type.
 * The Parcel constructor and writeToParcel handle the same fifteen fields in the same order. The
 * event and filter lists are attached through setters and kept out of the parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class ChartConfig implements Parcelable, Cloneable, MultiItemEntity, Sortable {

    /**
     * Android uses it to rebuild instances through the Parcel constructor and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<ChartConfig> CREATOR = new Parcelable.Creator<ChartConfig>() {
        @Override
        public ChartConfig createFromParcel( Parcel in) {
            return new ChartConfig(in);
        }

        @Override
        public ChartConfig[] newArray(int size) {
            return new ChartConfig[size];
        }
    };
    private String localId;
    private long createTime;
    private long updateTime;
    private String userId;
    private int dataStatus;
    private String title;
    private String desc;
    /**
     * bindType and bindId are stored as given, and nothing here ties one to the other.
     */
    private int bindType;
    private String bindId;
    private String filters;
    private long sort;
    private int type;
    private long dayStartTime;
    private String colorArgb;
    /**
     * Not set by the field constructor, so it stays 0 unless setOffset is called. It is still
     * parcelled, as the last field.
     */
    private int offset;

    /**
     * Held only in memory: the parcel omits both lists, so a rebuilt ChartConfig has them null.
     */
    private List<Event> eventList;
    private List<EventFilter> filterList;

    /**
     * Leaves strings and lists null and all numbers 0.
     */
    public ChartConfig() {
        super();
    }
    /**
     * Takes every field except offset, eventList and filterList, in declaration order.
     */
    public ChartConfig(String localId, long createTime, long updateTime, String userId, int dataStatus, String title, String desc, int bindType, String bindId, String filters, long sort, int type, long dayStartTime, String colorArgb) {
        this();
        this.localId = localId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userId = userId;
        this.dataStatus = dataStatus;
        this.title = title;
        this.desc = desc;
        this.bindType = bindType;
        this.bindId = bindId;
        this.filters = filters;
        this.sort = sort;
        this.type = type;
        this.dayStartTime = dayStartTime;
        this.colorArgb = colorArgb;
    }

    /**
     * Reads in the exact order writeToParcel writes. Moving or adding a field on one side only
     * shifts every later value.
     */
    public ChartConfig( Parcel in) {
        this();
        localId = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        userId = in.readString();
        dataStatus = in.readInt();
        title = in.readString();
        desc = in.readString();
        bindType = in.readInt();
        bindId = in.readString();
        filters = in.readString();
        sort = in.readLong();
        type = in.readInt();
        dayStartTime = in.readLong();
        colorArgb = in.readString();
        offset = in.readInt();
    }

    @Override
    public ChartConfig clone() {
        try {
            // Shallow copy: the clone shares eventList and filterList with this instance. Since
            // the class implements Cloneable, the catch is not reached.
            return (ChartConfig) super.clone();
        }catch(CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }
    public String getBindId() {
        return this.bindId;
    }
    public int getBindType() {
        return this.bindType;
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
    public long getDayStartTime() {
        return this.dayStartTime;
    }
    public String getDesc() {
        return this.desc;
    }
    public List<Event> getEventList() {
        return this.eventList;
    }
    public List<EventFilter> getFilterList() {
        return this.filterList;
    }
    public String getFilters() {
        return this.filters;
    }
    /**
     * A multi-type adapter reads this value to choose an item layout. It returns the same type
     * field as getType, so the TYPE_ constants double as item types.
     */
    @Override
    public int getItemType() {
        return this.type;
    }
    public String getLocalId() {
        return this.localId;
    }
    public int getOffset() {
        return this.offset;
    }
    @Override
    public long getSort() {
        return this.sort;
    }
    public String getTitle() {
        return this.title;
    }
    public int getType() {
        return this.type;
    }
    public long getUpdateTime() {
        return this.updateTime;
    }
    public String getUserId() {
        return this.userId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
    public void setBindType(int bindType) {
        this.bindType = bindType;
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
    public void setDayStartTime(long dayStartTime) {
        this.dayStartTime = dayStartTime;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    /**
     * Stores the reference as given; the list is not copied.
     */
    public void setEventList(List<Event> list) {
        this.eventList = list;
    }
    public void setFilterList(List<EventFilter> list) {
        this.filterList = list;
    }
    public void setFilters(String filters) {
        this.filters = filters;
    }
    public void setLocalId(String localId) {
        this.localId = localId;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
    /**
     * Sortable's write side, paired with getSort.
     */
    @Override
    public void setSort(long sort) {
        this.sort = sort;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Changes both getType and getItemType, because they share this field.
     */
    public void setType(int type) {
        this.type = type;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Strings, ints and longs are written in field order, ending with offset. The two lists are
     * not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(localId);
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeString(userId);
        parcel.writeInt(dataStatus);
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeInt(bindType);
        parcel.writeString(bindId);
        parcel.writeString(filters);
        parcel.writeLong(sort);
        parcel.writeInt(type);
        parcel.writeLong(dayStartTime);
        parcel.writeString(colorArgb);
        parcel.writeInt(offset);
    }

    /**
     * Values for type. A new ChartConfig has type 0, which equals TYPE_HEATMAP.
     */
    public static final int TYPE_HEATMAP = 0;
    public static final int TYPE_BAR = 1;
    public static final int TYPE_POINT = 2;
    public static final int TYPE_LINE = 3;
}
