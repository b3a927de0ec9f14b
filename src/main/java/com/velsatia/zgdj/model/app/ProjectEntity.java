package com.velsatia.zgdj.model.app;

import java.io.Serializable;

/**
 * 项目 (defaultProject of the login reply), kept serialized in SP_PROJECT.
 */
public class ProjectEntity implements Serializable {
    private int id;
    private String appName;
    private String img;

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getImg() {
        return img;
    }
}
