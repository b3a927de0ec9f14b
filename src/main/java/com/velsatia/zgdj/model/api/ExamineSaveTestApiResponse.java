/*
 * Response carrying one ExamineResultEntity under examResultEntity, read and written through plain
 * accessors, plus the shared ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineResultEntity;

public class ExamineSaveTestApiResponse extends ApiResponse {
    private ExamineResultEntity examResultEntity;

    public ExamineResultEntity getExamResultEntity() {
        return examResultEntity;
    }

    public void setExamResultEntity(ExamineResultEntity examResultEntity) {
        this.examResultEntity = examResultEntity;
    }
}
