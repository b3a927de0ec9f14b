/*
 * Response wrapping a list of ExamineSurveyEntity under questionNaireList, with a getter and
 * setter, next to the shared ApiResponse status fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineSurveyEntity;

import java.util.List;

public class ExamineSurveyListApiResponse extends ApiResponse {

    private List<ExamineSurveyEntity> questionNaireList;

    public List<ExamineSurveyEntity> getQuestionNaireList() {
        return questionNaireList;
    }

    public void setQuestionNaireList(List<ExamineSurveyEntity> questionNaireList) {
        this.questionNaireList = questionNaireList;
    }
}
