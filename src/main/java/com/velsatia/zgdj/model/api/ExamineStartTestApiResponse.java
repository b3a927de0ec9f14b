/*
 * Response holding one ExamineStartTestEntity under the name examActivityEntity, the same field
 * name the enroll response uses for a different entity type.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineStartTestEntity;

public class ExamineStartTestApiResponse extends ApiResponse {

    private ExamineStartTestEntity examActivityEntity;

    public ExamineStartTestEntity getExamActivityEntity() {
        return examActivityEntity;
    }

    public void setExamActivityEntity(ExamineStartTestEntity examActivityEntity) {
        this.examActivityEntity = examActivityEntity;
    }
}
