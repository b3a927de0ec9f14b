/*
 * Holds one node of the course system tree, with children of the same type. Walking the whole tree
 * takes recursion or a stack, and nothing here bounds its depth.
 */
package com.velsatia.zgdj.model.app.study;

import java.util.List;

/**
 * 课程体系节点（catmgt/catalog!tree）：目录id、上级id（-1 为不显示的节点）、名称和下级目录
 */
public class CourseSystemListEntity {

    private int id;
    private int pid;
    private String text;
    /**
     * Nested nodes of this same type; a leaf's value is whatever the data gives.
     */
    private List<CourseSystemListEntity> children;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getText() {
        return text;
    }

    public List<CourseSystemListEntity> getChildren() {
        return children;
    }
}
