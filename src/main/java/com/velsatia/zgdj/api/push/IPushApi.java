/*
 * Declares the push-message operations and the relative endpoint paths they post to. Each method
 * takes the session token and reports its outcome through an IApiCallbackListener rather than a
 * return value.
 */
package com.velsatia.zgdj.api.push;

import com.velsatia.zgdj.api.IApiCallbackListener;

public interface IPushApi {
	
	public static final String API_PUSH_LIST = "interfaceapi/messageintmgt/message!getMessageList.action?";
	public static final String API_PUSH_GROUP_LIST = "interfaceapi/messageintmgt/message!getMessageListByGroup.action?";
	public static final String API_PUSH_READ_MESSAGE = "interfaceapi/messageintmgt/message!readMessage.action?";
	
	void getPushList(String token,IApiCallbackListener callback);

	void getPushGroupList(String token, String messageGroup, IApiCallbackListener callback);

	void readMessage(String token, int messageId, String messageType,IApiCallbackListener callback);
	
}
