/*
 * Wraps a single ExamineDetailEntity, stored in examActivityEntity and exposed through a matching
 * getter and setter, on top of ApiResponse.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineDetailEntity;

public class ExamineTestDetailApiResponse extends ApiResponse {
    private ExamineDetailEntity examActivityEntity;

    public ExamineDetailEntity getExamActivityEntity() {
        return examActivityEntity;
    }

    public void setExamActivityEntity(ExamineDetailEntity examActivityEntity) {
        this.examActivityEntity = examActivityEntity;
    }
}
