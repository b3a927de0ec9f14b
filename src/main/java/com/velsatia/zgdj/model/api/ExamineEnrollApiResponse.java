/*
 * Response holding one ExamineDetailEntity under examActivityEntity, with a getter and setter,
 * plus the shared ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineDetailEntity;

/**
 * 考试测试报名
 */

public class ExamineEnrollApiResponse extends ApiResponse {

    private ExamineDetailEntity examActivityEntity;//考试测试报名详情

    public ExamineDetailEntity getExamActivityEntity() {
        return examActivityEntity;
    }

    public void setExamActivityEntity(ExamineDetailEntity examActivityEntity) {
        this.examActivityEntity = examActivityEntity;
    }
}
