/*
 * Holds the project list of one API reply.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.ProjectEntity;
import java.util.List;

/**
 * 项目列表.
 */
public class ProjectListApiResponse extends ApiResponse {
    /**
     * Stays null until it is filled from outside.
     */
    private List<ProjectEntity> projectList;

    public List<ProjectEntity> getProjectList() {
        return projectList;
    }
}
