package com.velsatia.zgdj.api.organizeevent;

import android.content.Context;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.OrganizeEventChangedApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventTypeListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventUploadImageApiResponse;

import java.io.File;
import java.util.List;

/**
 * Endpoint paths of the organisation-activity service and the calls that use them. The
 * implementation posts form fields to each path and sends the token in every request.
 */
public interface IOrganizeEventApi {

	/**
	 * The list is paged by page number and rp, and showType narrows which kind of activity the
	 * server returns.
	 */
	String API_ORGANIZE_EVENT_LIST = "/interfaceapi/orgamgt/orgactivity!list.action";

	/**
	 * Add and edit send the same activity fields. Edit (API_ORGANIZE_EVENT_EDIT) also sends the id
	 * of the activity to change.
	 */
	String API_ORGANIZE_EVENT_ADD = "/interfaceapi/orgamgt/orgactivity!save.action";

	/**
	 * Delete identifies the activity by its id alone.
	 */
	String API_ORGANIZE_EVENT_DELETE = "/interfaceapi/orgamgt/orgactivity!delete.action";

	String API_ORGANIZE_EVENT_EDIT = "/interfaceapi/orgamgt/orgactivity!update.action";

	String API_ORGANIZE_EVENT_TYPE_LIST = "/interfaceapi/orgamgt/orgactivity!getTypeList.action";

	/**
	 * Takes several files in one request through uploadImage, not one file per call.
	 */
	String API_ORGANIZE_EVENT_ADD_IMAGE = "/interfaceapi/orgamgt/orgactivity!uploadImage.action";
	/**
	 * 组织生活排行接口
	 */
	String API_ORGANIZE_RANKING = "/interfaceapi/integraldetails/integral!list.action";

	/**
	 * 组织生活管理权限判断接口
	 */
	String API_ORGANIZE_PERMISSION="/interfaceapi/orgamgt/orgactivity!isAllowPermissions.action";

	/**
	 * Approval action used by check. The allow flag carries the decision.
	 */
	String API_ORGANIZE_CHECK="/interfaceapi/orgamgt/orgactivity!approve.action";

	/**
	 * 获取组织生活列表数据
	 * @param token
	 * @param showType 查询的组织生活类型
	 * @param page
	 * @param rp
	 * @param listener
	 */
	void getOrganizeEventList(String token, int showType, int page, int rp, IApiCallbackListener<OrganizeEventListApiResponse> listener);

	/**
	 * 添加组织生活
	 * @param token
	 * @param theme 组织主题
	 * @param typeId 组织生活类型id
	 * @param typeName 组织生活类型名称
	 * @param issuerId 发布人id
	 * @param issuerName 发布人名称
	 * @param pubTime 发布时间
	 * @param address 地点
	 * @param remarks 备注
	 * @param signInForm 签到表
	 * @param meetingNote 会议记录
	 * @param meetingPic 会议图片
	 * @param listener
	 */
	void addOrganizeEvent(String token, String theme, int typeId, String typeName, int issuerId, String issuerName,
                          String pubTime, String address, String remarks, String signInForm, String meetingNote,
                          String meetingPic, IApiCallbackListener<OrganizeEventChangedApiResponse> listener);

	/**
	 * 删除组织生活
	 * @param token
	 * @param id 组织生活Id
	 * @param listener
	 */
	void deleteOrganizeEvent(String token, String id, IApiCallbackListener<OrganizeEventChangedApiResponse> listener);

	/**
	 * 修改组织生活
	 * @param token
	 * @param id 组织生活Id
	 * @param theme 组织主题
	 * @param typeId 组织生活类型id
	 * @param typeName 组织生活类型名称
	 * @param issuerId 发布人id
	 * @param issuerName 发布人名称
	 * @param pubTime 发布时间
	 * @param address 地点
	 * @param remarks 备注
	 * @param signInForm 签到表
	 * @param meetingNote 会议记录
	 * @param meetingPic 会议图片
	 * @param listener
	 */
	void editOrganizeEvent(String token, String id, String theme, int typeId, String typeName, int issuerId, String issuerName,
                           String pubTime, String address, String remarks, String signInForm, String meetingNote,
                           String meetingPic, IApiCallbackListener<OrganizeEventChangedApiResponse> listener);

	/**
	 * 获取组织生活类型列表
	 * @param token
	 * @param listener
	 */
	void getOrganizeEventTypeList(String token, IApiCallbackListener<OrganizeEventTypeListApiResponse> listener);

	/**
	 * 批量上传组织生活相关图片
	 * @param context
	 * @param token
	 * @param files
	 * @param listener
	 */
	void uploadImage(Context context, String token, List<File> files,
                     IApiCallbackListener<OrganizeEventUploadImageApiResponse> listener);
	/**
	 * 组织生活获取排行
	 * @param token
	 * @param page
	 * @param rp
	 * @param orgLevel
	 * @param listener
	 */
	void getRanking(String token, int page, int rp, int orgLevel, IApiCallbackListener listener);

	/**
	 * 获取组织生活管理权限
	 * @param token
	 * @param qxType
	 * @param listener
	 */
	void getPermission(String token,int qxType ,IApiCallbackListener listener);

	/**
	 * 组织审核
	 * @param token
	 * @param id
	 * @param allow
	 * @param listener
	 */
	void check(String token,int id,boolean allow,IApiCallbackListener listener);

}
