/*
 * Pairs the connection-timeout error code with the message shown to the user for it.
 */
package com.velsatia.zgdj.api.utils;

public class ApiErrorCode {

	/**
	 * 网络连接超时
	 */
	public static final String TIME_OUT_EVENT = "CONNECT_TIME_OUT";
	public static final String TIME_OUT_EVENT_MSG = "连接服务器失败";
	
}
