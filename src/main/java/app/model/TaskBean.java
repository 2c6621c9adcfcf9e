/*
 * Holds a task record with identifiers, timestamps, a status, an estimate, a cycle count and a
 * sort key, copyable with clone and orderable through Sortable. Unlike the category model, it does
 * not implement Parcelable and holds no child list.
 */
package app.model;

public final class TaskBean implements Cloneable, Sortable {
    private String localId;
    private long createTime;
    private long updateTime;
    private String userId;
    private int dataStatus;
    /**
     * Stored as given; nothing here checks these IDs against other records.
     */
    private String localParentId;
    private String typeId;
    private String folderId;
    private long estimateTime;
    private long sort;
    /**
     * Stored as given with no range check, so negative values are accepted.
     */
    private int cycleCount;
    /**
     * Leaves strings null and numbers 0.
     */
    public TaskBean() {
        super();
    }

    /**
     * Parameter order differs from field order: cycleCount comes before estimateTime and sort, so
     * positional calls must follow this signature, not the field list.
     */
    public TaskBean(String localId, long createTime, long updateTime, String userId, int dataStatus, String localParentId, String typeId, String folderId, int cycleCount, long estimateTime, long sort) {
        this();
        this.localId = localId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.userId = userId;
        this.dataStatus = dataStatus;
        this.localParentId = localParentId;
        this.typeId = typeId;
        this.folderId = folderId;
        this.cycleCount = cycleCount;
        this.estimateTime = estimateTime;
        this.sort = sort;
    }

    @Override
    public TaskBean clone() {
        TaskBean t = null;
        try {
            // All fields are strings or primitives, so the shallow copy from Object.clone gives
            // the clone its own field values. The class implements Cloneable, so the catch branch
            // is not reached.
            t = (TaskBean) super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return t;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public long getEstimateTime() {
        return estimateTime;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getLocalId() {
        return localId;
    }

    public String getLocalParentId() {
        return localParentId;
    }

    /**
     * Sort order key required by Sortable.
     */
    @Override
    public long getSort() {
        return sort;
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
     * Setters store raw values, and none of them touches updateTime.
     */
    public void setCreateTime( long createTime) {
        this.createTime = createTime;
    }

    public void setCycleCount( int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setDataStatus( int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setEstimateTime( long estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setFolderId( String folderId) {
        this.folderId = folderId;
    }

    public void setLocalId( String localId) {
        this.localId = localId;
    }

    public void setLocalParentId( String localParentId) {
        this.localParentId = localParentId;
    }

    /**
     * Sortable's write side for the key read by getSort.
     */
    @Override
    public void setSort( long sort) {
        this.sort = sort;
    }

    public void setTypeId( String typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime( long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId( String userId) {
        this.userId = userId;
    }
}
