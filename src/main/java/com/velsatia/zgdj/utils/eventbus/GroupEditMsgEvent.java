/*
 * An immutable carrier: all four values are fixed in the constructor and only read back through
 * the getters.
 */
package com.velsatia.zgdj.utils.eventbus;

/**
 * A group was created; carries what its list row shows.
 */
public class GroupEditMsgEvent {
    private int groupId;
    private int openingDegree;
    private String groupImg;
    private String title;

    /**
     * The values are stored as given, so a null image or title reaches subscribers unchanged.
     */
    public GroupEditMsgEvent(int groupId, int openingDegree, String groupImg, String title) {
        this.groupId = groupId;
        this.openingDegree = openingDegree;
        this.groupImg = groupImg;
        this.title = title;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getOpeningDegree() {
        return openingDegree;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getTitle() {
        return title;
    }
}
