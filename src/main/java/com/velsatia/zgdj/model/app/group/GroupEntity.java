package com.velsatia.zgdj.model.app.group;

/**
 * A group's own information: its name and intro, and (as a save answers it) its id, picture and
 * opening degree.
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

    public String getTitle() {
        return title;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public int getOpeningDegree() {
        return openingDegree;
    }
}
