/*
 * Mutable tag record that can be sorted through Sortable, copied with clone and passed through
 * Android Parcels. Identity rests only on localId: equals and hashCode ignore every other field,
 * so sets and maps treat tags with the same localId as one entry. The Parcel constructor and
 * writeToParcel share one fixed order of 13 values, and the full constructor takes the fields in
 * declaration order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Tag2 implements Parcelable, Cloneable, Sortable {
  private String localId;
  private long createTime;
  private long updateTime;
  private String userId;
  private int dataStatus;
  private String nfcId;
  private String name;
  private String remark;
  private String colorArgb;
  private long sort;
  private int status;
  private int type;
  private String bindId;

  @Override
  public Tag2 clone() {
    // Shallow copy; every field is a primitive or an immutable String, so the clone shares no
    // mutable state with the original.
    Tag2 clone = null;
    try {
      clone = (Tag2) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return clone;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Uses a getClass comparison rather than instanceof; Tag2 is final, so the two agree, and null
    // or any other type is never equal.
    if (obj == null || getClass() != obj.getClass()) return false;
    Tag2 itemEntity = (Tag2) obj;
    // Only localId is compared, so two tags with the same localId but different names are equal,
    // and two tags whose localId is null are also equal, since Objects.equals(null, null) is true.
    return Objects.equals(localId, itemEntity.localId);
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

  public int getDataStatus() {
    return dataStatus;
  }

  public String getLocalId() {
    return localId;
  }

  public String getName() {
    return name;
  }

  public String getNfcId() {
    return nfcId;
  }

  public String getRemark() {
    return remark;
  }

  @Override
  public int hashCode() {
    // Hashes the same single field that equals compares, which keeps equal tags in the same
    // bucket; changing localId while a tag sits in a HashSet or serves as a HashMap key makes it
    // unfindable there.
    return Objects.hash(localId);
  }

  @Override
  public long getSort() {
    return sort;
  }

  public int getStatus() {
    return status;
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

  public void setBindId(String bindId) {
    this.bindId = bindId;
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

  public void setLocalId(String localId) {
    this.localId = localId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNfcId(String nfcId) {
    this.nfcId = nfcId;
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

  public void setType(int type) {
    this.type = type;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public Tag2() {
  }

  /**
   * Must read strings, longs and ints in the exact order writeToParcel writes them; a single
   * mismatch shifts every later field.
   */
  public Tag2(Parcel in) {
    localId = in.readString();
    createTime = in.readLong();
    updateTime = in.readLong();
    userId = in.readString();
    dataStatus = in.readInt();
    nfcId = in.readString();
    name = in.readString();
    remark = in.readString();
    colorArgb = in.readString();
    sort = in.readLong();
    status = in.readInt();
    type = in.readInt();
    bindId = in.readString();
  }

  /**
   * Public static field named CREATOR that Android's Parcelable mechanism uses to rebuild tags.
   */
  public static final Creator<Tag2> CREATOR = new Creator<Tag2>() {
    @Override
    public Tag2 createFromParcel(Parcel in) {
      return new Tag2(in);
    }

    @Override
    public Tag2[] newArray(int size) {
      return new Tag2[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 means no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(localId);
    dest.writeLong(createTime);
    dest.writeLong(updateTime);
    dest.writeString(userId);
    dest.writeInt(dataStatus);
    dest.writeString(nfcId);
    dest.writeString(name);
    dest.writeString(remark);
    dest.writeString(colorArgb);
    dest.writeLong(sort);
    dest.writeInt(status);
    dest.writeInt(type);
    dest.writeString(bindId);
  }

  public Tag2(String localId, long createTime, long updateTime, String userId, int dataStatus, String nfcId, String name, String remark, String colorArgb, long sort, int status, int type, String bindId) {
    this.localId = localId;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.userId = userId;
    this.dataStatus = dataStatus;
    this.nfcId = nfcId;
    this.name = name;
    this.remark = remark;
    this.colorArgb = colorArgb;
    this.sort = sort;
    this.status = status;
    this.type = type;
    this.bindId = bindId;
  }
}
