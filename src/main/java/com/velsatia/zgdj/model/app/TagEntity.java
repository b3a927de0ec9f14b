/*
 * A tab label that pairs a numeric id with its display name.
 */
package com.velsatia.zgdj.model.app;

import java.io.Serializable;

/**
 * 分类标签 (找人等页面的一个标签页).
 */
public class TagEntity implements Serializable {
    private int tagId;
    private String tagName;

    /**
     * Both fields are set only here and there are no setters, so a tag cannot change once built.
     */
    public TagEntity(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
