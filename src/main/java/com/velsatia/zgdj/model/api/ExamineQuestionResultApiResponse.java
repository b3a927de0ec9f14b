/*
 * Response holding an ArrayList of ExamineQuestionResultEntity and marked Serializable.
 * ApiResponse itself is not Serializable, so its fields are not written; when read back, its
 * no-argument constructor runs again and stamps a fresh tokenTimeStamp.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineQuestionResultEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 交卷返回结果
 */

public class ExamineQuestionResultApiResponse extends ApiResponse implements Serializable {

    private ArrayList<ExamineQuestionResultEntity> questionResultList;

    public ArrayList<ExamineQuestionResultEntity> getQuestionResultList() {
        return questionResultList;
    }

    public void setQuestionResultList(ArrayList<ExamineQuestionResultEntity> questionResultList) {
        this.questionResultList = questionResultList;
    }
}
