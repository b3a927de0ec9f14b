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
     * @param catalogId
     * @param type
     * @param listener
     */
    void getCourseListForCatalog(int catalogId, int type, final IActionCallbackListener listener);


    /**
     * The implementation sends the first argument as a type and the second as the search keyword.
     */
    void getCourseListForSearch(int catalogId, String subCatalogId, final IActionCallbackListener listener);

    /**
     * Results are passed to the listener without checking the response code, unlike the other list
     * calls.
     */
    void getCourseListForCatalogId(int type, int catalogId, String catalogIdKey, final IActionCallbackListener listener);

    /**
     * 最新课程列表
     *
     * @param type     类型
     * @param listener
     */
    void getCourseListForRecommed(int type, final IActionCallbackListener listener);

    /**
     * Paged by the implementation's page and rp; only a code 0 response reaches onSuccess.
     */
    void getCourseListForRequired(int type, final IActionCallbackListener listener);

    /**
     * Same paging and code rule as getCourseListForRequired.
     */
    void getCourseListForRead(int type, final IActionCallbackListener listener);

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
     * @param resourceId  学习资源ID
     * @param studyTime   学习时长
     * @param listener
     */
    void saveResourceAttendance(int courseId, int resourceId, int studyTime, int studyProcess,final IActionCallbackListener listener);

    /**
     * 更新课程的学习周期
     *
     * @param courseId
     * @param resourceId
     * @param studyPeriod
     * @param listener
     */
    void saveStudyPeriod(int courseId, int resourceId, int studyPeriod, String content, final IActionCallbackListener listener);

    /**
     * 课程系统列表
     *
     * @param listener
     */
    void getCourseSystemList(final IApiCallbackListener listener);
}
