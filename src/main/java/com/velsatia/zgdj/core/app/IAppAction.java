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
     * directly. Some methods take the token as a parameter and the rest take none. getAnnounceList
     * is overloaded. The one-argument form fetches the newest list. The (pos, searchKey, listener)
     * form pages or searches, and its searchKey must be an empty string, not null, when there is
     * no search. Where a listener is typed (String, Boolean, List<AnnounceEntity>), that type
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
     * @param opusername        登录名
     * @param opassword         登录密码
     * @param deviceId          手机设备唯一标识
     * @param registrationId    推送id
     * @param actionCallbackListener
     */
    void login(String opusername, String opassword, String deviceId, String registrationId, IActionCallbackListener actionCallbackListener);

    /**
     * 用户注册
     *
     * @param phoneNo
     * @param password
     * @param pushId
     * @param actionCallbackListener
     */
    void register(String phoneNo, String password, String pushId, IActionCallbackListener actionCallbackListener);

    // get首页 banner list
    void getBannerList(int position, String token, IApiCallbackListener listener);

    /**
     * 获取文章评论回复列表
     *
     * @param commentId
     * @param token
     */
    public void getCommentReplyList(int commentId, String token, IApiCallbackListener listener);

    /***
     * 保存文章回复评论
     *
     * @param type
     * @param itemId
     * @param replyId
     * @param parentId
     * @param content
     * @param token
     * @param listener
     */
    public void saveCommentReply(int type, int itemId, int replyId, int parentId, String content, String token, IApiCallbackListener listener);

    /**
     * 删除评论回复
     *
     * @param replyId
     * @param token
     * @param listener
     */
    public void deleteCommentReply(int replyId, String token, IApiCallbackListener listener);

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
     * @param searchKey 若是搜索，则传，不是搜索则传空字符串
     * @param listener
     */
    public void getAnnounceList(final int pos, final String searchKey, final IApiCallbackListener listener);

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
     * @param type
     * @param listener
     */
    void saveTag(String tagName, int type, IApiCallbackListener listener);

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
     * @param shareRole
     * @param imageFiles
     * @param imagescount
     * @param listener
     */
    void saveShare(String shareContent, String shareRole, List<File> imageFiles, int imagescount, IApiCallbackListener listener);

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
     * @param type
     * @param relateId
     * @param replyDirection
     * @param page
     * @param pageSize
     */
    void getRestReplyList(int type, int relateId, String replyDirection, int page, int pageSize, IApiCallbackListener listener);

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
     * @param longitude
     * @param latitude
     * @param iActionCallbackListener
     */
    void saveMonitoringTime(long longitude, long latitude, IActionCallbackListener iActionCallbackListener);

    /**
     * 获取数据分析是否可见
     *
     * @param iActionCallbackListener
     */
    void getDataAnalyzeVisible(IActionCallbackListener<Boolean> iActionCallbackListener);
}
