/*
 * Declares the exam requests, from listing and enrolling through answering and saving to results
 * and history, plus listing and saving questionnaires. Each method returns void and takes the
 * listener last; a test is named by moduleId and one taken attempt by actTestHistoryId.
 */
package com.velsatia.zgdj.core.examine;

import com.velsatia.zgdj.api.IApiCallbackListener;

import java.util.Map;

/**
 * Exam and questionnaire requests. Results arrive through the given listener; the implementation
 * drops the call when the listener is null.
 */
public interface IExamineAction {
    public void getTestList(IApiCallbackListener listener);

    public void getTestDetail(int moduleId, IApiCallbackListener listener);

    public void enrollTest(int moduleId, IApiCallbackListener listener);

    public void startTest(int moduleId, IApiCallbackListener listener);

    public void getAnswerList(int moduleId, int actTestHistoryId, IApiCallbackListener listener);

    public void saveTest(int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener);

    public void getQuestionResult(int actTestHistoryId, IApiCallbackListener listener);

    public void getTestHistory(int moduleId, IApiCallbackListener listener);

    public void getExamineSurveyList(IApiCallbackListener listener);

    public void saveSurvey(int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener);
}
