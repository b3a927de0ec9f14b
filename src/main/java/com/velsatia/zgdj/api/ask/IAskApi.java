/*
 * Declares the question-and-answer API: five search-type constants, the relative endpoint paths
 * under interfaceapi/know/knowquestion, and one void method per request, each delivering its
 * result to an IApiCallbackListener. AskApiImpl implements it and reads these constants
 * unqualified through the interface.
 */
package com.velsatia.zgdj.api.ask;

import com.velsatia.zgdj.api.IApiCallbackListener;

import java.io.File;
import java.util.List;

public interface IAskApi {

    /**
     * These values are sent as the searchType field. AskApiImpl's five For* methods each pass one
     * of them with an empty searchContent, and getKnowQuestionList also accepts them directly.
     */
    String ASK_TYPE_ALL = "ALL";// 全部
    String ASK_TYPE_MYPROVIDE = "MYPROVIDE";// 我提供的
    String ASK_TYPE_MYANSWER = "MYANSWER";// 我回答的
    String ASK_TYPE_SOLVED = "SOLVED";// 已解决
    String ASK_TYPE_PENDING = "PENDING";// 待解决

    /**
     * Every path is relative and ends in ?. API_SAVEQUESTION and API_SAVEANSWER are used with the
     * image-upload call, and the rest with plain form posts.
     */
    String API_QUESTIONLIST = "interfaceapi/know/knowquestion!searchKnowQuestionList.action?";
    String API_FAQLIST = "interfaceapi/know/knowquestion!knowQuestionFAQList.action?";
    String API_QUESTIONCATALOG = "interfaceapi/know/knowquestion!getQuestionCatalog.action?";
    String API_QUESTIONDETAILS = "interfaceapi/know/knowquestion!getKnowQuestionDetail.action?";
    String API_DELTEANSWER = "interfaceapi/know/knowquestion!deleteAnswer.action?";
    String API_DELQUESTION = "interfaceapi/know/knowquestion!deleteKnowQuestion.action?";
    String API_SAVEQUESTION = "interfaceapi/know/knowquestion!saveQuestion.action?";
    String API_SAVEANSWER = "interfaceapi/know/knowquestion!saveAnswer.action?";
    String API_SAVEQUESTIONADDTEXT = "interfaceapi/know/knowquestion!saveQuestionAddText.action?";
    String API_SETBESTANSWER = "interfaceapi/know/knowquestion!setBestAnswer.action?";
    String API_PRE_SAVE_QUESTION = "interfaceapi/know/knowquestion!preSaveQuestion.action?";
    /**
     * Used by getAskWhoList, which also sends a version field that the other requests do not.
     */
    String API_SURE_WHO = "interfaceapi/know/knowquestion!searchAttentionUserListByType.action?";


    /**
     * Here searchType is any string; the wrappers below fix it to one of the constants above.
     */
    void getKnowQuestionList(String token, String searchType, String searchContent, int page, int rp, IApiCallbackListener callbackListener);

    void getKnowQuestionListForAll(String token, int page, int rp, IApiCallbackListener callbackListener);

    void getFAQList(String token, int page, int rp, IApiCallbackListener callbackListener);

    void getKnowQuestionListForMyProvide(String token, int page, int rp, IApiCallbackListener callbackListener);

    void getKnowQuestionListForMyAnswer(String token, int page, int rp, IApiCallbackListener callbackListener);

    void getKnowQuestionListForSolved(String token, int page, int rp, IApiCallbackListener callbackListener);

    void getKnowQuestionListForPending(String token, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * Takes the same page/rp pair as the list calls, besides the question id.
     */
    void getKnowQuestionDetails(String token, int knowQuestionId, int page, int rp, IApiCallbackListener callbackListener);

    void deleteAnswer(String token, int knowQuestionId, int knowAnswerId, IApiCallbackListener callbackListener);

    void deleteQuestion(String token, int knowQuestionId, IApiCallbackListener callbackListener);

    /**
     * toUserIds is a single string, and AskApiImpl leaves it out of the request when it is null or
     * empty. The image list is sent along with the form.
     */
    void saveQuestion(String token, String title, int goldCoins, int catelogId, String toUserIds, List<File> questionImageFiles, IApiCallbackListener callbackListener);

    void getQuestionCatalog(String token, int questionCatalogId, IApiCallbackListener callbackListener);

    void saveAnswer(String token, int knowQuestionId, String answerText, List<File> answerTextImageFiles, IApiCallbackListener callbackListener);

    void saveQuestionAddText(String token, int knowQuestionId, String addText, IApiCallbackListener callbackListener);

    void setBestAnswer(String token, int knowQuestionId, int knowAnswerId, IApiCallbackListener callbackListener);

    void preSaveQuestion(String token, IApiCallbackListener callbackListener);

    /**
     * Here searchType is a plain String chosen by the caller, and no constant in this interface
     * names its values.
     */
    void getAskWhoList(String token, String searchType, int page, int rp, IApiCallbackListener callbackListener);
}
