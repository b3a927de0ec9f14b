/*
 * Implements the training-class calls by packing each argument into a string-keyed map of strings.
 * It hands that map to the shared HttpEngine's postHandle, together with the endpoint path, a Gson
 * Type naming the expected response class and the caller's listener. Each request also carries the
 * requestTag given at construction. The methods keep no state between calls, so they can be called
 * in any order.
 */
package com.velsatia.zgdj.api.train;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgdj.model.api.TrainClassEnrollApiResponse;
import com.velsatia.zgdj.model.api.TrainClassIntroApiResponse;
import com.velsatia.zgdj.model.api.TrainClassListApiResponse;
import com.velsatia.zgdj.model.api.TrainClassSignApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TrainApiImpl implements ITrainApi {

	/**
	 * The API classes fetch the engine with the no-argument getInstance. BaseApplication already
	 * called getInstance(true) at startup.
	 */
	private HttpEngine mHttpEngine = HttpEngine.getInstance();

	/**
	 * Passed to every postHandle call; it stays null when the no-argument constructor is used.
	 */
	private String requestTag;

	public TrainApiImpl() {

	}

	public TrainApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}

	@Override
	public void getTrainClassList(String token, String searchContent, int page,
			int rp, IApiCallbackListener mIApiCallbackListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		// HashMap accepts a null value, so a null searchContent is stored as is rather than
		// failing here.
		map.put("searchContent", searchContent);
		// Integers are sent as decimal text: page 2 and rp 10 become "2" and "10".
		map.put("page", Integer.toString(page));
		map.put("rp", Integer.toString(rp));
		// The anonymous TypeToken subclass keeps the full response type at run time despite
		// erasure, so the engine gets the concrete class.
		Type type = new TypeToken<TrainClassListApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_LIST, map, type,
				mIApiCallbackListener);
	}

	@Override
	public void getTrainClassIntro(String token, int courseId,
                                   IApiCallbackListener iApiCallbackListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<TrainClassIntroApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_INTRO, map, type,
				iApiCallbackListener);
	}

	@Override
	public void getTrainClassDetail(String token, int courseId,
                                    IApiCallbackListener iApiCallbackListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<TrainClassDetailApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_DETAIL, map, type,
				iApiCallbackListener);
	}

	@Override
	public void getTrainClassEnroll(String token, int courseId,
                                    IApiCallbackListener iApiCallbackListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("courseId", Integer.toString(courseId));
		Type type = new TypeToken<TrainClassEnrollApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_ENROLL, map, type,
				iApiCallbackListener);
	}

	@Override
	public void saveTrainClass(String token, int courseId, String scannResult,
                               String signAddress, double signX, double signY,
                               IApiCallbackListener mIApiCallbackListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		// String.valueOf gives the same text as the Integer.toString used in the other methods.
		map.put("courseId", String.valueOf(courseId));
		map.put("scannResult", scannResult);
		map.put("signAddress", signAddress);
		// Doubles use Java's default text form: 31.25 becomes "31.25", but values below 0.001
		// switch to exponent form, e.g. 1.0E-4.
		map.put("signX", String.valueOf(signX));
		map.put("signY", String.valueOf(signY));
		Type type = new TypeToken<TrainClassSignApiResponse>() {}.getType();
		mHttpEngine.postHandle(requestTag, API_TRAIN_CLASS_SIGN, map, type,
				mIApiCallbackListener);

	}

}
