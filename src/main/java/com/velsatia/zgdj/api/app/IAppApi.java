package com.velsatia.zgdj.api.app;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.DashboardImageApiResponse;

import java.io.File;
import java.util.List;

/**
 * Request paths for the app's general features and the calls that use them. Every call is void, so
 * results reach the caller only through the listener passed in.
 */
public interface IAppApi {

    /**
     * This is a literal. AskApiImpl sends its "vs" value from ApiConstants.API_VERSION, not from
     * this field.
     */
    String API_VERSION = "1.0.1";

    /**
     * Most paths here have no leading slash and end in '?'. Keep each string exactly as written,
     * because the code that joins it to a base address is not in this interface.
     */
    String API_LOGIN = "interfaceapi/userintmgt/user!login.action?";
    String API_TRACE_TIMER = "interfaceapi/userintmgt/user!monitoringTime.action?";
    /**
     * Unlike most paths, this one has no trailing '?'.
     */
    String API_UPDATE_TOKEN = "interfaceapi/userintmgt/user!updateToken.action";
    String API_HOME = "interfaceapi/indexintmgt/index!index.action?";
    /**
     * Starts with '/', as do API_DASHBOARD_IMAGE and API_HIDE_CHANGE_PASSWORD; the other paths do
     * not.
     */
    String API_COLLECTION = "/interfaceapi/announintmgt/announce!getMyAnnounceList.action?";
    String API_HOMELIVELIST = "interfaceapi/indexintmgt/index!indexLiveList.action?";
    String API_REGISTER = "interfaceapi/userintmgt/user!saveRegister.action?";

    /**
     * 首页公告
     */
    String API_ANNOUNCE_LEVEL = "interfaceapi/announintmgt/announce!getAnnounceLevel.action?";

    /**
     * 点赞
     */
    String API_ZAN = "interfaceapi/zanintmgt/zan!saveOrUpdateZan.action?";

    /**
     * 首页banner
     */
    String API_BANNER_List = "interfaceapi/announintmgt/announce!getBannerList.action?";


    String API_PROJECTLIST = "interfaceapi/projectintmgt/project!getProjectList.action?";
    String API_UPDATEPROJECTLIST = "interfaceapi/projectintmgt/project!updateProjectLisOrder.action?";

    String API_ANNOUNCE_LIST = "interfaceapi/announintmgt/announce!getAnnounceList.action?";
    String API_ANNOUNCE_DETAIL = "interfaceapi/announintmgt/announce!getAnnounceDetailById.action?";
    String API_GET_COMMENT_REPLY = "interfaceapi/commentintmgt/comment!getCommentList.action?";
    String API_GET_REST_REPLY = "interfaceapi/commentintmgt/comment!getRestReplyList.action?";
    String API_SAVE_COMMENT_REPLY = "interfaceapi/commentintmgt/comment!saveCommentOrReply.action?";
    String API_GET_TAG_LIST = "interfaceapi/tagintmgt/tag!getTagList.action?";
    String API_GET_DELETE_TAG = "interfaceapi/tagintmgt/tag!deleteTag.action?";
    String API_GET_SAVE_TAG = "interfaceapi/tagintmgt/tag!saveTag.action?";
    String API_DELETE_COMMENT_REPLY = "interfaceapi/commentintmgt/comment!deleteCommentOrReply.action?";
    String API_COLLECT = "interfaceapi/collectintmgt/collect!saveCollect.action?";
    String API_COLLECTCANCEL = "interfaceapi/collectintmgt/collect!cancelCollect.action?";
    String API_SAVE_SHARE = "interfaceapi/shareintmgt/share!saveShare.action?";
    String API_DELETE_SHARE = "interfaceapi/shareintmgt/share!cancelShare.action?";
    String API_NEWESTAPK = "interfaceapi/apkversion/apkversion!getNewestAPK.action?";
 String API_DASHBOARD_IMAGE="/interfaceapi/pmmgt/pic-manage!list.action";
    String API_HIDE_CHANGE_PASSWORD = "/interfaceapi/hidemgt/hide!hidePassword.action";
    /**
     * This is the only path here without the interfaceapi prefix.
     */
    String API_SHOW_DATA_VISIBLE = "analyze/analyze!isAllowWatch.action";

    /**
     * 登录
     *
     * @param username
     * @param password
     * @param callbackListener
     */
    void login(String username, String password, String deviceId, String deviceType, String deviceModel, String osVersion, String appVersion, String imei, String pushToken,
               IApiCallbackListener callbackListener);

    void saveMonitoringTime(String token, long visitTime, long downTime, String visitUri, IApiCallbackListener callbackListener);

    void updateToken(String token, String jpushRegistrationId, IApiCallbackListener callbackListener);

    void resetRefreshToken(String token, IApiCallbackListener callbackListener);

    /**
     * 登录成功后的首页
     *
     * @param token
     * @param callbackListener
     */
    void getHome(String token, IApiCallbackListener callbackListener);

    /**
     * 直播信息
     *
     * @param token
     * @param callbackListener
     */
    void homeLiveList(String token, IApiCallbackListener callbackListener);

    /**
     * This is the short overload; it has no projectId or searchcontent. The longer form below adds
     * both and uses the same paging pair.
     */
    void getAnnounceList(String token, int page, int rp, IApiCallbackListener callbackListener);

    void getProjectList(String token, IApiCallbackListener callbackListener);

    void getAnnounceLevel(String token, int level, IApiCallbackListener callbackListener);

    void getAnnounceList(String token, int projectId, int page, int rp, String searchcontent, IApiCallbackListener callbackListener);

    void getAnnounceDetail(String token, int announceId, IApiCallbackListener callbackListener);

    void getCommentReplyList(String token, int type, String id, int page, int rp, IApiCallbackListener callbackListener);

    void getRestReplyList(String token, int type, int commentType, String targetId, int commentId, int sourceId, IApiCallbackListener callbackListener);

    void getTagList(String token, IApiCallbackListener callbackListener);

    void deleteTag(String token, int id, IApiCallbackListener callbackListener);

    void saveTag(String token, String tageName, int announceId, IApiCallbackListener callbackListener);

    void deleteCommentReply(String token, int targetId, String id, IApiCallbackListener callbackListener);

    /**
     * The target and the reply are each named by a type and an id. toUserIds is a single string,
     * not a list.
     */
    void saveCommentReply(String token, int targetIdType, int targetId, int replyType, int replyId, String commentContent, String toUserIds, IApiCallbackListener callbackListener);

    void zan(String token, String announceId, int zanId, IApiCallbackListener callbackListener);

    void getCollection(String token, int userid, int page, int rp, IApiCallbackListener callbackListener);

    void collect(String token, String collectType, int collectId, IApiCallbackListener callbackListener);

    void collectCancel(String token, int collectId, IApiCallbackListener callbackListener);

    /**
     * goldCoins is a String here, while IAskApi.saveQuestion takes it as an int. The image files
     * travel with the form fields.
     */
    void saveShare(String token, String shareUserIds, String goldCoins, List<File> imageFiles, int shareId, IApiCallbackListener callbackListener);

    void deleteShare(String token, int shareId, IApiCallbackListener callbackListener);


    void updateProjectList(String token, String orderIndex, IApiCallbackListener callbackListener);


    /**
     * apk 获取最新的版本信息
     */
    void getNewestAPK(IApiCallbackListener callbackListener);

    void getBannerList(String token, int type, String appType, IApiCallbackListener callbackListener);

    /**
     * 党建 组织 党建云
     */
    void getPartyDepartment(String token, IApiCallbackListener callbackListener);

    /**
     * 新增
     */
    void register(String realName, String userIdCard, String pwd, IApiCallbackListener callbackListener);

    /**
     * 获取首页图片接口
     */
    void getDashboardImage(String token, IApiCallbackListener<DashboardImageApiResponse> callbackListener);

    /**
     * getDashboardImage above is the only method whose listener is typed with its response class.
     * The others take the raw listener.
     */
    void getUserInfo(String token, IApiCallbackListener callbackListener);

    /**
     * 密码是否隐藏修改 /interfaceapi/hidemgt/hide!hidePassword.action
     */
    void isChangePasswordHide(String token, IApiCallbackListener callbackListener);

    /**
     * This call takes a userId instead of a token.
     */
    void getDataAnalyzeVisible(String userId, IApiCallbackListener callbackListener);

}
