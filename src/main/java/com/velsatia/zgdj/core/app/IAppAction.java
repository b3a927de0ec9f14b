package com.velsatia.zgdj.core.app;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * IAppAction接口
 *
 */
public interface IAppAction {
    /**
     * The interface mixes two listener types: methods taking IActionCallbackListener report
     * through the action layer, and those taking IApiCallbackListener receive the API listener
     * directly. No method takes the token as a parameter. getAnnounceList is overloaded. The
     * one-argument form fetches the newest list. The (levelId, searchContent, listener) form pages
     * or searches, and its searchContent must be an empty string, not null, when there is no
     * search. Where a listener is typed (String, Boolean, List<AnnounceEntity>), that type
     * fixes the success payload; the untyped listeners leave it open.
     */
    void getHome(IActionCallbackListener listener);

    // 获取 用户 信息
    void getUserInfo(IActionCallbackListener listener);

    // 更新 项目 list
    void updateProjectList(ArrayList<ProjectEntity> projectEntities, IApiCallbackListener listener);

    // 获取 登录 user
    void getloggedInUser(IActionCallbackListener listener);

    // 设置 登录 project
    void setLoggedInProject(ProjectEntity mProjectEntity);

    // 获取 项目 list
    void getProjectList(IActionCallbackListener listener);

    // 更新token
    void updateToken(IActionCallbackListener listener);

    // 获取 最新版本 apk
    void getNewestAPK(IActionCallbackListener listener);

    // 获取 直播 list
    void homeLiveList(IActionCallbackListener listener);

    // 获取 党工委 列表
    void getPartyDepartment(IActionCallbackListener listener);

    // 获取 loading page图
    void getDashboardImage(IActionCallbackListener<String> listener);

    /**
     * 用户登录
     *
     * @param loginName         登录名
     * @param password          登录密码
     * @param channel           推送channel id
     * @param clientId          推送id
     * @param actionCallbackListener
     */
    void login(String loginName, String password, String channel, String clientId, IActionCallbackListener actionCallbackListener);

    /**
     * 用户注册
     *
     * @param loginName
     * @param email
     * @param password
     * @param actionCallbackListener
     */
    void register(String loginName, String email, String password, IActionCallbackListener actionCallbackListener);

    // get首页 banner list
    void getBannerList(int levelId, String type, IApiCallbackListener listener);

    /**
     * 获取文章评论回复列表
     *
     * @param targetId
     * @param targetType
     */
    public void getCommentReplyList(int targetId, String targetType, IApiCallbackListener listener);

    /***
     * 保存文章回复评论
     *
     * @param targetId
     * @param rootId
     * @param parentId
     * @param parentUserId
     * @param targetType
     * @param content
     * @param listener
     */
    public void saveCommentReply(int targetId, int rootId, int parentId, int parentUserId, String targetType, String content, IApiCallbackListener listener);

    /**
     * 删除评论回复
     *
     * @param id
     * @param targetType
     * @param listener
     */
    public void deleteCommentReply(int id, String targetType, IApiCallbackListener listener);

    /**
     * 点赞
     *
     * @param type                   类型
     * @param itemId                 相关的主键id
     * @param actionCallbackListener
     */
    void zan(String type, int itemId, IActionCallbackListener actionCallbackListener);

    /**
     * 课程点赞
     *
     * @param courseId
     * @param actionCallbackListener
     */
    void zanCourse(int courseId, IActionCallbackListener actionCallbackListener);

    /**
     * 问题点赞
     *
     * @param questionId
     * @param actionCallbackListener
     */
    void zanQuestion(int questionId, IActionCallbackListener actionCallbackListener);

    /**
     * 通过其他标识收藏
     *
     * @param type
     * @param itemId
     * @param actionCallbackListener
     */
    void collect(String type, int itemId, IActionCallbackListener actionCallbackListener);


    /**
     * 收藏课程
     *
     * @param courseId
     * @param actionCallbackListener
     */
    void collectCourse(final int courseId, final IActionCallbackListener actionCallbackListener);

    /**
     * 收藏问题
     *
     * @param questionId
     * @param actionCallbackListener
     */
    void collectQuestion(int questionId, IActionCallbackListener actionCallbackListener);


    /**
     * 获取 最新 announce list
     *
     * @param iApiCallBackListener
     */
    void getAnnounceList(final IApiCallbackListener iApiCallBackListener);

    /**
     * 公告 上下 拉刷新
     * 获取 列表
     *
     * @param searchContent 若是搜索，则传，不是搜索则传空字符串
     * @param listener
     */
    public void getAnnounceList(final int levelId, final String searchContent, final IApiCallbackListener listener);

    /**
     * 获取公告详情
     *
     * @param aid                announce id
     * @param iApiCallBackListener
     */
    void getAnnounceDetail(final int aid, final IApiCallbackListener iApiCallBackListener);


    /**
     * 取消收藏
     *
     * @param cid
     * @param actionCallbackListener
     */
    void collectCancel(int cid, IActionCallbackListener actionCallbackListener);


    /**
     * 获取文章地位
     *
     * @param levelId
     * @param listener
     */
    void getAnnounceLevel(int levelId, IApiCallbackListener listener);


    /**
     * 获取tag列表
     *
     * @param listener
     */
    void getTagList(IApiCallbackListener listener);

    /**
     * 新建tag
     *
     * @param tagName
     * @param collectId
     * @param listener
     */
    void saveTag(String tagName, int collectId, IApiCallbackListener listener);

    /**
     * 删除tag
     *
     * @param id
     * @param listener
     */
    void deleteTag(int id, IApiCallbackListener listener);

    /**
     * 新建慧分享
     *
     * @param shareContent
     * @param targetType
     * @param imageFiles
     * @param targetId
     * @param listener
     */
    void saveShare(String shareContent, String targetType, List<File> imageFiles, int targetId, IApiCallbackListener listener);

    /**
     * 删除慧分享
     *
     * @param shareID
     * @param listener
     */
    void deleteShare(int shareID, IApiCallbackListener listener);

    /**
     * rest restReplyList
     *
     * @param commentId
     * @param targetId
     * @param targetType
     * @param firstResult
     * @param maxResult
     */
    void getRestReplyList(int commentId, int targetId, String targetType, int firstResult, int maxResult, IApiCallbackListener listener);

    /**
     * get 收藏
     *
     * @param type
     * @param iActionCallbackListener
     */
    void getCollection(int type, IActionCallbackListener<List<AnnounceEntity>> iActionCallbackListener);

    /**
     * 是否隐藏修改密码
     *
     * @param iActionCallbackListener
     */
    void isChangePasswordHide(IActionCallbackListener<Boolean> iActionCallbackListener);

    /**
     * 保存监控时间
     *
     * @param startTime
     * @param endTime
     * @param iActionCallbackListener
     */
    void saveMonitoringTime(long startTime, long endTime, IActionCallbackListener iActionCallbackListener);

    /**
     * 获取数据分析是否可见
     *
     * @param iActionCallbackListener
     */
    void getDataAnalyzeVisible(IActionCallbackListener<Boolean> iActionCallbackListener);
}
