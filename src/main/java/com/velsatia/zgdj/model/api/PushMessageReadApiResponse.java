/*
 * Answers whether a pushed message can be opened, and gives its module.
 */
package com.velsatia.zgdj.model.api;

/**
 * 消息是否可查看及其模块 id.
 */
public class PushMessageReadApiResponse extends ApiResponse {
    /**
     * Defaults to false if it is never set.
     */
    private boolean read;
    private int moduleId;

    public boolean isRead() {
        return read;
    }

    public int getModuleId() {
        return moduleId;
    }
}
