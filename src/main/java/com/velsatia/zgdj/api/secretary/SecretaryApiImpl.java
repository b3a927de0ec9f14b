/*
 * Turns each secretary call into a map of string form fields and posts it through the shared
 * HttpEngine with a Gson response type. Unlike the push, schoolmate and study classes, every call
 * here uses the postHandle overload that takes no request tag. Page, rp and id are converted with
 * String.valueOf, so 3 is sent as "3". Results come back only through the callback.
 */
package com.velsatia.zgdj.api.secretary;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.SecretaryCommentResponse;
import com.velsatia.zgdj.model.api.SecretaryListApiResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SecretaryApiImpl implements ISecretaryApi {
	private HttpEngine mHttpEngine;

	public SecretaryApiImpl() {
		mHttpEngine = HttpEngine.getInstance();
	}

	private String requestTag;

	/**
	 * Chains to the no-argument constructor so mHttpEngine is set before the tag is assigned.
	 */
	public SecretaryApiImpl(String requestTag) {
		this();
		this.requestTag = requestTag;
	}

	@Override
	public void getSecretaryList(String token, int page, int rp,
			IApiCallbackListener callback) {
		
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		reqEntity.put("page",String.valueOf(page));
		reqEntity.put("rp",String.valueOf(rp));
		
		Type type = new TypeToken<SecretaryListApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(SecretaryApiImpl.API_SECRETARY_LIST, reqEntity, type, callback);
	}

	@Override
	public void comment(String token, int id, String content,
			IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		reqEntity.put("id",String.valueOf(id));
		reqEntity.put("content", content);
		
		// Posting a comment expects only the base ApiResponse, with no payload-specific type.
		Type type = new TypeToken<ApiResponse>() {
		}.getType();
		mHttpEngine.postHandle(SecretaryApiImpl.API_POST_COMMENT, reqEntity,
				type, callback);
	}

	@Override
	public void getCommentList(String token, int id, int page, int rp,
			IApiCallbackListener callback) {
		Map<String, String> reqEntity = new HashMap<String, String>();
		reqEntity.put("token",token);
		// The id is sent under the same key that comment uses when posting.
		reqEntity.put("id",String.valueOf(id));
		reqEntity.put("page", String.valueOf(page));
		reqEntity.put("rp", String.valueOf(rp));
		
		
		Type type = new TypeToken<SecretaryCommentResponse>() {
		}.getType();
		mHttpEngine.postHandle(SecretaryApiImpl.API_COMMENT_LIST, reqEntity, type, callback);
	}
	
	
}
