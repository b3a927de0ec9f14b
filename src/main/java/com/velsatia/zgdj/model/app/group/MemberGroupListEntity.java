package com.velsatia.zgdj.model.app.group;

/**
 * One group in the lists of my groups and of discovered groups. groupRole is the user's role in it:
 * HARMAST (owner), ADMIN, MEMBER, or empty when the user has not joined.
 */
public class MemberGroupListEntity {

    private int groupId;
    private String title;
    private String groupImg;
    private String groupDesc;
    private String groupRole;
    /**
     * 0 not pinned, 1 pinned.
     */
    private int alreadyTop;
    /**
     * 1 lets anyone join at once, 0 makes a join wait for approval.
     */
    private int openingDegree;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public int getAlreadyTop() {
        return alreadyTop;
    }

    public void setAlreadyTop(int alreadyTop) {
        this.alreadyTop = alreadyTop;
    }

    public void setOpeningDegree(int openingDegree) {
        this.openingDegree = openingDegree;
    }
}
