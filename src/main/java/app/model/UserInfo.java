/*
 * Holds a user's account data as plain fields with getters and setters, with no validation,
 * equality or text form. Most values are strings, including createTime and birthday, while the
 * login time is a boxed Long and the two vip values are ints.
 */
package app.model;

public final class UserInfo {
    private String birthday;
    /**
     * Stored as a String here, while the task and category models keep createTime as a long.
     */
    private String createTime;
    private String email;
    /**
     * Boxed, so it is null when never set, unlike the int vip fields, which default to 0.
     */
    private Long lastLoginTime;
    /**
     * password and token are held as plain strings and returned as is by their getters.
     */
    private String password;
    private String phone;
    private String qqId;
    private String token;
    private String userDir;
    private String username;
    private String uuid;
    /**
     * An int whose range and unit are whatever the caller supplies; nothing here converts it.
     */
    private int vipEndTime;
    private int vipType;
    private String weChatId;
    /**
     * Leaves every field null or 0.
     */
    public UserInfo() {
        super();
    }
    public String getBirthday() {
        return this.birthday;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public String getEmail() {
        return this.email;
    }
    public Long getLastLoginTime() {
        return this.lastLoginTime;
    }
    public String getPassword() {
        return this.password;
    }
    public String getPhone() {
        return this.phone;
    }
    public String getQqId() {
        return this.qqId;
    }
    public String getToken() {
        return this.token;
    }
    public String getUserDir() {
        return this.userDir;
    }
    public String getUsername() {
        return this.username;
    }
    public String getUuid() {
        return this.uuid;
    }
    public int getVipEndTime() {
        return this.vipEndTime;
    }
    public int getVipType() {
        return this.vipType;
    }
    public String getWeChatId() {
        return this.weChatId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setQqId(String qqId) {
        this.qqId = qqId;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setUserDir(String userDir) {
        this.userDir = userDir;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public void setVipEndTime(int vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
    public void setWeChatId(String weChatId) {
        this.weChatId = weChatId;
    }
}
