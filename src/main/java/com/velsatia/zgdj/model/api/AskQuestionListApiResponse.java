/*
 * Response wrapping a list of KnowQuestionEntity under knowQuestionList, exposed through a plain
 * getter and setter, next to the ApiResponse status fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;

import java.util.List;

public class AskQuestionListApiResponse  extends ApiResponse {

    private List<KnowQuestionEntity> knowQuestionList;

    public List<KnowQuestionEntity> getKnowQuestionList() {
        return knowQuestionList;
    }

    public void setKnowQuestionList(List<KnowQuestionEntity> knowQuestionList) {
        this.knowQuestionList = knowQuestionList;
    }
}
