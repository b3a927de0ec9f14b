/*
 * Declares the client calls for the user's own area: profile details, follow relations, notes,
 * points ranking, profile images and text, favourites, feedback, logout, password change, and
 * several history and earnings lists. Each constant is a server path ending in '?', except
 * MINE_SEARCH_TYPE, which is a request parameter key. Every method returns nothing and takes the
 * user's token first, so a caller gets its result only through the IApiCallbackListener it passes
 * in. Most list calls are paged by a page number and an rp count.
 */
package com.velsatia.zgdj.api.mine;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.ApiResponse;

import java.io.File;
import java.util.List;

public interface IMineApi {

    /**
     * Used by getMineDetail together with a friendId parameter.
     */
    public static final String API_MINE_DETAIL = "interfaceapi/userintmgt/user!getUserDetail.action?";
    /**
     * Serves both the plain attention list and the search variant; the search variant only adds a
     * searchContent parameter.
     */
    public static final String API_MINE_ATTENTION = "interfaceapi/attention/attention!getRelationList.action?";
    /**
     * Used by getFindRelationList, which sends searchId alongside the search type.
     */
    public static final String API_MINE_FIND = "interfaceapi/attention/attention!searchUserListByType.action?";
    /**
     * One path for both directions: the request carries only targetUserId and no flag saying
     * whether to follow or cancel.
     */
    public static final String API_MINE_ATTENTION_CANCEL = "interfaceapi/attention/attention!attentionOrCancelUser.action?";
    public static final String API_MINE_RECOMMEND_TALENT = "interfaceapi/attention/attention!getRecommendTalentList.action?";

    /**
     * A parameter key, not a path: the implementation puts the searchType argument under this key
     * for the attention, search and find calls, while getSearchTypeList writes the same key as a
     * literal string.
     */
    public static final String MINE_SEARCH_TYPE = "searchType";

    public static final String API_MINE_TYPE = "interfaceapi/attention/attention!getSearchTypeList.action?";

    /**
     * 注销
     */
    public static final String API_MINE_LOGOUT = "interfaceapi/user/user!logout.action?";

    /**
     * 修改密码
     */
    public static final String API_MINE_UPDATE_PASSWORD = "interfaceapi/userintmgt/user!updatePassword.action?";

    /**
     * 获取笔记列表
     */
    public static final String API_MINE_NOTE = "interfaceapi/noteintmgt/note!getNoteList.action?";

    /**
     * 删除笔记
     */
    public static final String API_MINE_DELETE_NOTE = "interfaceapi/noteintmgt/note!deleteNote.action?";

    /**
     * 获取笔记详情
     */
    public static final String API_MINE_NOTE_DETAIL = "interfaceapi/noteintmgt/note!getNoteDetailById.action?";

    /**
     * 保存笔记
     */
    public static final String API_MINE_SAVE_NOTE = "interfaceapi/noteintmgt/note!saveOrUpdateNote.action?";

    /**
     * 我的积分排名
     */
    public static final String API_MINE_INTEGRAL_RANK = "interfaceapi/integral/integral!getMyIntegral.action?";

    /**
     * 设置头像
     */
    public static final String API_MINE_HEAD_IMG = "interfaceapi/userintmgt/user!updateHeadImg.action?";

    /**
     * 设置背景图
     */
    public static final String API_MINE_BACKGROUND_IMG = "interfaceapi/userintmgt/user!updateBackgroundImg.action?";

    /**
     * 设置昵称
     */
    public static final String API_MINE_NICKNAME = "interfaceapi/userintmgt/user!updateNickName.action?";

    /**
     * 设置签名
     */
    public static final String API_MINE_SIGN = "interfaceapi/userintmgt/user!updateSign.action?";

    /**
     * 获取收藏列表
     */
    public static final String API_MINE_COLLECT = "interfaceapi/collectintmgt/collect!getCollectList.action?";

    /**
     * 意见反馈
     */
    public static final String API_MINE_FEEDBACK = "interfaceapi/feedbackintmgt/feedback!save.action?";

    public static final String API_MINE_ZANUSERLIST = "interfaceapi/userintmgt/user!getZanUserList.action?";
    public static final String API_MINE_STUDY_HISTORY = "interfaceapi/courseintmgt/activity!getMyCourseList.action?";
    public static final String API_MINE_TEST_HISTORY = "interfaceapi/testintmgt/test!getMyTestList.action?";
    public static final String API_MINE_TRAIN_HISTORY = "interfaceapi/courseintmgt/class!getMyClassList.action?";

    /**
     * Chosen when getPlayHistoryList is called with carryOut true; the next path is used when it
     * is false.
     */
    public static final String API_MINE_PLAY1_HISTORY = "interfaceapi/liveannouncements/playback!carryOut.action?";
    public static final String API_MINE_PLAY2_HISTORY = "interfaceapi/liveannouncements/playback!participate.action?";

    /**
     * The income and gratuity calls send the same parameters and parse into the same response
     * type; only the path differs.
     */
    public static final String API_MINE_INCOME = "interfaceapi/im/anchor!myIncome.action?";
    public static final String API_MINE_GRATUITY = "interfaceapi/im/audience!myGratuity.action?";

    /**
     * friendId is sent as a decimal string under the key "friendId".
     */
    public void getMineDetail(String token, int friendId, IApiCallbackListener listener);

    /**
     * page and rp are sent as decimal strings; searchType goes under the MINE_SEARCH_TYPE key.
     */
    public void getAttentionList(String token, int page, int rp, String searchType, IApiCallbackListener listener);

    public void getAttentionListForSearch(String token, int page, int rp, String searchType, String searchContent, IApiCallbackListener listener);

    public void attentionOrCancelUser(String token, int targetUserId, IApiCallbackListener listener);

    /**
     * Unlike the other paged calls, rp comes before page here, and since both are ints, swapped
     * arguments still compile without error.
     */
    public void getFindRelationList(String token, int rp, int page, String searchType, String searchId, IApiCallbackListener listener);

    public void getRecommendTalentList(String token, IApiCallbackListener listener);

    public void getSearchTypeList(String token, String searchType, IApiCallbackListener listener);

    /**
     * A null searchContent is sent as an empty string.
     */
    public void getNoteList(String token, int page, int rp, String searchContent, IApiCallbackListener listener);

    public void deleteNote(String token, int noteId, IApiCallbackListener listener);

    public void getNoteDetail(String token, int noteId, IApiCallbackListener listener);

    /**
     * noteType is sent under the key "noteType" and is left out of the request when null.
     * noteId and targetId are always sent.
     */
    public void saveNote(String token, int noteId, String title, String content, String noteType, int targetId, IApiCallbackListener listener);

    public void getIntegralList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * Same endpoint as the three-argument overload, with orgLevel added as one more parameter.
     */
    public void getIntegralList(String token, int page, int rp, int orgLevel, IApiCallbackListener listener);

    /**
     * The token goes as a text parameter and the files go through the image-upload path of the
     * HTTP engine.
     */
    public void saveMineHeadImg(String token, List<File> images, IApiCallbackListener listener);

    public void saveMineBackgroundImg(String token, List<File> images, IApiCallbackListener listener);

    public void saveMineNickname(String token, String nickName, IApiCallbackListener listener);

    public void saveMineSign(String token, String sign, IApiCallbackListener listener);

    /**
     * responseClass decides what the reply is parsed into, so one call can serve different
     * favourite kinds; a null searchContent is sent as an empty string.
     */
    public void getMineCollectList(String token, String targetType, int tagId, String searchContent, int page, int rp, Class<? extends ApiResponse> responseClass, IApiCallbackListener listener);

    public void saveFeedback(String token, String content, String system, String models, String version, String brand, IApiCallbackListener listener);

    public void logout(String token, IApiCallbackListener listener);

    /**
     * 修改密码
     *
     * @param token       令牌
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param listener    监听
     */
    public void updatePassword(String token, String oldPassword, String newPassword, IApiCallbackListener listener);


    public void getZanUserList(String token, int page, int rp, IApiCallbackListener listener);

    public void getStudyHistoryList(String token, int page, int rp, IApiCallbackListener listener);

    public void getTestHistoryList(String token, int page, int rp, IApiCallbackListener listener);

    public void getTrainHistoryList(String token, int page, int rp, IApiCallbackListener listener);

    /**
     * carryOut picks between two endpoints; both receive the same token, page and rp parameters.
     */
    public void getPlayHistoryList(String token, boolean carryOut, int page, int rp, IApiCallbackListener listener);

    /**
     * The two time strings are sent unchanged; no format is checked before sending.
     */
    public void myIncome(String token, String payStartTime, String payEndTime, int page, int rp, IApiCallbackListener listener);

    public void myGratuity(String token, String payStartTime, String payEndTime, int page, int rp, IApiCallbackListener listener);
}
