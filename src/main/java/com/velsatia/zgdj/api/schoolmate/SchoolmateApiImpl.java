/*
 * Sends each schoolmate request by building a new map of string form fields that always includes
 * the token. The map is posted through the shared HttpEngine with the instance's request tag, the
 * endpoint constant from ISchoolmateApi and a Gson type naming the response class. The three list
 * calls add page and rp as decimal text, and the detail call adds shareId. Each result reaches the
 * caller only through the callback.
 */
package com.velsatia.zgdj.api.schoolmate;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.SchoolmateCommentApiResponse;
import com.velsatia.zgdj.model.api.SchoolmateDetailApiResponse;
import com.velsatia.zgdj.model.api.SchoolmateListApiResponse;
import com.velsatia.zgdj.model.api.SchoolmateShareApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SchoolmateApiImpl implements ISchoolmateApi{
	private HttpEngine mHttpEngine;

	public SchoolmateApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}

	private String requestTag;

	/**
	 * Runs the no-argument constructor first so mHttpEngine is set before the tag is stored.
	 * Instances built without a tag hand null to postHandle.
	 */
	public SchoolmateApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}
	@Override
	public void getSchoolmateList(String token, int page,
			int rp, IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		reqEntity.put("page",Integer.toString(page));
		reqEntity.put("rp",Integer.toString(rp));
		Type type = new TypeToken<SchoolmateListApiResponse>() {
		}.getType();
		// The schoolmate list is fetched from the dynamic-list endpoint, not from a separate
		// schoolmate path.
		mHttpEngine.postHandle(requestTag, API_SCHOOLMATE_DYNAMIC_LIST, reqEntity, type,
				callback);
	}
	@Override
	public void getDynamicDetail(String token, int shareId,
			 IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		reqEntity.put("shareId",Integer.toString(shareId));
		Type type = new TypeToken<SchoolmateDetailApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_SCHOOLMATE_DYNAMIC_DETAIL, reqEntity, type,
				callback);
	}
	@Override
	public void getShareList(String token, int friendId,int page, int rp,
			 IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		// With friendId 7, page 2 and rp 10, the posted fields are token, friendId "7", page "2"
		// and rp "10".
		reqEntity.put("friendId",Integer.toString(friendId));
		reqEntity.put("page",Integer.toString(page));
		reqEntity.put("rp",Integer.toString(rp));
		Type type = new TypeToken<SchoolmateShareApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_SCHOOLMATE_SHARE, reqEntity, type,
				callback);
	}
	@Override
	public void getSelfCommentList(String token, int page, int rp,
			 IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		reqEntity.put("page",Integer.toString(page));
		reqEntity.put("rp",Integer.toString(rp));
		Type type = new TypeToken<SchoolmateCommentApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_SCHOOLMATE_COMMENT, reqEntity, type,
				callback);
	}
}
