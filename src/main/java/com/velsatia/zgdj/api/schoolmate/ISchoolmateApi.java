/*
 * Declares the schoolmate-sharing requests and their endpoint paths. Paged calls take page and rp
 * alongside the token. In the implementation, getSchoolmateList is served by the dynamic-list path
 * and getDynamicDetail by the detail path, and every call reports back through a callback instead
 * of a return value.
 */
package com.velsatia.zgdj.api.schoolmate;

import com.velsatia.zgdj.api.IApiCallbackListener;

public interface ISchoolmateApi {
	public static final String API_SCHOOLMATE_SHARE = "interfaceapi/shareintmgt/share!getShareList.action?";
	public static final String API_SCHOOLMATE_COMMENT = "interfaceapi/shareintmgt/share!getSelfCommentList.action?";
	public static final String API_SCHOOLMATE_DYNAMIC_LIST = "interfaceapi/shareintmgt/share!getDynamicList.action?";
	public static final String API_SCHOOLMATE_DYNAMIC_DETAIL = "interfaceapi/shareintmgt/share!getDynamicDetail.action?";
	
	
	void getShareList(String token, int friendId,int page, int rp, IApiCallbackListener callback);
	void getSelfCommentList(String token, int page, int rp, IApiCallbackListener callback);
	void getSchoolmateList(String token, int page, int rp, IApiCallbackListener callback);
	void getDynamicDetail(String token, int shareId, IApiCallbackListener callback);
}
