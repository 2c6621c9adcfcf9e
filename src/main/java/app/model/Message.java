/*
 * Mutable holder for one message record: plain fields read and written through getters and
 * setters, with no validation or derived values. Every field starts at its Java default (null, 0
 * or false) until set.
 */
package app.model;

public final class Message {
  private int id;
  /**
   * createTime is kept as a String here, unlike the long createTime in Note, Plan, Punch and Tag2,
   * so it is stored and returned exactly as given, with no numeric comparison.
   */
  private String content, createTime, data, fromWhere, toWhere, title, url;
  /**
   * The flag is exposed as isRead() and setRead(boolean), not as a getIsRead pair.
   */
  private boolean isRead;

  private int type;

  public String getContent() {
    return content;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getData() {
    return data;
  }

  public String getFromWhere() {
    return fromWhere;
  }

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getToWhere() {
    return toWhere;
  }

  public int getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public boolean isRead() {
    return isRead;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setFromWhere(String fromWhere) {
    this.fromWhere = fromWhere;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setRead(boolean read) {
    isRead = read;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setToWhere(String toWhere) {
    this.toWhere = toWhere;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
