package com.velsatia.zgdj.core.study;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.core.IActionCallbackListener;

/**
 * 网络学习接口
 * <p>
 */

public interface IStudyAction {

    /**
     * 获取学习列表数据
     *
     * @param projectId
     * @param catalogId
     * @param listener
     */
    void getCourseListForCatalog(int projectId, int catalogId, final IActionCallbackListener listener);


    /**
     * Keyword search over courses of every type.
     */
    void getCourseListForSearch(int projectId, String searchContent, final IActionCallbackListener listener);

    /**
     * Results are passed to the listener without checking the response code, unlike the other list
     * calls.
     */
    void getCourseListForCatalogId(int projectId, int catalogId, String courseType, final IActionCallbackListener listener);

    /**
     * 最新课程列表
     *
     * @param projectId
     * @param listener
     */
    void getCourseListForRecommed(int projectId, final IActionCallbackListener listener);

    /**
     * Paged by the implementation's page and rp; only a code 0 response reaches onSuccess.
     */
    void getCourseListForRequired(int projectId, final IActionCallbackListener listener);

    /**
     * Same paging and code rule as getCourseListForRequired.
     */
    void getCourseListForRead(int projectId, final IActionCallbackListener listener);

    /**
     * 课程详情
     *
     * @param courseId
     * @param listener
     */
    void getCourseDetailById(int courseId, final IActionCallbackListener listener);

    /**
     * 获取分享的url
     *
     * @param courseId
     * @return
     */
    String getShareUrl(int courseId);


    /**
     * 报名
     *
     * @param courseId
     * @param listener
     */
    void getCourseEnroll(int courseId, final IActionCallbackListener listener);

    /**
     * 课程简介
     *
     * @param courseId
     * @param listener
     */
    void getCourseIntro(int courseId, final IActionCallbackListener listener);


    /**
     * 保存课程学习资源考勤
     *
     * @param courseId    资源所属课程ID
     * @param resId       学习资源ID
     * @param moduleId
     * @param actAttId
     * @param listener
     */
    void saveResourceAttendance(int courseId, int resId, int moduleId, int actAttId,final IActionCallbackListener listener);

    /**
     * 更新课程的学习周期
     *
     * @param resId
     * @param moduleId
     * @param actAttId
     * @param startTimestamp
     * @param listener
     */
    void saveStudyPeriod(int resId, int moduleId, int actAttId, String startTimestamp, final IActionCallbackListener listener);

    /**
     * 课程系统列表
     *
     * @param listener
     */
    void getCourseSystemList(final IApiCallbackListener listener);
}
