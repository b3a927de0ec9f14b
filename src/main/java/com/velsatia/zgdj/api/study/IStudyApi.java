/*
 * Declares the course-study requests, the course-type codes sent as the courseType field, and the
 * relative endpoint paths. Most methods return nothing and answer through an IApiCallbackListener,
 * while getShareUrl returns a URL string directly. Several list methods are fixed-type variants
 * that the implementation funnels into getCourseListForType.
 */
package com.velsatia.zgdj.api.study;

import com.velsatia.zgdj.api.IApiCallbackListener;

public interface IStudyApi {
	
	/**
	 * In the implementation, only getCourseListForCatalogId sends this value, as the vs field.
	 */
	public static final String API_VERSION = "1.0.1";
	
	/**
	 * These are values for the courseType field. COURSE_TYPE_ALL is what both the search list and
	 * the all-course list send.
	 */
	public static final String COURSE_TYPE_READ = "READ";
	public static final String COURSE_TYPE_RECOMMED = "RECOMMED";
	public static final String COURSE_TYPE_REQUIRED = "REQUIRED";
	public static final String COURSE_TYPE_ALL = "ALL";
	public static final String API_COURSELISTFORTYPE = "interfaceapi/courseintmgt/activity!getCourseListForType.action?";
	public static final String API_COURSEDETAILBYID = "interfaceapi/courseintmgt/activity!getCourseDetailById.action?";
	public static final String API_COURSELISTFORCATALOG = "interfaceapi/courseintmgt/activity!getCourseListForCatalog.action?";
	//saveResourceAttendance
	public static final String API_SAVERESOURCEATTENDANCE = "interfaceapi/courseintmgt/activity!saveResourceAttendance.action?";
	public static final String API_SAVESTUDYPERIOD = "interfaceapi/courseintmgt/activity!saveStudyPeriod.action?";
	/**
	 * getShareUrl joins this path to ApiConstants.API_URL to return a full link, instead of
	 * posting it.
	 */
	public static final String API_SHARE_URL = "interfaceapi/weixin/share!detail.action?";
	
	public static final String API_COURSE_INTRO = "interfaceapi/courseintmgt/activity!getCourseIntro.action?";
	public static final String API_COURSE_ENROLL = "interfaceapi/courseintmgt/activity!enrollCourse.action?";
	/**
	 * getCourseSystemList posts to this path for the catalog tree, and the implementation sends
	 * only the token.
	 */
	public static final String API_CourseSystem_LIST = "interfaceapi/catmgt/catalog!tree.action?";
	
	void getCourseSystemList(String token, IApiCallbackListener callback);
	void getCourseListForRead(String token, int projectId, int page, int rp,
			IApiCallbackListener callback);

	void getCourseListForRequired(String token, int projectId, int page,
			int rp, IApiCallbackListener callback);

	void getCourseListForRecommed(String token, int projectId, int page,
			int rp, IApiCallbackListener callback);

	void getCourseListForSearch(String token, int projectId,
			String searchContent, int page, int rp,
			IApiCallbackListener callback);

	void getCourseListForAll(String token, int projectId, int page, int rp,
			IApiCallbackListener callback);

	void getCourseListForCatalog(String token, int projectId, int catalogId,
			int page, int rp, IApiCallbackListener callback);
	void getCourseListForType(String token, int projectId, String courseType,
			String searchContent, int page, int rp,
			IApiCallbackListener callback);
	
	void getCourseEnroll(String token, int courseId,
			IApiCallbackListener callback);

	void getCourseIntro(String token, int courseId,
			IApiCallbackListener callback);

	void getCourseDetailById(String token, int courseId,
			IApiCallbackListener callback);

	void saveResourceAttendance(String token, int courseId, int resId,
			int moduleId, int actAttId, IApiCallbackListener callback);

	void saveStudyPeriod(String token, int resId, int moduleId, int actAttId,
			String startTimestamp, IApiCallbackListener callback);

	String getShareUrl(String token, int courseId);

	/**
	 * Despite its name, the implementation posts this to the type-list endpoint, adding catalogId
	 * and the vs version field.
	 */
	void getCourseListForCatalogId(String token, int projectId, int catalogId,
			String courseType, int page, int rp,
			IApiCallbackListener callback);
}
