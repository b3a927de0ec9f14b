/*
 * Sends the organization-event requests: event list, add, edit, delete, type list, image upload,
 * ranking, permission and approval. Each method copies its arguments into a string map and builds
 * a Gson TypeToken for the expected response class. It then hands the path, map, type and listener
 * to the shared HttpEngine singleton, which reports the result through the listener. Fields are
 * set only in the constructors, so one instance can be reused. The optional request tag goes with
 * the list, add, delete, edit, type-list and upload requests.
 */
package com.velsatia.zgdj.api.organizeevent;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventChangedApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventPermissionApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventTypeListApiResponse;
import com.velsatia.zgdj.model.api.OrganizeEventUploadImageApiResponse;
import com.velsatia.zgdj.model.api.RankingApiResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织生活
 *
 */
public class OrganizeEventApiImpl implements IOrganizeEventApi {
	/**
	 * Taken from HttpEngine.getInstance(), so every instance of this class posts through the same
	 * engine.
	 */
	private HttpEngine mHttpEngine;
	/**
	 * Stays null when the no-argument constructor is used; it is forwarded unchanged as the first
	 * argument of postHandle or postImageHandle.
	 */
	private String requestTag;
	public OrganizeEventApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}
	public OrganizeEventApiImpl(String requestTag) {
		// Chains to the no-argument constructor so the engine is set before the tag is stored.
		this();
		this.requestTag = requestTag;
	}
	@Override
	public void getOrganizeEventList(String token, int showType,int page, int rp, IApiCallbackListener listener) {
		// Ints go over as decimal strings, e.g. page 3 and rp 20 are sent as "3" and "20".
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("showType",String.valueOf(showType));
		params.put("page", String.valueOf(page));
		params.put("rp", String.valueOf(rp));

		// The anonymous subclass keeps the generic type at runtime so the engine can deserialize
		// the reply into OrganizeEventListApiResponse.
		Type type = new TypeToken<OrganizeEventListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, IOrganizeEventApi.API_ORGANIZE_EVENT_LIST, params, type, listener);
	}

	@Override
	public void addOrganizeEvent(String token, String theme, int typeId, String typeName, int issuerId, String issuerName,
				String pubTime, String address, String remarks, String signInForm, String meetingNote,String meetingPic, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		// Keys are the server's field names and are sent exactly as spelled here, e.g. issuserid
		// and singinform; editOrganizeEvent uses the same key set, so a key change must be made in
		// both methods.
		params.put("orgatheme", theme);
		params.put("orgactivitytypeid", String.valueOf(typeId));
		params.put("orgactivitytypename", typeName);
		params.put("issuserid", String.valueOf(issuerId));
		params.put("issuername", issuerName);
		params.put("pubtime", pubTime);
		params.put("orgaddress", address);
		params.put("remarks", remarks);
		params.put("singinform", signInForm);
		params.put("meetingnote", meetingNote);
		params.put("meetingpic", meetingPic);

		// Add, delete and edit all parse their reply into OrganizeEventChangedApiResponse.
		Type type = new TypeToken<OrganizeEventChangedApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, IOrganizeEventApi.API_ORGANIZE_EVENT_ADD, params, type, listener);
	}

	@Override
	public void deleteOrganizeEvent(String token, String id, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		// The id string is passed through as given; no format check happens here.
		params.put("id", id);

		Type type = new TypeToken<OrganizeEventChangedApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, IOrganizeEventApi.API_ORGANIZE_EVENT_DELETE, params, type, listener);
	}

	@Override
	public void editOrganizeEvent(String token, String id, String theme, int typeId, String typeName, int issuerId,
				String issuerName, String pubTime, String address, String remarks, String signInForm, String meetingNote,String meetingPic,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		// Differs from the add request only by this id key and the endpoint path.
		params.put("id", id);
		params.put("orgatheme", theme);
		params.put("orgactivitytypeid", String.valueOf(typeId));
		params.put("orgactivitytypename", typeName);
		params.put("issuserid", String.valueOf(issuerId));
		params.put("issuername", issuerName);
		params.put("pubtime", pubTime);
		params.put("orgaddress", address);
		params.put("remarks", remarks);
		params.put("singinform", signInForm);
		params.put("meetingnote", meetingNote);
		params.put("meetingpic", meetingPic);

		Type type = new TypeToken<OrganizeEventChangedApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, IOrganizeEventApi.API_ORGANIZE_EVENT_EDIT, params, type, listener);
	}

	@Override
	public void getOrganizeEventTypeList(String token, IApiCallbackListener<OrganizeEventTypeListApiResponse> listener) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		Type type = new TypeToken<OrganizeEventTypeListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, IOrganizeEventApi.API_ORGANIZE_EVENT_TYPE_LIST, params, type, listener);
	}


	@Override
	public void uploadImage(Context context, String token, List<File> files,
									 IApiCallbackListener<OrganizeEventUploadImageApiResponse> listener) {
		Map<String, String> params = new HashMap<>();
		// Only the token is a form field; the files go to postImageHandle separately, together
		// with the Context.
		params.put("token", token);
		Type type = new TypeToken<OrganizeEventUploadImageApiResponse>() {
		}.getType();
		mHttpEngine.postImageHandle(context, requestTag, IOrganizeEventApi.API_ORGANIZE_EVENT_ADD_IMAGE, params, files, type, listener);

	}

	@Override
	public void getRanking(String token, int page, int rp, int orgLevel, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("page", Integer.toString(page));
		params.put("rp", Integer.toString(rp));
		params.put("orgLevel",Integer.toString(orgLevel));
		Type type = new TypeToken<RankingApiResponse>() {}.getType();
		// Uses the postHandle overload without a request tag, so requestTag is not passed for the
		// ranking, permission or approval calls.
		mHttpEngine.postHandle(IOrganizeEventApi.API_ORGANIZE_RANKING, params, type, listener);
	}

	@Override
	public void getPermission(String token, int qxType, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("qxType",Integer.toString(qxType));
		Type type = new TypeToken<OrganizeEventPermissionApiResponse>() {}.getType();
		mHttpEngine.postHandle(IOrganizeEventApi.API_ORGANIZE_PERMISSION, params, type, listener);
	}

	@Override
	public void check(String token, int id,boolean allow, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("id",Integer.toString(id));
		// String.valueOf turns the flag into "true" or "false"; the reply is parsed as the base
		// ApiResponse.
		params.put("allow",String.valueOf(allow));
		Type type = new TypeToken<ApiResponse>() {}.getType();
		mHttpEngine.postHandle(IOrganizeEventApi.API_ORGANIZE_CHECK, params, type, listener);
	}
}
