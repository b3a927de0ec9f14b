/*
 * Response for a question catalog: a catalog id and the list of its child QuestionCatalogEntity
 * entries, each with plain accessors, plus the shared ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.ask.QuestionCatalogEntity;

import java.util.List;

/**
 * 提出问题-问题目录
 */
public class AskCatalogApiResponse extends ApiResponse {

    /**
     * If this is never set, it reads as 0, the int default.
     */
    private int questionCatalogId;
    private List<QuestionCatalogEntity> childCatalogList;

    public int getQuestionCatalogId() {
        return questionCatalogId;
    }

    public void setQuestionCatalogId(int questionCatalogId) {
        this.questionCatalogId = questionCatalogId;
    }

    public List<QuestionCatalogEntity> getChildCatalogList() {
        return childCatalogList;
    }

    public void setChildCatalogList(List<QuestionCatalogEntity> childCatalogList) {
        this.childCatalogList = childCatalogList;
    }

}
