/*
 * An immutable carrier: the chosen project id is fixed at construction and only read back.
 */
package com.velsatia.zgdj.utils.eventbus;

/**
 * Another project (organisation) was chosen.
 */
public class ProjectMsgEvent {
    private int projectId;

    public ProjectMsgEvent(int projectId) {
        this.projectId = projectId;
    }

    public int getProjectId() {
        return projectId;
    }
}
