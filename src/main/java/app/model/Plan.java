/*
 * Mutable plan record that can be sorted through Sortable, copied with clone and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair that
 * must write and read the same 26 values in the same order. cycleStampSet, currentPunchedCount and
 * currentPunchedSize are not among those values, so they come back as null and 0 after
 * unparcelling. The punched fields are never set by the constructors and are filled only through
 * setters; getTotalPercent derives a capped ratio from punchedCount and total, and isArchived
 * reads the status code.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

import kotlin.collections.ArraysKt;

public final class Plan implements Parcelable, Cloneable, Sortable {
  private String localId;
  private long createTime;
  private long updateTime;
  private String userId;
  private int dataStatus;
  private long startTime;
  private long endTime;
  private String colorArgb;
  private String title;
  private long sort;
  private int status;
  private String unit;
  private double total;
  private double startCount;
  private int planType;
  private String bindId;
  private String cycleJson;
  private int punchType;
  private String punchJson;
  private String rewardJson;
  private String filterIds;
  private String remark;
  private String imgPath;
  private String groupId;
  /**
   * Not parceled and not set by any constructor; a plan and its clone share this reference,
   * because clone copies the reference rather than the set.
   */
  private Set<Integer> cycleStampSet;
  /**
   * punchedCount and punchedSize are filled only by setters, but unlike the two current fields
   * below they travel through the parcel and appear in toString.
   */
  private double punchedCount;
  private int punchedSize;
  /**
   * The current pair is neither parceled nor printed by toString, so both read 0 after a plan is
   * rebuilt from a Parcel.
   */
  private double currentPunchedCount;
  private int currentPunchedSize;

  @Override
  public String toString() {
    // Lists every stored field except currentPunchedCount and currentPunchedSize; sort is printed
    // after startTime, which matches the full constructor's argument order rather than the field
    // order.
    return "PlanBean{" +
        "localId='" + localId + '\'' +
        ", createTime=" + createTime +
        ", updateTime=" + updateTime +
        ", userId='" + userId + '\'' +
        ", dataStatus=" + dataStatus +
        ", startTime=" + startTime +
        ", sort=" + sort +
        ", endTime=" + endTime +
        ", colorArgb='" + colorArgb + '\'' +
        ", title='" + title + '\'' +
        ", status=" + status +
        ", unit='" + unit + '\'' +
        ", total=" + total +
        ", startCount=" + startCount +
        ", planType=" + planType +
        ", bindId='" + bindId + '\'' +
        ", cycleJson='" + cycleJson + '\'' +
        ", punchType=" + punchType +
        ", punchJson='" + punchJson + '\'' +
        ", rewardJson='" + rewardJson + '\'' +
        ", filterIds='" + filterIds + '\'' +
        ", remark='" + remark + '\'' +
        ", imgPath='" + imgPath + '\'' +
        ", groupId='" + groupId + '\'' +
        ", cycleStampSet=" + cycleStampSet +
        ", punchedCount=" + punchedCount +
        ", punchedSize=" + punchedSize +
        '}';
  }

  @Override
  public Plan clone() {
    // Object.clone makes a shallow copy: primitives and String references are duplicated, while
    // cycleStampSet stays the same Set instance in both plans.
    Plan clone = null;
    try {
      clone = (Plan) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return clone;
  }

  public String getBindId() {
    return bindId;
  }

  public String getColorArgb() {
    return colorArgb;
  }

  public long getCreateTime() {
    return createTime;
  }

  public double getCurrentPunchedCount() {
    return currentPunchedCount;
  }

  public int getCurrentPunchedSize() {
    return currentPunchedSize;
  }

  public String getCycleJson() {
    return cycleJson;
  }

  public Set<Integer> getCycleStampSet() {
    return cycleStampSet;
  }

  public int getDataStatus() {
    return dataStatus;
  }

  public long getEndTime() {
    return endTime;
  }

  public String getFilterIds() {
    return filterIds;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getImgPath() {
    return imgPath;
  }

  public String getLocalId() {
    return localId;
  }


  public double getPercentByDayStamp(int dayStamp) {
    double percent = 0;
    return percent;
  }

  public int getPlanType() {
    return planType;
  }

  public String getPunchJson() {
    return punchJson;
  }

  public int getPunchType() {
    return punchType;
  }

  public double getPunchedCount() {
    return punchedCount;
  }

  public int getPunchedSize() {
    return punchedSize;
  }

  public String getRemark() {
    return remark;
  }

  public String getRewardJson() {
    return rewardJson;
  }

  @Override
  public long getSort() {
    return sort;
  }

  public double getStartCount() {
    return startCount;
  }

  public long getStartTime() {
    return startTime;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public double getTotal() {
    return total;
  }

  /**
   * 总进度完成百分比，最大为 1
   */
  public double getTotalPercent() {
    // Divides punchedCount by total and caps the result at 1: 15 of 20 gives 0.75, and 30 of 20
    // gives 1.0. With total 0, a positive count gives Infinity, which is capped to 1, but 0/0
    // gives NaN, which Math.min passes through unchanged. No lower bound is applied.
    return Math.min(punchedCount / total, 1);
  }

  public String getUnit() {
    return unit;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getUserId() {
    return userId;
  }

  public boolean isArchived() {
    // True only when status equals 1; the check uses Kotlin's array contains over a one-element
    // array, so adding codes to that array widens what counts as archived.
    return ArraysKt.contains(new int[]{1}, status);
  }

  public void setBindId(String bindId) {
    this.bindId = bindId;
  }

  public void setColorArgb(String colorArgb) {
    this.colorArgb = colorArgb;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setCurrentPunchedCount(double currentPunchedCount) {
    this.currentPunchedCount = currentPunchedCount;
  }

  public void setCurrentPunchedSize(int currentPunchedSize) {
    this.currentPunchedSize = currentPunchedSize;
  }

  public void setCycleJson(String cycleJson) {
    this.cycleJson = cycleJson;
  }

  public void setCycleStampSet(Set<Integer> cycleStampSet) {
    this.cycleStampSet = cycleStampSet;
  }

  public void setDataStatus(int dataStatus) {
    this.dataStatus = dataStatus;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setFilterIds(String filterIds) {
    this.filterIds = filterIds;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setImgPath(String imgPath) {
    this.imgPath = imgPath;
  }

  public void setLocalId(String localId) {
    this.localId = localId;
  }

  public void setPlanType(int planType) {
    this.planType = planType;
  }

  public void setPunchJson(String punchJson) {
    this.punchJson = punchJson;
  }

  public void setPunchType(int punchType) {
    this.punchType = punchType;
  }

  public void setPunchedCount(double punchedCount) {
    this.punchedCount = punchedCount;
  }

  public void setPunchedSize(int punchedSize) {
    this.punchedSize = punchedSize;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setRewardJson(String rewardJson) {
    this.rewardJson = rewardJson;
  }

  @Override
  public void setSort(long sort) {
    this.sort = sort;
  }

  public void setStartCount(double startCount) {
    this.startCount = startCount;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotal(double total) {
    this.total = total;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public Plan() {
  }

  /**
   * The parameters put sort before endTime, unlike the field order, so callers must pass them in
   * this order; cycleStampSet and the four punched fields stay at their defaults.
   */
  public Plan(String localId, long createTime, long updateTime, String userId, int dataStatus, long startTime, long sort, long endTime, String colorArgb, String title, int status, String unit, double total, double startCount, int planType, String bindId, String cycleJson, int punchType, String punchJson, String rewardJson, String filterIds, String remark, String imgPath, String groupId) {
    this.localId = localId;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.userId = userId;
    this.dataStatus = dataStatus;
    this.startTime = startTime;
    this.sort = sort;
    this.endTime = endTime;
    this.colorArgb = colorArgb;
    this.title = title;
    this.status = status;
    this.unit = unit;
    this.total = total;
    this.startCount = startCount;
    this.planType = planType;
    this.bindId = bindId;
    this.cycleJson = cycleJson;
    this.punchType = punchType;
    this.punchJson = punchJson;
    this.rewardJson = rewardJson;
    this.filterIds = filterIds;
    this.remark = remark;
    this.imgPath = imgPath;
    this.groupId = groupId;
  }

  /**
   * Reads values in exactly the order writeToParcel writes them; moving, adding or removing one
   * read without the matching write shifts every later field to the wrong value.
   */
  public Plan(Parcel in) {
    localId = in.readString();
    createTime = in.readLong();
    updateTime = in.readLong();
    userId = in.readString();
    dataStatus = in.readInt();
    startTime = in.readLong();
    endTime = in.readLong();
    colorArgb = in.readString();
    title = in.readString();
    sort = in.readLong();
    status = in.readInt();
    unit = in.readString();
    total = in.readDouble();
    startCount = in.readDouble();
    planType = in.readInt();
    bindId = in.readString();
    cycleJson = in.readString();
    punchType = in.readInt();
    punchJson = in.readString();
    rewardJson = in.readString();
    filterIds = in.readString();
    remark = in.readString();
    imgPath = in.readString();
    groupId = in.readString();
    // These last two reads pick up the punched totals that writeToParcel writes at its end.
    punchedCount = in.readDouble();
    punchedSize = in.readInt();
  }

  /**
   * Android's Parcelable mechanism looks up this public static field named CREATOR to rebuild
   * plans; newArray supplies typed arrays for parcelled lists.
   */
  public static final Creator<Plan> CREATOR = new Creator<Plan>() {
    @Override
    public Plan createFromParcel(Parcel in) {
      return new Plan(in);
    }

    @Override
    public Plan[] newArray(int size) {
      return new Plan[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the wire format shared with Plan(Parcel in): strings, longs, ints and doubles
    // must match that constructor type for type.
    dest.writeString(localId);
    dest.writeLong(createTime);
    dest.writeLong(updateTime);
    dest.writeString(userId);
    dest.writeInt(dataStatus);
    dest.writeLong(startTime);
    dest.writeLong(endTime);
    dest.writeString(colorArgb);
    dest.writeString(title);
    dest.writeLong(sort);
    dest.writeInt(status);
    dest.writeString(unit);
    dest.writeDouble(total);
    dest.writeDouble(startCount);
    dest.writeInt(planType);
    dest.writeString(bindId);
    dest.writeString(cycleJson);
    dest.writeInt(punchType);
    dest.writeString(punchJson);
    dest.writeString(rewardJson);
    dest.writeString(filterIds);
    dest.writeString(remark);
    dest.writeString(imgPath);
    dest.writeString(groupId);
    dest.writeDouble(punchedCount);
    dest.writeInt(punchedSize);
  }
}
