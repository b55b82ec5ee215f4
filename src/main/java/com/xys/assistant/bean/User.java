/*
 * Holds one user's profile and account data as public fields with getters and setters, plus three
 * accessors that derive a value. getShowNickname picks a display name by priority: deregistered
 * state, then frozen account, then nickname, then phone, then id. getNickName and getUserIconUrl
 * fall back to the id or to the large icon when the preferred value is empty.
 */
package com.xys.assistant.bean;

import android.text.TextUtils;

public class User  {
    public String phone;//手机号码
    public Integer id;//用户唯一标识
    /**
     * Unboxed by the comparison in getShowNickname, so it must be set before that method runs.
     */
    public Integer state;//账号状态
    public String imId;
    public String token;
    public String deviceId;//设备id
    public long register_timestamp;//注册时间
    public int userRole;//用户类型
    public int sex;//性别
    public String nickName;//昵称
    public String iconUrl;//头像
    public String iconSmallUrl;//小头像
    public String city;//城市
    public String birthday;//生日
    public long vipEndTimestamp;//vip截止时间
    public String idCard;//身份证
    public String realName;//真实姓名
    public int isIdCardReal;//身份证真实性
    public int frozenState;//账号加封
    public int accountstate;//处理状态
    public int followedByOtherCount; //被关注数量
    public int followCount;//关注数量
    public int isFollow;  //是否关注
    public Long lastLoginTimestamp;
    public int visitCount;//访问我得人数

    public int getAccountstate() {
        return accountstate;
    }

    public void setAccountstate(int accountstate) {
        this.accountstate = accountstate;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIconSmallUrl() {
        return iconSmallUrl;
    }

    public void setIconSmallUrl(String iconSmallUrl) {
        this.iconSmallUrl = iconSmallUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Lower-case twin of getIconUrl that returns the same field.
     */
    public String getIconurl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getVipEndTimestamp() {
        return vipEndTimestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public long getRegister_timestamp() {
        return register_timestamp;
    }

    public void setRegister_timestamp(long register_timestamp) {
        this.register_timestamp = register_timestamp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getIsIdCardReal() {
        return isIdCardReal;
    }

    public void setIsIdCardReal(int isIdCardReal) {
        this.isIdCardReal = isIdCardReal;
    }

    public int getFrozenState() {
        return frozenState;
    }

    public void setFrozenState(int frozenState) {
        this.frozenState = frozenState;
    }

    public int getFollowedByOtherCount() {
        return followedByOtherCount;
    }

    public void setFollowedByOtherCount(int followedByOtherCount) {
        this.followedByOtherCount = followedByOtherCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public Long getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    public void setLastLoginTimestamp(Long lastLoginTimestamp) {
        this.lastLoginTimestamp = lastLoginTimestamp;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * Checks run in a fixed order, so a deregistered or frozen account hides its nickname even
     * when one is set; for example state 3 and id 42 give the deregistered label ending in "（42）".
     */
    public String getShowNickname() {
        if (state == 3) return "已注销（" + id + "）";
        // Only reached when state is not 3, so a frozen and deregistered account shows the
        // deregistered label.
        if (frozenState == 1) return "已封号（" + id + "）";
        if (!TextUtils.isEmpty(nickName)) return nickName;
        // TextUtils.isEmpty treats null and "" alike, so an empty nickname falls through to the
        // phone, then to the id.
        if (!TextUtils.isEmpty(phone)) return "手机用户" + phone;
        return "用户id：" + id;
    }

    public String getNickName() {
        // An empty or null nickname yields a name built from the id, e.g. id 7 gives "用户7"; a null
        // id gives the text "null" in its place.
        if (TextUtils.isEmpty(nickName)) {
            return "用户" + id + "";
        } else {
            return nickName;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserIconUrl() {
        // Prefers the small icon; if it is empty the large URL is returned as is, even when that
        // is null or empty too.
        if (!TextUtils.isEmpty(iconSmallUrl)) return iconSmallUrl;
        return iconUrl;
    }
}
