/*
 * Implements the study calls on top of the shared HttpEngine. Each request method builds a new map
 * of string form fields that always includes the token, picks a Gson response type and posts to an
 * IStudyApi endpoint, with results delivered only through the callback. The read, required,
 * recommended, search and all-course lists are thin wrappers that fix courseType and searchContent
 * and delegate to getCourseListForType, so a change to that method's fields reaches all of them.
 * getShareUrl only builds and returns a string, with no network call.
 */
package com.velsatia.zgdj.api.study;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.StudyCatalogListApiResponse;
import com.velsatia.zgdj.model.api.StudyCourseDetailApiesponse;
import com.velsatia.zgdj.model.api.StudyCourseListApiResponse;
import com.velsatia.zgdj.model.api.StudyEnrollApiResponse;
import com.velsatia.zgdj.model.api.StudyIntroApiResponse;
import com.velsatia.zgdj.model.api.StudyResAttendanceApiResponse;
import com.velsatia.zgdj.model.api.StudySystemListApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StudyApiImpl implements IStudyApi {

	private HttpEngine mHttpEngine;

	/**
	 * This stays null unless the tag constructor is used. Most calls hand it to postHandle, but
	 * getCourseListForCatalogId and getCourseSystemList use the overload without a tag.
	 */
	private String requestTag;

	public StudyApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}

	/**
	 * Calls the no-argument constructor first so the engine is obtained before the tag is set.
	 */
	public StudyApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}

	/**
	 * This is the central list request shared by the wrapper methods below. Every field is always
	 * put in the map, so the wrappers pass an empty searchContent when not searching.
	 */
	@Override
	public void getCourseListForType(String token, int projectId,
			String courseType, String searchContent, int page, int rp,
			IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);
		reqEntity.put("projectId", String.valueOf(projectId));
		reqEntity.put("courseType", courseType);
		reqEntity.put("searchContent", searchContent);
		reqEntity.put("page", String.valueOf(page));
		reqEntity.put("rp", String.valueOf(rp));

		Type type = new TypeToken<StudyCourseListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_COURSELISTFORTYPE, reqEntity,
				type, callback);
	}

	@Override
	public void getCourseListForRead(String token, int projectId, int page,
			int rp, IApiCallbackListener callback) {

		// Sends the READ type with empty search text. For example, page 1 and rp 20 post
		// courseType READ, an empty searchContent, page "1" and rp "20".
		getCourseListForType(token, projectId, COURSE_TYPE_READ, "", page, rp,
				callback);
	}

	@Override
	public void getCourseListForRequired(String token, int projectId, int page,
			int rp, IApiCallbackListener callback) {

		getCourseListForType(token, projectId, COURSE_TYPE_REQUIRED, "", page,
				rp, callback);
	}

	@Override
	public void getCourseListForRecommed(String token, int projectId, int page,
			int rp, IApiCallbackListener callback) {

		getCourseListForType(token, projectId, COURSE_TYPE_RECOMMED, "", page,
				rp, callback);
	}

	/**
	 * Searches across all types, and differs from getCourseListForAll only in the searchContent it
	 * passes.
	 */
	@Override
	public void getCourseListForSearch(String token, int projectId,
			String searchContent, int page, int rp,
			IApiCallbackListener callback) {
		getCourseListForType(token, projectId, COURSE_TYPE_ALL, searchContent,
				page, rp, callback);
	}

	@Override
	public void getCourseListForAll(String token, int projectId, int page,
			int rp, IApiCallbackListener callback) {

		getCourseListForType(token, projectId, COURSE_TYPE_ALL, "", page, rp,
				callback);
	}

	@Override
	public String getShareUrl(String token, int courseId) {
		return ApiConstants.API_URL + API_SHARE_URL
				+ "&type=COURSE&id=" + courseId;
	}

	@Override
	public void getCourseIntro(String token, int courseId,
			IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);
		reqEntity.put("courseId", String.valueOf(courseId));

		Type type = new TypeToken<StudyIntroApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_COURSE_INTRO, reqEntity, type,
				callback);
	}

	@Override
	public void getCourseEnroll(String token, int courseId,
			IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);
		reqEntity.put("courseId", String.valueOf(courseId));

		Type type = new TypeToken<StudyEnrollApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_COURSE_ENROLL, reqEntity, type,
				callback);
	}

	/**
	 * Uses the dedicated catalog endpoint and a catalog-specific response type, unlike
	 * getCourseListForCatalogId, which reuses the type-list endpoint.
	 */
	@Override
	public void getCourseListForCatalog(String token, int projectId,
			int catalogId, int page, int rp, IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);
		reqEntity.put("projectId", String.valueOf(projectId));
		reqEntity.put("catalogId", String.valueOf(catalogId));
		reqEntity.put("page", String.valueOf(page));
		reqEntity.put("rp", String.valueOf(rp));

		Type type = new TypeToken<StudyCatalogListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_COURSELISTFORCATALOG,
				reqEntity, type, callback);
	}

	@Override
	public void getCourseListForCatalogId(String token, int projectId,
			int catalogId, String courseType, int page, int rp,
			IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		// Adds API_VERSION as the vs field, which no other request in this class sends.
		reqEntity.put("vs", API_VERSION);
		reqEntity.put("token", token);
		reqEntity.put("courseType", courseType);
		reqEntity.put("projectId", String.valueOf(projectId));
		reqEntity.put("catalogId", String.valueOf(catalogId));
		reqEntity.put("page", String.valueOf(page));
		reqEntity.put("rp", String.valueOf(rp));

		Type type = new TypeToken<StudyCourseListApiResponse>() {
		}.getType();
		// Posts to the type-list endpoint and expects the same StudyCourseListApiResponse as
		// getCourseListForType, while also sending catalogId and vs.
		mHttpEngine.postHandle(API_COURSELISTFORTYPE, reqEntity,
				type, callback);
	}

	@Override
	public void getCourseDetailById(String token, int courseId,
			IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);
		reqEntity.put("courseId", String.valueOf(courseId));

		Type type = new TypeToken<StudyCourseDetailApiesponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_COURSEDETAILBYID, reqEntity,
				type, callback);
	}

	/**
	 * Sends courseId together with the resource, module and actAttId ids. saveStudyPeriod sends
	 * the same ids without courseId and with a start timestamp.
	 */
	@Override
	public void saveResourceAttendance(String token, int courseId, int resId,
			int moduleId, int actAttId, IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);
		reqEntity.put("courseId", String.valueOf(courseId));
		reqEntity.put("resId", String.valueOf(resId));
		reqEntity.put("moduleId", String.valueOf(moduleId));
		reqEntity.put("actAttId", String.valueOf(actAttId));

		Type type = new TypeToken<StudyResAttendanceApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_SAVERESOURCEATTENDANCE,
				reqEntity, type, callback);
	}

	@Override
	public void saveStudyPeriod(String token, int resId, int moduleId,
			int actAttId, String startTimestamp, IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);
		reqEntity.put("resId", String.valueOf(resId));
		reqEntity.put("moduleId", String.valueOf(moduleId));
		reqEntity.put("actAttId", String.valueOf(actAttId));
		// startTimestamp is already text, and String.valueOf turns a null value into the
		// four-letter string "null" rather than a null map value.
		reqEntity.put("startTimestamp", String.valueOf(startTimestamp));

		// Only the base ApiResponse is expected back, with no payload-specific type.
		Type type = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_SAVESTUDYPERIOD, reqEntity,
				type, callback);
	}

	@Override
	public void getCourseSystemList(String token, IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token", token);

		Type type = new TypeToken<StudySystemListApiResponse>() {
		}.getType();
		// The catalog tree request carries just the token and goes through the postHandle overload
		// without a tag.
		mHttpEngine.postHandle(IStudyApi.API_CourseSystem_LIST, reqEntity,
				type, callback);
	}
}
