/*
 * Holds one study category: its id, name, image, the number of courses in it and its creation
 * date. Every accessor reads or writes its field directly, and Serializable allows the whole
 * object to be written with Java serialization.
 */
package com.velsatia.zgdj.model.app.study;

import java.io.Serializable;

/**
 * 学习专栏分类
 */
public class CatalogEntity implements Serializable {
    private int catalogId;
    private String catalogName;
    private String catalogImg;
    /**
     * An int that reads 0 if never set; nothing here ties it to an actual list of courses.
     */
    private int courseTotal;
    /**
     * Stored as text; no date format is enforced.
     */
    private String catalogCreateDate;

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogCreateDate() {
        return catalogCreateDate;
    }

    public void setCatalogCreateDate(String catalogCreateDate) {
        this.catalogCreateDate = catalogCreateDate;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogImg() {
        return catalogImg;
    }

    public void setCatalogImg(String catalogImg) {
        this.catalogImg = catalogImg;
    }

    public int getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }

}
