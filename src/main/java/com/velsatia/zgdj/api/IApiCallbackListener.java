/*
 * Receives an API call's parsed result, or an error code and message.
 */
package com.velsatia.zgdj.api;

public interface IApiCallbackListener<T> {
	void onSuccess(T t);

	void onFailure(String errorCode, String errorMsg);
}
