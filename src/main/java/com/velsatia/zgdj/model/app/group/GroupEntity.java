package com.velsatia.zgdj.model.app.group;

/**
 * A group's own information: its name and intro.
 */
public class GroupEntity {

    private String title;
    private String groupDesc;

    public String getTitle() {
        return title;
    }

    public String getGroupDesc() {
        return groupDesc;
    }
}
