/*
 * Holds the logged-in user's profile, roles and account data as received from the server. Most
 * profile fields have setters, so the stored copy can be updated in place after an edit. A few are
 * read-only: name, sex, zan total, account, the guest and first-login flags, and the post and
 * department lists. Because the class is Serializable, saving it writes the whole object, lists
 * included.
 */
package com.velsatia.zgdj.model.app;

import com.velsatia.zgdj.model.app.mine.MineDepartEntity;
import com.velsatia.zgdj.model.app.mine.MinePostEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 登录用户 (userEntity of the login and user-info replies), kept serialized in SP_USER.
 */
public class UserEntity implements Serializable {
    /**
     * An int, so it defaults to 0 when unset.
     */
    private int userId;
    private String loginName;
    /**
     * The field is not transient, so it is written out whenever the object is serialized.
     */
    private String password;
    private String userName;
    private String nickName;
    /**
     * A separate name field beside userName and nickName, with a getter only.
     */
    private String name;
    private String userImg;
    private String bgImg;
    private String sex;
    private String sign;
    /**
     * Has no setter, so it cannot be adjusted through this class.
     */
    private int zanTotal;
    private String userAccount;
    /**
     * An int flag that has no setter, so it cannot be changed through this class.
     */
    private int firstLogin;
    private int isGuest;
    /**
     * Unlike the other status flags, this one has a setter.
     */
    private int live;
    /**
     * The four role flags are plain ints, each with its own getter and setter, and no value range
     * is checked.
     */
    private int rolesSuperAnnouncer;
    private int rolesAnnouncer;
    private int rolesAudience;
    private int rolesBacoff;
    /**
     * Can be set, unlike userAccount.
     */
    private String payAccount;
    /**
     * Serialization succeeds only if the list implementation and every element are serializable;
     * otherwise writing throws NotSerializableException.
     */
    private List<MinePostEntity> userPostList;
    private List<MineDepartEntity> userDepartList;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getZanTotal() {
        return zanTotal;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getRolesSuperAnnouncer() {
        return rolesSuperAnnouncer;
    }

    public void setRolesSuperAnnouncer(int rolesSuperAnnouncer) {
        this.rolesSuperAnnouncer = rolesSuperAnnouncer;
    }

    public int getRolesAnnouncer() {
        return rolesAnnouncer;
    }

    public void setRolesAnnouncer(int rolesAnnouncer) {
        this.rolesAnnouncer = rolesAnnouncer;
    }

    public int getRolesAudience() {
        return rolesAudience;
    }

    public void setRolesAudience(int rolesAudience) {
        this.rolesAudience = rolesAudience;
    }

    public int getRolesBacoff() {
        return rolesBacoff;
    }

    public void setRolesBacoff(int rolesBacoff) {
        this.rolesBacoff = rolesBacoff;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public List<MinePostEntity> getUserPostList() {
        return userPostList;
    }

    public List<MineDepartEntity> getUserDepartList() {
        return userDepartList;
    }
}
