/*
 * Declares the training-class calls (list, intro, detail, enrollment and sign-in), each paired
 * with the relative endpoint path it uses. Every method takes the login token first and returns
 * nothing. Results are reported through the callback listener passed as the last argument.
 */
package com.velsatia.zgdj.api.train;

import com.velsatia.zgdj.api.IApiCallbackListener;

public interface ITrainApi {

	/**
	 * 获取轨道交通党员教育 - 课程班列表
	 */
	public static final String API_TRAIN_CLASS_LIST = "interfaceapi/courseintmgt/class!getClassList.action?";
	/**
	 * Asks for one page of classes matching searchContent; page and rp are the paging values the
	 * server expects.
	 */
	void getTrainClassList(String token, String searchContent, int page, int rp,
                           IApiCallbackListener mIApiCallbackListener);
	
	/**
	 * 获取轨道交通党员教育 - 课程班点击进入
	 */
	public static final String API_TRAIN_CLASS_INTRO = "interfaceapi/courseintmgt/class!getClassIntro.action?";
	void getTrainClassIntro(String token, int courseId,
                            IApiCallbackListener iApiCallbackListener);
	
	/**
	 * 获取轨道交通党员教育 - 课程班 - 课程信息
	 */
	public static final String API_TRAIN_CLASS_DETAIL = "interfaceapi/courseintmgt/class!getClassDetailById.action?";
	void getTrainClassDetail(String token, int courseId,
                             IApiCallbackListener iApiCallbackListener);
	
	/**
	 * 获取轨道交通党员教育 - 课程班 - 课程安排
	 */
	public static final String API_TRAIN_CLASS_ENROLL = "interfaceapi/courseintmgt/class!enrollClass.action?";
	void getTrainClassEnroll(String token, int courseId,
                             IApiCallbackListener iApiCallbackListener);
	
	/**
	 * 获取轨道交通党员教育 - 课程班签到
	 */
	public static final String API_TRAIN_CLASS_SIGN = "interfaceapi/courseintmgt/class!signClass.action?";
	/**
	 * Signs in to a class using the scanned code text, an address and X/Y coordinates.
	 */
	void saveTrainClass(String token, int courseId, String scannResult,
                        String signAddress, double signX, double signY,
                        IApiCallbackListener mIApiCallbackListener);


}
