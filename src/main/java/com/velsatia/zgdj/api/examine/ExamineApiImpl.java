/*
 * Turns each examination and survey call into a form map and posts it through HttpEngine. Each
 * post carries this instance's requestTag, the endpoint constant inherited from IExamineApi and
 * the Gson type the reply is read as. Every value is sent as a string, so ints go through
 * Integer.toString. The instance keeps no state besides the engine and the tag, and each call
 * hands its listener straight to the engine.
 */
package com.velsatia.zgdj.api.examine;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.ExamineEnrollApiResponse;
import com.velsatia.zgdj.model.api.ExamineQuestionResultApiResponse;
import com.velsatia.zgdj.model.api.ExamineSaveTestApiResponse;
import com.velsatia.zgdj.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgdj.model.api.ExamineSurveyListApiResponse;
import com.velsatia.zgdj.model.api.ExamineSurveySaveApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestDetailApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestHistoryApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestListApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ExamineApiImpl implements IExamineApi {

	/**
	 * Taken from HttpEngine.getInstance() when the instance is built, before either constructor
	 * body runs.
	 */
	private HttpEngine mHttpEngine = HttpEngine.getInstance();

	/**
	 * Stays null when the no-argument constructor is used; it is passed unchanged to every
	 * postHandle call.
	 */
	private String requestTag;

	public ExamineApiImpl() {

	}

	public ExamineApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}

	/**
	 * Builds the token plus moduleId map shared by the module-scoped calls. It returns a new
	 * mutable HashMap each time, so getAnswerList can add its own key without touching any other
	 * request; token "t" and moduleId 7 give {token=t, moduleId=7}.
	 */
	private Map<String, String> moduleMap(String token, int moduleId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("moduleId", Integer.toString(moduleId));
		return map;
	}

	@Override
	public void getTestList(String token, int page, int rp, IApiCallbackListener listener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		// page and rp go as decimal strings, so page 2 and rp 20 are sent as "2" and "20".
		map.put("page", Integer.toString(page));
		map.put("rp", Integer.toString(rp));
		// The anonymous TypeToken subclass captures the full response type, so the reply can be
		// read into ExamineTestListApiResponse.
		Type type = new TypeToken<ExamineTestListApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_TEST_LIST, map, type, listener);
	}

	@Override
	public void getTestDetail(String token, int moduleId, IApiCallbackListener listener) {
		Type type = new TypeToken<ExamineTestDetailApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_TEST_DETAIL, moduleMap(token, moduleId), type, listener);
	}

	@Override
	public void enrollTest(String token, int moduleId, IApiCallbackListener listener) {
		Type type = new TypeToken<ExamineEnrollApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_TEST_ENROLL, moduleMap(token, moduleId), type, listener);
	}

	@Override
	public void startTest(String token, int moduleId, IApiCallbackListener listener) {
		Type type = new TypeToken<ExamineStartTestApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_START_TEST, moduleMap(token, moduleId), type, listener);
	}

	@Override
	public void getAnswerList(String token, int moduleId, int actTestHistoryId, IApiCallbackListener listener) {
		Map<String, String> map = moduleMap(token, moduleId);
		// Adds the history id on top of the module map, so this request carries three fields.
		map.put("actTestHistoryId", Integer.toString(actTestHistoryId));
		Type type = new TypeToken<ExamineTestAnswerApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_ANSWER_LIST, map, type, listener);
	}

	@Override
	public void saveTest(String token, int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener) {
		// Copies the caller's answers into a new map, which leaves the caller's map as it was.
		// token and actTestHistoryId are put afterwards and replace any entries of the same name
		// in params. A null params throws NullPointerException from the HashMap constructor.
		Map<String, String> map = new HashMap<String, String>(params);
		map.put("token", token);
		map.put("actTestHistoryId", Integer.toString(actTestHistoryId));
		Type type = new TypeToken<ExamineSaveTestApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_SAVE_TEST, map, type, listener);
	}

	@Override
	public void getQuestionResult(String token, int actTestHistoryId, IApiCallbackListener listener) {
		// Keyed by actTestHistoryId alone; unlike the module calls, no moduleId is sent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("actTestHistoryId", Integer.toString(actTestHistoryId));
		Type type = new TypeToken<ExamineQuestionResultApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_QUESTION_RESULT, map, type, listener);
	}

	@Override
	public void getTestHistory(String token, int moduleId, IApiCallbackListener listener) {
		Type type = new TypeToken<ExamineTestHistoryApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_TEST_HISTORY, moduleMap(token, moduleId), type, listener);
	}

	@Override
	public void getExamineSurveyList(String token, int page, int rp, IApiCallbackListener listener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("page", Integer.toString(page));
		map.put("rp", Integer.toString(rp));
		Type type = new TypeToken<ExamineSurveyListApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_SURVEY_LIST, map, type, listener);
	}

	@Override
	public void saveSurvey(String token, int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener) {
		// Same merge as saveTest: the caller's map is copied, then token and actTestHistoryId
		// override any matching keys.
		Map<String, String> map = new HashMap<String, String>(params);
		map.put("token", token);
		map.put("actTestHistoryId", Integer.toString(actTestHistoryId));
		Type type = new TypeToken<ExamineSurveySaveApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_EXAMINE_SAVE_SURVEY, map, type, listener);
	}
}
