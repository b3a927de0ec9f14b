package com.velsatia.zgdj.model.app.group;

/**
 * A group's own information: name, intro, picture and join rule.
 */
public class GroupEntity {

    private int groupId;
    private String title;
    private String groupDesc;
    private String groupImg;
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

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public int getOpeningDegree() {
        return openingDegree;
    }

    public void setOpeningDegree(int openingDegree) {
        this.openingDegree = openingDegree;
    }
}
