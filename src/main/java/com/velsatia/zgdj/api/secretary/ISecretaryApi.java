/*
 * Declares the secretary-list and reply endpoints: fetching a paged secretary list, fetching paged
 * comments for an id, and posting comment text for an id, each answering through a callback.
 */
package com.velsatia.zgdj.api.secretary;

import com.velsatia.zgdj.api.IApiCallbackListener;

public interface ISecretaryApi {
	
	public static final String API_SECRETARY_LIST = "/interfaceapi/dtmgt/secretary!getSecretaryList.action";
	public static final String API_COMMENT_LIST = "/interfaceapi/dtmgt/reply!list.action";
	public static final String API_POST_COMMENT = "/interfaceapi/dtmgt/reply!saveCommentContent.action";
	void comment(String token, int id, String content, IApiCallbackListener callback);
	void getCommentList(String token, int id, int page, int rp, IApiCallbackListener callback);
	void getSecretaryList(String token, int page, int rp,IApiCallbackListener callback);
}
