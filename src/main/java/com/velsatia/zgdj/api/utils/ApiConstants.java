/*
 * Holds client-wide values: the server base address and flags, version strings, and the short type
 * codes the server uses. The codes tag favourites, likes, comment and like lists, attention
 * categories, exam states, course-training state and note modules.
 */
package com.velsatia.zgdj.api.utils;

public class ApiConstants {

	/**
	 * 服务器的地址:port
	 */
	public static final boolean API_CONFIG_HTTPS = true;
	/**
	 * Not final, so it can be reassigned at run time. BaseApplication sets up certificates only
	 * when this address starts with "https", so with the value shown that step is skipped.
	 */
	public static String API_URL = "http://api.example:8088/";
	
	public static final boolean TOKEN_HEADER_USE = true;
	
	/**
	 * The key name under which API_VERSION is meant to be paired.
	 */
	public static String API_VERSION_KEY = "sunon_apiversion";
	public static String API_VERSION = "1.0.1";
	public static String APP_VERSION = "android 1.7.0";
	
	/**
	 * 收藏Type - 余项
	 */
	public static final String API_TYPE_COURSE = "C";
	public static final String API_TYPE_NOTE = "N";
	public static final String API_TYPE_DYNAMIC = "D";
	public static final String API_TYPE_QUESTION = "Q";

	/**
	 * 收藏Type - LIVE
	 */
	public static final String API_TYPE_LIVE = "LIVE";
	public static final String API_TYPE_LIVE_ANNOUNCE = "LIVE_ANNOUNCE";
	public static final String API_TYPE_LIVE_LOOKBACK = "LIVE_LOOKBACK";

	/**
	 * 点赞Type
	 */
	public static final String API_PRAISE_COMMENT_TOPIC = "T";
	public static final String API_PRAISE_COMMENT_ANNOUNCE = "I";
	public static final String API_PRAISE_COMMENT_COURSE = "C";
	public static final String API_PRAISE_COMMENT_DYNAMIC = "D";
	public static final String API_PRAISE_USER = "P";

	/**
	 * 点赞&评论列表Type
	 */
	public static final String API_COMMENT_PRAISE_TOPIC = "T_M";
	public static final String API_COMMENT_PRAISE_ANNOUNCE = "I_M";
	public static final String API_COMMENT_PRAISE_COURSE = "C_M";

	/**
	 * 我的关注 - 分类
	 */
	public static final String API_MINE_ATTENTION = "ATTENTION";
	public static final String API_MINE_ATTENTION_POST = "POSIT";
	public static final String API_MINE_ATTENTION_TALENT = "TALENT";
	public static final String API_MINE_ATTENTION_CARE = "CARE";
	public static final String API_MINE_ATTENTION_FRIEND = "FRIEND";
	public static final String API_MINE_STRANGE = "STRANGE";

	public static final String API_MINE_ATTENTION_EXPERT = "EXPERT";
	public static final String API_MINE_ATTENTION_DEPARTMENT = "DEPART";
	public static final String API_MINE_ATTENTION_ALL = "ALL";
	public static final String API_MINE_ATTENTION_ALREADY = "ALREADY";

	/**
	 * 上传图片Key
	 */
	public static final String API_POST_IMG = "fileImg";

	/**
	 * 轨道交通 - 考试 - 状态
	 */
	public static final String API_EXAMINE_PASS = "P";// 通过
	/**
	 * Exam results use single letters, while pending states use whole words.
	 */
	public static final String API_EXAMINE_NOT_PASS = "F";// 未通过
	public static final String API_EXAMINE_ASSESSING = "ASSESSING";// 待评估
	public static final String API_EXAMINE_NOT_STATE = "NOTSTART";// 未开始
	
	/**
	 * 轨道交通 - 课程训练 - 状态
	 */
	public static final String API_SURVEY_STATE = "C";

	/**
	 * 轨道交通 - 点名 - 模块类型
	 */
	public static final String API_NOTE_KNOWLEDGE = "KNOWLEDGE";
	public static final String API_NOTE_COURSE = "COURSE";
	public static final String API_NOTE_ESSAY = "ESSAY";

}
