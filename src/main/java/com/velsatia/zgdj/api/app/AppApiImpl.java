/*
 * Turns each app endpoint call into a map of form fields and hands it to HttpEngine, which posts
 * it and reports back through the given IApiCallbackListener. Every request method builds a fresh
 * HashMap of string keys and values, writes numeric arguments as decimal text, and, except the
 * synchronous updateToken, picks a Gson response type through an anonymous TypeToken subclass.
 * Most calls pass requestTag as the first argument; a few use the untagged postHandle overload, or
 * postImageHandle when files are uploaded. Instance state is the engine reference and requestTag,
 * both set only in the constructors.
 */
package com.velsatia.zgdj.api.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.AnnounceBannerApiResponse;
import com.velsatia.zgdj.model.api.AnnounceDetailApiResponse;
import com.velsatia.zgdj.model.api.AnnounceLevelApiResponse;
import com.velsatia.zgdj.model.api.AnnounceListApiResponse;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.ApkVersionApiResponse;
import com.velsatia.zgdj.model.api.AppUpdateTokenApiResponse;
import com.velsatia.zgdj.model.api.CollectApiResponse;
import com.velsatia.zgdj.model.api.CommentApiResponse;
import com.velsatia.zgdj.model.api.CommentListApiResponse;
import com.velsatia.zgdj.model.api.DashboardImageApiResponse;
import com.velsatia.zgdj.model.api.DataAnalyzeVisibleResponse;
import com.velsatia.zgdj.model.api.DepartmentResponse;
import com.velsatia.zgdj.model.api.HideChangePasswordResponse;
import com.velsatia.zgdj.model.api.HomeApiResponse;
import com.velsatia.zgdj.model.api.HomeLiveApiResponse;
import com.velsatia.zgdj.model.api.LoginApiResponse;
import com.velsatia.zgdj.model.api.ProjectListApiResponse;
import com.velsatia.zgdj.model.api.ReplyApiResponse;
import com.velsatia.zgdj.model.api.ShareApiResponse;
import com.velsatia.zgdj.model.api.TagApiResponse;
import com.velsatia.zgdj.model.api.UserInfoResponse;
import com.velsatia.zgdj.model.api.ZanApiResponse;
import com.velsatia.zgdj.utils.log.MyLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class AppApiImpl implements IAppApi {

	/**
	 * Set from HttpEngine.getInstance() in the no-argument constructor; the tagged constructor
	 * reaches that assignment through this().
	 */
	private HttpEngine mHttpEngine;
	/**
	 * Passed as the first argument of the tagged postHandle calls; it stays null when the
	 * no-argument constructor is used.
	 */
	private String requestTag;

	public AppApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}

	/**
	 * this() must run first so mHttpEngine is set; without it the field would stay null and every
	 * request method would throw NullPointerException.
	 */
	public AppApiImpl(String tag) {
		this();
		this.requestTag = tag;
	}

	public HttpEngine getHttpEngine() {
		return mHttpEngine;
	}

	/**
	 * Strips the query string from the endpoint constant: split takes a regex, so the question
	 * mark is escaped, and index 0 is the text before the first one, e.g. "a.action?x=1" gives
	 * "a.action". A constant with no question mark comes back whole.
	 */
	public String getApiRegister() {
		return API_REGISTER.split("\\?")[0];
	}

	/**
	 * Same query stripping as getApiRegister, applied to the login endpoint constant.
	 */
	public String getApiLogin() {
		return API_LOGIN.split("\\?")[0];
	}

	public String getApiNewestapk() {
		return API_NEWESTAPK.split("\\?")[0];
	}

	@Override
	public void register(String loginName, String email, String password,
			IApiCallbackListener httpCallback) {
		// The three credentials go out under the keys loginName, email and password, and the reply
		// is parsed only as the base ApiResponse type.
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", loginName);
		params.put("email", email);
		params.put("password", password);
		// The empty braces make an anonymous TypeToken subclass, which is how Gson keeps the type
		// argument at run time; getType yields the Type handed to HttpEngine with the listener.
		Type responseType = new TypeToken<ApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(requestTag,
				API_REGISTER, params,
				responseType, httpCallback);
	}

	@Override
	public void login(String loginName, String password, String identification,
			String system, String version, String models, String brand,
			String deviceToken, String pushUserId,
			IApiCallbackListener listener) {
		// Account and device details travel in one request; null arguments are stored as null
		// values, since HashMap accepts them.
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", loginName);
		params.put("password", password);
		params.put("identification", identification);
		params.put("system", system);
		params.put("version", version);
		params.put("models", models);
		params.put("brand", brand);
		// deviceType is fixed to "1" whatever the arguments say.
		params.put("deviceType", "1");
		params.put("deviceToken", deviceToken);
		params.put("pushUserId", pushUserId);

		Type responseType = new TypeToken<LoginApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_LOGIN, params,
				responseType, listener);
	}

	@Override
	public void updateToken(String token, String refreshToken,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("refreshToken", refreshToken);

		Type responseType = new TypeToken<AppUpdateTokenApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_UPDATE_TOKEN, params,
				responseType, listener);
	}

	/**
	 * Synchronous overload: no response Type or listener is passed, and the method returns
	 * whatever the three-argument postHandle returns, so reading the okhttp3 Response body is left
	 * to the caller.
	 */
	public Response updateToken(String token, String refreshToken) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("refreshToken", refreshToken);

		return mHttpEngine.postHandle(requestTag,
				API_UPDATE_TOKEN, params);
	}

	@Override
	public void getHome(String token, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);

		Type responseType = new TypeToken<HomeApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_HOME, params,
				responseType, listener);
	}

	@Override
	public void getProjectList(String token, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);

		Type responseType = new TypeToken<ProjectListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_PROJECTLIST,
				params, responseType, listener);
	}

	@Override
	public void getAnnounceList(String token, int page, int rp,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// page and rp go out as decimal text, e.g. page 2 and rp 10 become "2" and "10".
		params.put("page", String.valueOf(page));
		params.put("rp", String.valueOf(rp));

		Type responseType = new TypeToken<AnnounceListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_ANNOUNCE_LIST,
				params, responseType, listener);
	}

	@Override
	public void getAnnounceList(String token, int page, int rp, int levelId,
			String searchContent, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		// This overload adds the vs field from API_VERSION plus levelId and searchContent to the
		// fields of the shorter overload.
		params.put("vs", API_VERSION);
		params.put("token", token);
		params.put("page", String.valueOf(page));
		params.put("rp", String.valueOf(rp));
		params.put("levelId", String.valueOf(levelId));
		params.put("searchContent", searchContent);

		Type responseType = new TypeToken<AnnounceListApiResponse>() {
		}.getType();
		// Uses the postHandle overload without requestTag, so the tag given to the constructor is
		// not passed for this request.
		mHttpEngine.postHandle(
				API_ANNOUNCE_LIST,
				params, responseType, listener);
	}

	@Override
	public void getAnnounceLevel(String token, int levelId,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		// Like the filtered getAnnounceList, sends vs and calls the untagged postHandle.
		params.put("vs", API_VERSION);
		params.put("token", token);
		params.put("levelId", String.valueOf(levelId));

		Type responseType = new TypeToken<AnnounceLevelApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(
				API_ANNOUNCE_LEVEL,
				params, responseType, listener);
	}

	@Override
	public void getBannerList(String token, int levelId, String type,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		// Also sends vs and skips requestTag; type is sent exactly as given.
		params.put("vs", API_VERSION);
		params.put("token", token);
		params.put("type", type);
		params.put("levelId", String.valueOf(levelId));
		Type responseType = new TypeToken<AnnounceBannerApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(
				API_BANNER_List,
				params, responseType, listener);
	}

	@Override
	public void getAnnounceDetail(String token, int annouceId,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// The id argument is sent under the key announceId.
		params.put("announceId", String.valueOf(annouceId));

		Type responseType = new TypeToken<AnnounceDetailApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_ANNOUNCE_DETAIL,
				params, responseType, listener);
	}

	@Override
	public void updateProjectList(String token, String projectIdList,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// projectIdList is sent as one string exactly as received, so any joining of several ids
		// has to happen in the caller.
		params.put("projectIdList", projectIdList);

		Type responseType = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_UPDATEPROJECTLIST,
				params, responseType, listener);
	}

	@Override
	public void zan(String token, String targetType, int targetId,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// targetType and targetId together identify the item the request applies to; targetId goes
		// out as decimal text.
		params.put("targetType", targetType);
		params.put("targetId", String.valueOf(targetId));

		Type responseType = new TypeToken<ZanApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_ZAN, params,
				responseType, listener);
	}

	@Override
	public void collect(String token, String targetType, int targetId,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("targetType", targetType);
		params.put("targetId", String.valueOf(targetId));

		Type responseType = new TypeToken<CollectApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_COLLECT,
				params, responseType, listener);
	}

	@Override
	public void collectCancel(String token, int collectId,
			IApiCallbackListener listener) {
		// Only token and collectId are sent, with no target fields, and the reply is parsed with
		// the same CollectApiResponse type as collect.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("collectId", String.valueOf(collectId));

		Type responseType = new TypeToken<CollectApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_COLLECTCANCEL,
				params, responseType, listener);
	}

	@Override
	public void deleteShare(String token, int shareId,
			IApiCallbackListener httpCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("shareId", Integer.toString(shareId));

		Type responseType = new TypeToken<ShareApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_DELETE_SHARE, params,
				responseType, httpCallback);
	}

	@Override
	public void saveShare(String token, String content, String targetType,
			List<File> images, int targetId, IApiCallbackListener httpCallback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);

		// TextUtils.isEmpty is true for both null and "", so in either case the content key is
		// left out of the map entirely rather than sent empty.
		if (!TextUtils.isEmpty(content)) {
			params.put("content", content);
		}
		params.put("targetType", targetType);
		params.put("targetId", Integer.toString(targetId));

		Type responseType = new TypeToken<ShareApiResponse>() {
		}.getType();
		// The images list goes to postImageHandle together with the field map, and no requestTag
		// is passed.
		mHttpEngine.postImageHandle(
				API_SAVE_SHARE, params,
				images, responseType, httpCallback);
	}

	public void saveShare(Context context, String token, String content,
			String targetType, List<File> images, int targetId,
			IApiCallbackListener httpCallback) {
		// Builds the same map and postImageHandle call as the overload above, with the same rule
		// for empty content.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);

		if (!TextUtils.isEmpty(content)) {
			params.put("content", content);
		}
		params.put("targetType", targetType);
		params.put("targetId", Integer.toString(targetId));

		Type responseType = new TypeToken<ShareApiResponse>() {
		}.getType();
		mHttpEngine.postImageHandle(
				API_SAVE_SHARE, params,
				images, responseType, httpCallback);
	}

	@Override
	public void deleteCommentReply(String token, int id, String targetType,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// The id argument goes out under the key deleteId, next to targetType.
		params.put("deleteId", Integer.toString(id));
		params.put("targetType", targetType);

		Type responseType = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_DELETE_COMMENT_REPLY,
				params, responseType, listener);

	}

	@Override
	public void saveCommentReply(String token, int collectId, int rootId,
			int parentId, int parentUserId, String targetType, String content,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// collectId is sent under the key targetId; all four ids go through Integer.toString, so a
		// 0 is sent as "0" rather than being left out.
		params.put("targetId", Integer.toString(collectId));
		params.put("rootId", Integer.toString(rootId));
		params.put("parentId", Integer.toString(parentId));
		params.put("parentUserId", Integer.toString(parentUserId));
		params.put("targetType", targetType);
		params.put("content", content);

		Type responseType = new TypeToken<CommentApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(requestTag,
				API_SAVE_COMMENT_REPLY,
				params, responseType, listener);
	}

	@Override
	public void getRestReplyList(String token, int commentId, int collectId,
			String targetType, int firstResult, int maxResult,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// Where getCommentReplyList pages with page and rp, this call sends firstResult and
		// maxResult, both as decimal text, along with the comment and target ids.
		params.put("commentId", Integer.toString(commentId));
		params.put("targetId", Integer.toString(collectId));
		params.put("firsetResult", Integer.toString(firstResult));
		params.put("maxResult", Integer.toString(maxResult));
		params.put("targetType", targetType);

		Type responseType = new TypeToken<ReplyApiResponse>() {
		}.getType();

		mHttpEngine.postHandle(requestTag,
				API_GET_REST_REPLY,
				params, responseType, listener);
	}

	@Override
	public void getCommentReplyList(String token, int collectId,
			String targetType, int page, int rp, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// collectId is again sent under the key targetId, with page and rp for paging.
		params.put("targetId", Integer.toString(collectId));
		params.put("targetType", targetType);
		params.put("page", Integer.toString(page));
		params.put("rp", Integer.toString(rp));

		Type responseType = new TypeToken<CommentListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_GET_COMMENT_REPLY,
				params, responseType, listener);
	}

	@Override
	public void getTagList(String token, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);

		Type responseType = new TypeToken<TagApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_GET_TAG_LIST, params,
				responseType, listener);
	}

	@Override
	public void saveTag(String token, String tag, int collectId,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// collectId is added before the tag check, but that entry is discarded if the method
		// returns early.
		params.put("collectId", Integer.toString(collectId));

		// With a null or empty tag the method only logs and returns: nothing is posted and the
		// listener is never called, so a caller waiting on the callback gets no reply.
		if (TextUtils.isEmpty(tag)) {
			MyLog.e("tagName = 标签面为\"\"或null");
			return;
		}

		params.put("tagName", tag);

		Type responseType = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_GET_SAVE_TAG, params,
				responseType, listener);
	}

	@Override
	public void deleteTag(String token, int tagId, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("tagId", Integer.toString(tagId));

		Type responseType = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_GET_DELETE_TAG, params,
				responseType, listener);
	}

	@Override
	public void saveMonitoringTime(String token, long intoAppDate,
			long outAppDate, String identification,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// Both times are written with Long.toString, e.g. 1500 becomes "1500"; no unit conversion
		// happens here.
		params.put("intoAppDate", Long.toString(intoAppDate));
		params.put("outAppDate", Long.toString(outAppDate));
		params.put("identification", identification);

		Type responseType = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_TRACE_TIMER, params,
				responseType, listener);
	}

	@Override
	public void getNewestAPK(IApiCallbackListener listener) {
		// No token is sent; the only field is type, fixed to "ANDROID".
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "ANDROID");

		Type responseType = new TypeToken<ApkVersionApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_NEWESTAPK,
				params, responseType, listener);
	}

	@Override
	public void homeLiveList(String token, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("id", String.valueOf(android.R.attr.id));

		Type responseType = new TypeToken<HomeLiveApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_HOMELIVELIST, params,
				responseType, listener);
	}

	@Override
	public void getPartyDepartment(String token, IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);

		Type responseType = new TypeToken<DepartmentResponse>() {
		}.getType();
		// Uses a literal path instead of an interface constant, so changing this endpoint means
		// editing the string here.
		mHttpEngine.postHandle(requestTag,
				"/interfaceapi/integraldetails/integral!localPartyIntegral.action",
				params, responseType, listener);

	}

	@Override
	public void getUserInfo(String token, IApiCallbackListener listener) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", token);

		// The reply is parsed as UserInfoResponse; the path is a literal, passed exactly as
		// written.
		Type responseType = new TypeToken<UserInfoResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				"interfaceapi/indexintmgt/index!getUserInfo.action?", param,
				responseType, listener);
	}

	@Override
	public void resetRefreshToken(String token, IApiCallbackListener listener) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", token);

		// The reply is parsed with the same UserInfoResponse type that getUserInfo uses.
		Type responseType = new TypeToken<UserInfoResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				"interfaceapi/indexintmgt/index!updateToken.action?", param,
				responseType, listener);

	}

	@Override
	public void getCollection(String token, int flag, int page, int rp,
			IApiCallbackListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		// flag, page and rp all go out as decimal text, and the reply is parsed with
		// AnnounceListApiResponse, the same type as the announce list calls.
		params.put("flag", String.valueOf(flag));
		params.put("page", Integer.toString(page));
		params.put("rp", Integer.toString(rp));

		Type responseType = new TypeToken<AnnounceListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_COLLECTION,
				params, responseType, listener);
	}

	/**
	 * The listener is typed with DashboardImageApiResponse, matching the TypeToken below, so
	 * callers can write onSuccess against that type.
	 */
	@Override
	public void getDashboardImage(String token,
			IApiCallbackListener<DashboardImageApiResponse> listener) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", token);
		Type responseType = new TypeToken<DashboardImageApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_DASHBOARD_IMAGE, param,
				responseType, listener);
	}

	@Override
	public void isChangePasswordHide(String token, IApiCallbackListener listener) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", token);

		// The reply is parsed as HideChangePasswordResponse, and only the token is sent.
		Type responseType = new TypeToken<HideChangePasswordResponse>() {
		}.getType();
		mHttpEngine
				.postHandle(requestTag,
						API_HIDE_CHANGE_PASSWORD, param,
						responseType, listener);
	}

	@Override
	public void getDataAnalyzeVisible(String token,
			IApiCallbackListener listener) {
		Map<String, String> param = new HashMap<>();
		param.put("token", token);

		// Only the token is sent; the reply is parsed as DataAnalyzeVisibleResponse through the
		// tagged postHandle.
		Type responseType = new TypeToken<DataAnalyzeVisibleResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag,
				API_SHOW_DATA_VISIBLE, param, responseType,
				listener);
	}
}
