/*
 * Mutable record of a single punch entry, also usable as an item in a multi-type list through
 * MultiItemEntity. It holds only stored values, set by setters or by the full constructor, and
 * derives nothing; planId and bindId are plain strings with no lookup here.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class Punch implements MultiItemEntity {
  private String localId;
  private long createTime;
  private long updateTime;
  private String userId;
  private int dataStatus;
  private double punchCount;
  private long punchTime;
  private String planId;
  private int bindType;
  private String bindId;
  private int punchStamp;

  public String getBindId() {
    return bindId;
  }

  public int getBindType() {
    return bindType;
  }

  public long getCreateTime() {
    return createTime;
  }

  public int getDataStatus() {
    return dataStatus;
  }

  @Override
  public int getItemType() {
    // Fixed type code 2, distinct from Note's 0, so a list that mixes both can tell the entries
    // apart; any code that maps item types to views must change with it.
    return 2;
  }

  public String getLocalId() {
    return localId;
  }

  public String getPlanId() {
    return planId;
  }

  public double getPunchCount() {
    return punchCount;
  }

  public int getPunchStamp() {
    return punchStamp;
  }

  public long getPunchTime() {
    return punchTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getUserId() {
    return userId;
  }

  public void setBindId(String bindId) {
    this.bindId = bindId;
  }

  public void setBindType(int bindType) {
    this.bindType = bindType;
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

  public void setPlanId(String planId) {
    this.planId = planId;
  }

  public void setPunchCount(double punchCount) {
    this.punchCount = punchCount;
  }

  public void setPunchStamp(int punchStamp) {
    this.punchStamp = punchStamp;
  }

  public void setPunchTime(long punchTime) {
    this.punchTime = punchTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Leaves fields at their Java defaults: null strings and zero counts and times.
   */
  public Punch() {
  }

  /**
   * Arguments follow field declaration order. punchCount is a double, so fractional counts pass
   * through unchanged, while punchStamp is an int kept separate from the long punchTime.
   */
  public Punch(String localId, long createTime, long updateTime, String userId, int dataStatus, double punchCount, long punchTime, String planId, int bindType, String bindId, int punchStamp) {
    this.localId = localId;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.userId = userId;
    this.dataStatus = dataStatus;
    this.punchCount = punchCount;
    this.punchTime = punchTime;
    this.planId = planId;
    this.bindType = bindType;
    this.bindId = bindId;
    this.punchStamp = punchStamp;
  }
}
