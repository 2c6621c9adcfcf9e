/*
 * Mutable note record that also serves as an entry in a multi-type list through MultiItemEntity.
 * The data fields carry no logic; the only behaviour is the constant item type the note reports.
 * Instances are either built empty and filled with setters, or built in one call with the full
 * constructor.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class Note implements MultiItemEntity {
  private String localId;
  private long createTime;
  private long updateTime;
  private int dataStatus;
  private String userId;
  private int type;
  private int stamp;
  private String title;
  private String content;

  public String getContent() {
    return content;
  }

  public long getCreateTime() {
    return createTime;
  }

  public int getDataStatus() {
    return dataStatus;
  }

  @Override
  public int getItemType() {
    // This must differ from other MultiItemEntity models, such as Punch's 2, so a mixed list can pick
    // the right view.
    return 0;
  }

  public String getLocalId() {
    return localId;
  }

  public int getStamp() {
    return stamp;
  }

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getUserId() {
    return userId;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setDataStatus(int dataStatus) {
    this.dataStatus = dataStatus;
  }

  public void setLocalId(String localId) {
    this.localId = localId;
  }

  public void setStamp(int stamp) {
    this.stamp = stamp;
  }

  public void setTitle(String title) {
    this.title = title;
  }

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
   * Leaves every field at its Java default, null strings and zero numbers, for callers that fill
   * it through setters.
   */
  public Note() {
  }

  /**
   * Assigns each argument to the field of the same name; arguments follow field declaration order,
   * so the two long times come in create-then-update order.
   */
  public Note(String localId, long createTime, long updateTime, int dataStatus, String userId, int type, int stamp, String title, String content) {
    this.localId = localId;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.dataStatus = dataStatus;
    this.userId = userId;
    this.type = type;
    this.stamp = stamp;
    this.title = title;
    this.content = content;
  }
}
