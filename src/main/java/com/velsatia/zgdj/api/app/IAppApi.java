/*
 * Declares the client side of the app's main server calls: login, token refresh and usage timing,
 * home and live lists, announcements with comments and replies, tags, likes, collections, shares,
 * project ordering, APK version checks, banners, registration and a few visibility switches. The
 * string constants are relative endpoint paths, and most of them end in "?" so that a query can
 * follow. Every method returns void and hands its outcome to the IApiCallbackListener passed last,
 * so callers act inside the listener rather than on a return value. Most calls take the session
 * token first.
 */
package com.velsatia.zgdj.api.app;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.DashboardImageApiResponse;

import java.io.File;
import java.util.List;

public interface IAppApi {

    String API_VERSION = "1.0.1";

    /**
     * Each path has the form module/action!method.action, and the trailing ? opens the query part
     * of the URL.
     */
    String API_LOGIN = "interfaceapi/userintmgt/user!login.action?";
    String API_TRACE_TIMER = "interfaceapi/userintmgt/user!monitoringTime.action?";
    /**
     * Unlike its neighbours, this path has no trailing ?, and neither do the dashboard-image,
     * hide-password and data-visible paths.
     */
    String API_UPDATE_TOKEN = "interfaceapi/userintmgt/user!updateToken.action";
    String API_HOME = "interfaceapi/indexintmgt/index!index.action?";
    /**
     * This path and the dashboard-image and hide-password paths start with a slash, while the rest
     * start directly at a module name.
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


    /**
     * The first path fetches the project list and the second stores a new order, which
     * updateProjectList takes as a single projectIdList string.
     */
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
     * Only this path sits under analyze rather than interfaceapi.
     */
    String API_SHOW_DATA_VISIBLE = "analyze/analyze!isAllowWatch.action";

    /**
     * 登录
     *
     * @param loginName
     * @param password
     * @param callbackListener
     */
    void login(String loginName, String password, String identification, String system, String version, String models, String brand, String deviceToken, String pushUserId,
               IApiCallbackListener callbackListener);

    /**
     * Reports one app session as two long timestamps, entry then exit, together with the same
     * device identification string that login takes.
     */
    void saveMonitoringTime(String token, long intoAppDate, long outAppDate, String identification, IApiCallbackListener callbackListener);

    /**
     * Takes both the current token and the refresh token, and the outcome reaches the caller only
     * through the listener.
     */
    void updateToken(String token, String refreshToken, IApiCallbackListener callbackListener);

    /**
     * Takes only the token, unlike updateToken, which also needs the refresh token.
     */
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
     * This is the short overload; it has no levelId or searchContent. The longer form below adds
     * both after the same paging pair.
     */
    void getAnnounceList(String token, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * Unlike the announcement lists around it, this call takes no page/rp pair.
     */
    void getProjectList(String token, IApiCallbackListener callbackListener);

    /**
     * The levelId here is an int, as it is in the long getAnnounceList and in getBannerList.
     */
    void getAnnounceLevel(String token, int levelId, IApiCallbackListener callbackListener);

    /**
     * The page and rp arguments come in the same order as in the short overload, and levelId and
     * searchContent follow them.
     */
    void getAnnounceList(String token, int page, int rp, int levelId, String searchContent, IApiCallbackListener callbackListener);

    void getAnnounceDetail(String token, int announceId, IApiCallbackListener callbackListener);

    /**
     * Pages with page and rp, whereas getRestReplyList below takes firstResult and maxResult
     * instead.
     */
    void getCommentReplyList(String token, int collectId, String targetType, int page, int rp, IApiCallbackListener callbackListener);

    /**
     * Besides the collectId and targetType used by getCommentReplyList, this call also takes a
     * commentId.
     */
    void getRestReplyList(String token, int commentId, int collectId, String targetType, int firstResult, int maxResult, IApiCallbackListener callbackListener);

    void getTagList(String token, IApiCallbackListener callbackListener);

    /**
     * deleteTag removes a tag by tagId alone, while saveTag below sends the tag text together with
     * a collectId.
     */
    void deleteTag(String token, int tagId, IApiCallbackListener callbackListener);

    void saveTag(String token, String tag, int collectId, IApiCallbackListener callbackListener);

    /**
     * One call serves both comments and replies, told apart only by id and targetType.
     */
    void deleteCommentReply(String token, int id, String targetType, IApiCallbackListener callbackListener);

    /**
     * collectId names the commented item and is sent under the key targetId; rootId, parentId and
     * parentUserId place the reply. targetType and content are single strings.
     */
    void saveCommentReply(String token, int collectId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener callbackListener);

    /**
     * zan and collect take targetType as a String and targetId as an int, in that order.
     */
    void zan(String token, String targetType, int targetId, IApiCallbackListener callbackListener);

    void getCollection(String token, int flag, int page, int rp, IApiCallbackListener callbackListener);

    void collect(String token, String targetType, int targetId, IApiCallbackListener callbackListener);

    /**
     * Cancels by collectId rather than by the targetType/targetId pair that collect takes.
     */
    void collectCancel(String token, int collectId, IApiCallbackListener callbackListener);

    /**
     * targetType is a String here, while targetId is an int. A blank content is not sent. The image
     * files travel with the form fields.
     */
    void saveShare(String token, String content, String targetType, List<File> images, int targetId, IApiCallbackListener callbackListener);

    void deleteShare(String token, int shareId, IApiCallbackListener callbackListener);


    void updateProjectList(String token, String projectIdList, IApiCallbackListener callbackListener);


    /**
     * apk 获取最新的版本信息
     */
    void getNewestAPK(IApiCallbackListener callbackListener);

    /**
     * Here levelId is an int while type is a String.
     */
    void getBannerList(String token, int levelId, String type, IApiCallbackListener callbackListener);

    /**
     * 党建 组织 党建云
     */
    void getPartyDepartment(String token, IApiCallbackListener callbackListener);

    /**
     * 新增
     */
    void register(String loginName, String email, String password, IApiCallbackListener callbackListener);

    /**
     * 获取首页图片接口
     */
    void getDashboardImage(String token, IApiCallbackListener<DashboardImageApiResponse> callbackListener);

    void getUserInfo(String token, IApiCallbackListener callbackListener);

    /**
     * 密码是否隐藏修改 /interfaceapi/hidemgt/hide!hidePassword.action
     */
    void isChangePasswordHide(String token, IApiCallbackListener callbackListener);

    /**
     * This call takes the token, as most calls here do.
     */
    void getDataAnalyzeVisible(String token, IApiCallbackListener callbackListener);

}
