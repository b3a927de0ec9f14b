/*
 * Declares the examination and survey endpoints as constants, each a relative path ending in '?',
 * next to the method that posts to it; ExamineApiImpl pairs each method with its constant.
 */
package com.velsatia.zgdj.api.examine;

import com.velsatia.zgdj.api.IApiCallbackListener;

import java.util.Map;

/**
 * 在线考试与考核评议. The paths sit beside test!getMyTestList in the testintmgt family.
 */
public interface IExamineApi {

	/**
	 * 考试列表
	 */
	public static final String API_EXAMINE_TEST_LIST = "interfaceapi/testintmgt/test!getTestList.action?";
	/**
	 * page and rp are sent as strings next to the token; getExamineSurveyList takes the same pair.
	 */
	void getTestList(String token, int page, int rp, IApiCallbackListener listener);

	/**
	 * 考试详情
	 */
	public static final String API_EXAMINE_TEST_DETAIL = "interfaceapi/testintmgt/test!getTestDetail.action?";
	void getTestDetail(String token, int moduleId, IApiCallbackListener listener);

	/**
	 * 考试报名
	 */
	public static final String API_EXAMINE_TEST_ENROLL = "interfaceapi/testintmgt/test!enrollTest.action?";
	void enrollTest(String token, int moduleId, IApiCallbackListener listener);

	/**
	 * 开始考试
	 */
	public static final String API_EXAMINE_START_TEST = "interfaceapi/testintmgt/test!startTest.action?";
	void startTest(String token, int moduleId, IApiCallbackListener listener);

	/**
	 * 试卷
	 */
	public static final String API_EXAMINE_ANSWER_LIST = "interfaceapi/testintmgt/test!getAnswerList.action?";
	/**
	 * Unlike the other module-scoped calls, this one also needs actTestHistoryId.
	 */
	void getAnswerList(String token, int moduleId, int actTestHistoryId, IApiCallbackListener listener);

	/**
	 * 交卷 (params: ExamineTestAnswerApiResponse.getSubmitParams())
	 */
	public static final String API_EXAMINE_SAVE_TEST = "interfaceapi/testintmgt/test!saveTest.action?";
	/**
	 * Entries in params are sent as given, except that token and actTestHistoryId are overwritten
	 * by the arguments.
	 */
	void saveTest(String token, int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener);

	/**
	 * 答题结果
	 */
	public static final String API_EXAMINE_QUESTION_RESULT = "interfaceapi/testintmgt/test!getQuestionResult.action?";
	/**
	 * Keyed by actTestHistoryId alone; no moduleId is sent.
	 */
	void getQuestionResult(String token, int actTestHistoryId, IApiCallbackListener listener);

	/**
	 * 考试记录
	 */
	public static final String API_EXAMINE_TEST_HISTORY = "interfaceapi/testintmgt/test!getTestHistory.action?";
	void getTestHistory(String token, int moduleId, IApiCallbackListener listener);

	/**
	 * 考核评议问卷列表
	 */
	public static final String API_EXAMINE_SURVEY_LIST = "interfaceapi/testintmgt/test!getQuestionNaireList.action?";
	void getExamineSurveyList(String token, int page, int rp, IApiCallbackListener listener);

	/**
	 * 保存问卷
	 */
	public static final String API_EXAMINE_SAVE_SURVEY = "interfaceapi/testintmgt/test!saveSurvey.action?";
	/**
	 * Merges params the same way as saveTest, with token and actTestHistoryId winning on a clash.
	 */
	void saveSurvey(String token, int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener);
}
