/*
 * Implements the push-message calls by packing each method's arguments into a new map of string
 * form fields. It hands that map to the shared HttpEngine together with the matching endpoint
 * path, the optional request tag and a Gson type naming the expected response class. Nothing is
 * returned, so results arrive only through the supplied callback.
 */
package com.velsatia.zgdj.api.push;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.PushMessageApiResponse;
import com.velsatia.zgdj.model.api.PushMessageGroupApiResponse;
import com.velsatia.zgdj.model.api.PushMessageReadApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PushApiImpl implements IPushApi{

	private HttpEngine mHttpEngine;

	public PushApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}

	private String requestTag;

	/**
	 * Chains to the no-argument constructor first so the engine is set, then stores the tag that
	 * each call here passes to postHandle. With the no-argument constructor the tag stays null.
	 */
	public PushApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}

	@Override
	public void getPushList(String token,IApiCallbackListener callback) {

		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		
		Type type = new TypeToken<PushMessageApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_PUSH_LIST, reqEntity, type,
				callback);
	}

	@Override
	public void getPushGroupList(String token, String messageGroup,
			IApiCallbackListener callback) {

		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		reqEntity.put("messageGroup",messageGroup);
		
		Type type = new TypeToken<PushMessageGroupApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_PUSH_GROUP_LIST, reqEntity, type,
				callback);
	}

	@Override
	public void readMessage(String token, int messageId, String messageType,
			IApiCallbackListener callback) {

		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		// The id travels as decimal text, e.g. 57 becomes "57", because the form map holds only
		// strings.
		reqEntity.put("messageId",Integer.toString(messageId));
		reqEntity.put("messageType",messageType);
		
		Type type = new TypeToken<PushMessageReadApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(requestTag, API_PUSH_READ_MESSAGE, reqEntity, type,
				callback);
	}
}
