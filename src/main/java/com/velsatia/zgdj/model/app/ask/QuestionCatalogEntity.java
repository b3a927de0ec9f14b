package com.velsatia.zgdj.model.app.ask;

/**
 * 问题目录: one child catalog of getQuestionCatalog.
 */
public class QuestionCatalogEntity {

    private int questionCatalogId;
    private String catalogName;

    public int getQuestionCatalogId() {
        return questionCatalogId;
    }

    public void setQuestionCatalogId(int questionCatalogId) {
        this.questionCatalogId = questionCatalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
