/*
 * Builds a string parameter map for each IMineApi call and hands it, with the endpoint path, a
 * response type and the caller's listener, to the shared HttpEngine instance. Each method follows
 * the same steps: put the token, turn ints into decimal strings, capture the response type, then
 * post. Nothing is returned, so results reach the caller only through the listener. The requestTag
 * given at construction goes with every request sent through the tagged postHandle overload; the
 * image uploads and the orgLevel ranking call use overloads that take no tag. Apart from the
 * engine reference and the tag, an instance holds no state.
 */
package com.velsatia.zgdj.api.mine;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.IntegralApiResponse;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;
import com.velsatia.zgdj.model.api.MineDetailApiResponse;
import com.velsatia.zgdj.model.api.MineIncomeApiResponse;
import com.velsatia.zgdj.model.api.MineJoinLiveApiResponse;
import com.velsatia.zgdj.model.api.MineNoteApiResponse;
import com.velsatia.zgdj.model.api.MineNoteDetailApiResponse;
import com.velsatia.zgdj.model.api.MineStudyApiResponse;
import com.velsatia.zgdj.model.api.MineTestApiResponse;
import com.velsatia.zgdj.model.api.MineTrainApiResponse;
import com.velsatia.zgdj.model.api.MineTypeApiResponse;
import com.velsatia.zgdj.model.api.UpdateUserInfoApiResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineApiImpl implements IMineApi {
    /**
     * Taken once per instance from HttpEngine.getInstance(); every request from this object goes
     * through it.
     */
    private HttpEngine mHttpEngine = HttpEngine.getInstance();
    /**
     * Stays null when the no-argument constructor is used; otherwise it is passed as is to each
     * tagged postHandle call.
     */
    private String requestTag;

    public MineApiImpl() {

    }

    /**
     * Use this form when requests should carry a tag; this() runs the empty default constructor
     * first.
     */
    public MineApiImpl(String requestTag) {
        this();
        this.requestTag = requestTag;
    }

    public void getMineDetail(String token, int friendId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("friendId", Integer.toString(friendId));

        // An anonymous TypeToken subclass captures the target type at runtime; for a non-generic
        // class like this, getType() yields that class itself.
        Type type = new TypeToken<MineDetailApiResponse>() {
        }.getType();
        // Arguments go as tag, relative path, parameter map, type and listener; the same order
        // repeats in every tagged call below.
        mHttpEngine.postHandle(requestTag, API_MINE_DETAIL, map, type, listener);
    }

    @Override
    public void getAttentionList(String token, int page, int rp, String searchType, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // Ints become decimal text, for example page 2 and rp 10 become "2" and "10".
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));
        // searchType is written under the MINE_SEARCH_TYPE key, so the request key is
        // "searchType".
        map.put(MINE_SEARCH_TYPE, searchType);

        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_ATTENTION, map, type, listener);
    }

    /**
     * Posts to the same attention path as getAttentionList, adding searchContent; unlike
     * getNoteList, a null searchContent is put in the map unchanged.
     */
    @Override
    public void getAttentionListForSearch(String token, int page, int rp, String searchType, String searchContent, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("searchContent", searchContent);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));
        map.put(MINE_SEARCH_TYPE, searchType);

        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_ATTENTION, map, type, listener);
    }

    @Override
    public void attentionOrCancelUser(String token, int targetUserId, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("targetUserId", Integer.toString(targetUserId));

        // The follow or cancel reply is parsed with the same type as the attention lists.
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_ATTENTION_CANCEL, map, type, listener);
    }

    /**
     * Parameter order is rp then page, but the map is keyed by name, so the request carries the
     * same keys as the other paged calls.
     */
    @Override
    public void getFindRelationList(String token, int rp, int page, String searchType, String searchId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("rp", Integer.toString(rp));
        map.put("page", Integer.toString(page));
        map.put(MINE_SEARCH_TYPE, searchType);
        // searchId is put in as given, with no null check.
        map.put("searchId", searchId);
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_FIND, map, type, listener);
    }

    @Override
    public void getRecommendTalentList(String token, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);

        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_RECOMMEND_TALENT, map, type, listener);

    }

    /**
     * 获取查找的类型
     *
     * @param token       令牌
     * @param searchType  搜索类型
     * @param listener 监听
     */

    public void getSearchTypeList(String token, String searchType, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // Literal key equal to MINE_SEARCH_TYPE; if one is changed without the other, the calls
        // would send different key names.
        map.put("searchType", searchType);

        Type type = new TypeToken<MineTypeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_TYPE, map, type, listener);
    }

    /***
     * 获取笔记列表
     */
    public void getNoteList(String token, int page, int rp, String searchContent, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));
        // Null becomes an empty string, so searchContent always has a non-null value in the map.
        map.put("searchContent", searchContent == null ? "" : searchContent);

        Type type = new TypeToken<MineNoteApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_NOTE, map, type, listener);

    }

    /***
     * 删除笔记
     */
    public void deleteNote(String token, int noteId, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("noteId", Integer.toString(noteId));

        // The delete reply reuses MineAttentionApiResponse as its parsed type.
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_DELETE_NOTE, map, type, listener);

    }

    @Override
    public void getNoteDetail(String token, int noteId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("noteId", Integer.toString(noteId));

        Type type = new TypeToken<MineNoteDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_NOTE_DETAIL, map, type, listener);
    }

    @Override
    public void saveNote(String token,int noteId, String title, String content,String noteType,int targetId, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("noteId", Integer.toString(noteId));
        map.put("targetId", Integer.toString(targetId));
        map.put("title", title);
        map.put("content", content);
        if(noteType!=null){
            map.put("noteType", noteType);
        }

        // The save reply is parsed as MineNoteApiResponse, the same type as the note list.
        Type type = new TypeToken<MineNoteApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_SAVE_NOTE, map, type, listener);
    }

    /***
     * 我的积分
     */
    public void getIntegralList(String token, int page, int rp, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));

        Type type = new TypeToken<IntegralApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_INTEGRAL_RANK, map, type, listener);

    }

    @Override
    public void getIntegralList(String token, int page, int rp, int orgLevel, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));
        // orgLevel is the only extra parameter compared with the three-argument overload, for
        // example orgLevel 2 is sent as "2".
        map.put("orgLevel",Integer.toString(orgLevel));

        Type type = new TypeToken<IntegralApiResponse>() {
        }.getType();
        // Uses the postHandle overload without requestTag, so the tag given at construction is not
        // attached to this request.
        mHttpEngine.postHandle(API_MINE_INTEGRAL_RANK, map, type, listener);
    }

    /***
     * 设置头像
     */
    public void saveMineHeadImg(String token, List<File> images, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);

        Type type = new TypeToken<UpdateUserInfoApiResponse>() {
        }.getType();
        // Upload goes through postImageHandle with the file list; no requestTag is passed and the
        // token is the only text parameter.
        mHttpEngine.postImageHandle(API_MINE_HEAD_IMG, map, images, type, listener);

    }

    /***
     * 设置背景图
     */
    public void saveMineBackgroundImg(String token, List<File> images, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);

        Type type = new TypeToken<UpdateUserInfoApiResponse>() {
        }.getType();
        // Same upload path as the head image, differing only in the endpoint.
        mHttpEngine.postImageHandle(API_MINE_BACKGROUND_IMG, map, images, type, listener);

    }

    /***
     * 更新昵称
     */
    public void saveMineNickname(String token, String nickName, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("nickName", nickName);

        Type type = new TypeToken<UpdateUserInfoApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_NICKNAME, map, type, listener);
    }

    /***
     * 更新签名
     */
    public void saveMineSign(String token, String sign, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("sign", sign);

        Type type = new TypeToken<UpdateUserInfoApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_SIGN, map, type, listener);
    }

    @Override
    public void getMineCollectList(String token, String targetType, int tagId, String searchContent, int page, int rp, Class<? extends ApiResponse> responseClass, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("targetType", targetType);
        map.put("tagId", Integer.toString(tagId));
        // A null searchContent becomes an empty string, as in getNoteList.
        map.put("searchContent", searchContent == null ? "" : searchContent);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));

        // Passes the caller's Class instead of a TypeToken, so the response type is chosen per
        // call; a Class is itself a Type, which is why no token is needed here.
        mHttpEngine.postHandle(requestTag, API_MINE_COLLECT, map, responseClass, listener);
    }

    /**
     * 意见反馈
     */
    public void saveFeedback(String token, String content, String system, String models, String version, String brand, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("content", content);
        // The device fields system, models, version and brand are sent exactly as the caller gives
        // them.
        map.put("system", system);
        map.put("models", models);
        map.put("version", version);
        map.put("brand", brand);

        // Parsed into the base ApiResponse type rather than a subclass.
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_FEEDBACK, map, type, listener);
    }

    @Override
    public void logout(String token, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);

        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_LOGOUT, map, type, listener);
    }

    /**
     * 修改密码
     *
     * @param token       令牌
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param listener    监听
     */
    public void updatePassword(String token, String oldPassword,
                               String newPassword, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // Both passwords are put in the map as given; this method does no hashing or comparison.
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        Type type = new TypeToken<ApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_UPDATE_PASSWORD, map, type,
                listener);
    }

    @Override
    public void getZanUserList(String token, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // String.valueOf(int) gives the same decimal text as Integer.toString used in the other
        // methods, for example 3 becomes "3".
        map.put("page", String.valueOf(page));
        map.put("rp", String.valueOf(rp));

        // Reuses the attention response type for the returned user list.
        Type type = new TypeToken<MineAttentionApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_ZANUSERLIST, map, type, listener);
    }

    @Override
    public void getStudyHistoryList(String token, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("page", String.valueOf(page));
        map.put("rp", String.valueOf(rp));

        Type type = new TypeToken<MineStudyApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_STUDY_HISTORY, map, type, listener);
    }

    @Override
    public void getTestHistoryList(String token, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("page", String.valueOf(page));
        map.put("rp", String.valueOf(rp));

        Type type = new TypeToken<MineTestApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_TEST_HISTORY, map, type, listener);
    }

    @Override
    public void getTrainHistoryList(String token, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("page", String.valueOf(page));
        map.put("rp", String.valueOf(rp));

        Type type = new TypeToken<MineTrainApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_TRAIN_HISTORY, map, type, listener);
    }

    @Override
    public void getPlayHistoryList(String token, boolean carryOut, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));

        Type type = new TypeToken<MineJoinLiveApiResponse>() {
        }.getType();
        // carryOut true posts to the carryOut playback path, false to the participate path; for
        // example, carryOut false with page 1 and rp 10 sends "1" and "10" to
        // API_MINE_PLAY2_HISTORY.
        mHttpEngine.postHandle(requestTag,
                carryOut ? API_MINE_PLAY1_HISTORY : API_MINE_PLAY2_HISTORY,
                map, type, listener);
    }

    @Override
    public void myIncome(String token, String payStartTime, String payEndTime, int page, int rp, IApiCallbackListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        // The time strings are put in unchanged; their format is left to the caller.
        map.put("payStartTime", payStartTime);
        map.put("payEndTime", payEndTime);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));

        Type type = new TypeToken<MineIncomeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_INCOME, map, type, listener);
    }

    @Override
    public void myGratuity(String token, String payStartTime, String payEndTime, int page, int rp, IApiCallbackListener listener) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("payStartTime", payStartTime);
        map.put("payEndTime", payEndTime);
        map.put("page", Integer.toString(page));
        map.put("rp", Integer.toString(rp));

        // Gratuity and income share MineIncomeApiResponse, so a change to that class affects both
        // calls.
        Type type = new TypeToken<MineIncomeApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_MINE_GRATUITY, map, type, listener);
    }
}
