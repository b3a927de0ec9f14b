package com.velsatia.zgdj.core.organizeevent;

import android.content.Context;

import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventChangedApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventPermissionApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventTypeListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventUploadImageApiResponse;
import com.velsatia.zgdj.model.api.RankingApiResponse;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;

import java.io.File;
import java.util.List;

/**
 * 组织生活管理
 */
public interface IOrganizeEventAction {

    /**
     * 获取组织生活列表(分页)
     */
    void getOrganizeEventList(int type, IActionCallbackListener<OrganizeEventListApiResponse> listener);

    /**
     * 增加组织生活
     */
    void addOrganizeEvent(OrganizeEventEntity entity, IActionCallbackListener<OrganizeEventChangedApiResponse> listener);

    /**
     * 删除组织生活
     *
     * @param id 组织生活的id
     */
    void deleteOrganizeEvent(String id, IActionCallbackListener<OrganizeEventChangedApiResponse> listener);

    /**
     * 修改组织生活
     */
    void editOrganizeEvent(OrganizeEventEntity entity, IActionCallbackListener<OrganizeEventChangedApiResponse> listener);

    /**
     * 获取组织生活类型列表
     */
    void getOrganizeEventTypeList(IActionCallbackListener<OrganizeEventTypeListApiResponse> listener);

    /**
     * 上传图片
     *
     * @param context         上下文
     * @param filePaths       文件
     * @param listenerAdapter 回调
     */
    void uploadImage(Context context, List<File> filePaths, IActionCallbackListener<OrganizeEventUploadImageApiResponse> listenerAdapter);

    /**
     * 获取排行
     */
    void getRanking(int orgLevel, IActionCallbackListener<RankingApiResponse> listenerAdapter);

    /**
     * 获取增加组织生活权限
     */
    void getPermission(int type, IActionCallbackListener<OrganizeEventPermissionApiResponse> listenerAdapter);

    /**
     * 校验
     */
    void check(int id, boolean allow, IActionCallbackListener<ApiResponse> listenerAdapter);
}
