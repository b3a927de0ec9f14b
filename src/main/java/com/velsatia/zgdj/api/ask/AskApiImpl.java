/*
 * Sends the question-and-answer feature's requests. Each method copies its arguments into a
 * String-to-String form map, picks the Gson type the reply should be parsed into, and hands both
 * to the HttpEngine obtained from getInstance, together with one of IAskApi's endpoint paths.
 * Nothing is returned, and results reach the caller through the listener. Plain calls go through
 * postHandle with this instance's requestTag, while the two uploads, saveQuestion and saveAnswer,
 * use postImageHandle without it. The five For* list methods are thin wrappers over
 * getKnowQuestionList, each with a fixed search type.
 */
package com.velsatia.zgdj.api.ask;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.app.BaseApplication;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.AskCatalogApiResponse;
import com.velsatia.zgdj.model.api.AskPreSaveQuestionApiResponse;
import com.velsatia.zgdj.model.api.AskQuestionListApiResponse;
import com.velsatia.zgdj.model.api.AskWhoUserApiResponse;
import com.velsatia.zgdj.model.app.ask.KnowQuestionDetailEntity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskApiImpl implements IAskApi {

    /**
     * Set once in the constructor and used by every request in this class.
     */
    private HttpEngine mHttpEngine;
    /**
     * Stays null when the no-argument constructor is used. It is passed as the first argument of
     * every postHandle call, but not to the image uploads.
     */
    private String requestTag;

    public AskApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    /**
     * Chains to the no-argument constructor first, so the engine is set before the tag.
     */
    public AskApiImpl(String tag) {
        this();
        requestTag = tag;
    }

    @Override
    public void getKnowQuestionList(String token, String searchType, String searchContent, int page, int rp, IApiCallbackListener callbackListener) {
        // Numbers are sent as decimal strings, so page 3 and rp 20 become "3" and "20". A HashMap
        // accepts null values, so a null argument is stored as is.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("searchType", searchType);
        params.put("searchContent", searchContent);
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));
        // The anonymous TypeToken subclass keeps the full type at runtime, so the engine can parse
        // the reply into AskQuestionListApiResponse.
        Type type = new TypeToken<AskQuestionListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_QUESTIONLIST, params, type, callbackListener);
    }

    @Override
    public void getKnowQuestionListForAll(String token, int page, int rp, IApiCallbackListener callbackListener) {
        // Fixes the search type and leaves searchContent empty. For example, page 1 and rp 10 send
        // searchType=ALL, searchContent="", page="1" and rp="10".
        getKnowQuestionList(token, ASK_TYPE_ALL, "", page, rp, callbackListener);
    }

    @Override
    public void getFAQList(String token, int page, int rp, IApiCallbackListener callbackListener) {
        // Works like getKnowQuestionList but sends no searchType or searchContent, and the reply
        // is parsed into the same AskQuestionListApiResponse type.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));
        Type type = new TypeToken<AskQuestionListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_FAQLIST, params, type, callbackListener);
    }

    @Override
    public void getKnowQuestionListForMyProvide(String token, int page, int rp, IApiCallbackListener callbackListener) {
        // Same as the ALL wrapper but with MYPROVIDE; the remaining wrappers differ only in the
        // constant they pass.
        getKnowQuestionList(token, ASK_TYPE_MYPROVIDE, "", page, rp, callbackListener);
    }

    @Override
    public void getKnowQuestionListForMyAnswer(String token, int page, int rp, IApiCallbackListener callbackListener) {
        getKnowQuestionList(token, ASK_TYPE_MYANSWER, "", page, rp, callbackListener);
    }

    @Override
    public void getKnowQuestionListForSolved(String token, int page, int rp, IApiCallbackListener callbackListener) {
        getKnowQuestionList(token, ASK_TYPE_SOLVED, "", page, rp, callbackListener);
    }

    @Override
    public void getKnowQuestionListForPending(String token, int page, int rp, IApiCallbackListener callbackListener) {
        getKnowQuestionList(token, ASK_TYPE_PENDING, "", page, rp, callbackListener);
    }

    @Override
    public void getKnowQuestionDetails(String token, int knowQuestionId, int page, int rp, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("knowQuestionId", String.valueOf(knowQuestionId));
        params.put("page", String.valueOf(page));
        params.put("rp", String.valueOf(rp));
        // The reply is parsed straight into KnowQuestionDetailEntity, a class from the model.app
        // package rather than model.api.
        Type type = new TypeToken<KnowQuestionDetailEntity>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_QUESTIONDETAILS, params, type, callbackListener);
    }

    @Override
    public void deleteAnswer(String token, int knowQuestionId, int knowAnswerId, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("knowQuestionId", String.valueOf(knowQuestionId));
        params.put("knowAnswerId", String.valueOf(knowAnswerId));
        // Expects only a plain ApiResponse, as do deleteQuestion and the save and set calls below.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_DELTEANSWER, params, type, callbackListener);
    }

    @Override
    public void deleteQuestion(String token, int knowQuestionId, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("knowQuestionId", String.valueOf(knowQuestionId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_DELQUESTION, params, type, callbackListener);
    }

    @Override
    public void saveQuestion(String token, String title, int goldCoins, int catelogId, String toUserIds, List<File> questionImageFiles, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("title", title);
        params.put("goldCoins", String.valueOf(goldCoins));
        params.put("catelogId", String.valueOf(catelogId));
        // TextUtils.isEmpty is true for both null and "", so when no users are chosen the
        // toUserIds key is left out entirely instead of being sent blank.
        if (!TextUtils.isEmpty(toUserIds)) {
            params.put("toUserIds", toUserIds);
        }
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        // The files travel beside the form fields through postImageHandle, which gets neither
        // requestTag nor a Context here.
        mHttpEngine.postImageHandle(API_SAVEQUESTION, params, questionImageFiles, type, callbackListener);
    }

    @Override
    public void getQuestionCatalog(String token, int questionCatalogId, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("questionCatalogId", String.valueOf(questionCatalogId));
        Type type = new TypeToken<AskCatalogApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_QUESTIONCATALOG, params, type, callbackListener);
    }

    @Override
    public void saveAnswer(String token, int knowQuestionId, String answerText, List<File> answerTextImageFiles, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("answerText", answerText);
        params.put("knowQuestionId", String.valueOf(knowQuestionId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        // The images are compressed before the upload (the Context overload), again with no
        // requestTag.
        mHttpEngine.postImageHandle(BaseApplication.CONTEXT, null, API_SAVEANSWER, params, answerTextImageFiles, type, callbackListener);
    }

    @Override
    public void saveQuestionAddText(String token, int knowQuestionId, String addText, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("knowQuestionId", String.valueOf(knowQuestionId));
        // Sends the extra text as addText, keyed to the question by knowQuestionId.
        params.put("addText", addText);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_SAVEQUESTIONADDTEXT, params, type, callbackListener);
    }

    @Override
    public void setBestAnswer(String token, int knowQuestionId, int knowAnswerId, IApiCallbackListener callbackListener) {
        // Both ids are required: the question, and the answer within it to be marked.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("knowQuestionId", String.valueOf(knowQuestionId));
        params.put("knowAnswerId", String.valueOf(knowAnswerId));
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_SETBESTANSWER, params, type, callbackListener);
    }

    @Override
    public void preSaveQuestion(String token, IApiCallbackListener callbackListener) {
        // Only the token is sent, and the reply is parsed into AskPreSaveQuestionApiResponse.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        Type type = new TypeToken<AskPreSaveQuestionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_PRE_SAVE_QUESTION, params, type, callbackListener);
    }

    /**
     * 获取可解答问题的人
     */
    @Override
    public void getAskWhoList(String token, String searchType, int page, int rp, IApiCallbackListener callbackListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The vs field carries ApiConstants.API_VERSION, and this is the only request in the class
        // that sends a version.
        params.put("vs", ApiConstants.API_VERSION);
        params.put("searchType", searchType);
        params.put("rp", Integer.toString(page));
        params.put("page", Integer.toString(rp));
        Type type = new TypeToken<AskWhoUserApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_SURE_WHO, params, type, callbackListener);
    }
}
