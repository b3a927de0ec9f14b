/*
 * Holds the values the rest of the app shares through static fields. These include build flags and
 * limits, the session state that changes while the app runs, and the names and codes used between
 * screens and with the server. The session state covers the logged-in user, the project list, the
 * selected project, the network and download switches, and the cart count. The non-final fields
 * are plain statics with no locking, so whoever assigns them decides what every reader sees next.
 * IntentJumpUtil matches resource codes against the STUDY_RESCODE values and uses the ACTIVITY_
 * keys as extra names. loginUserEntity is null until assigned, so it must be set before
 * jumpPersonInfoIntent runs, because that method reads its user id.
 */
package com.velsatia.zgdj.utils;

import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.UserEntity;

import java.util.ArrayList;

/**
 * Every member is static, so values are shared process-wide through the class itself rather than
 * through any instance.
 */
public class AppConstants {

    /**
     * A final boolean is a compile-time constant, so code guarded by it is fixed when compiled and
     * changing it means rebuilding every class that reads it; the same holds for the other static
     * final primitives and Strings here.
     */
    public static final boolean DEBUG = true;

    /** 你的项目id */
    public static final int PROJECT_ID = 1;
    /** 应用拉取信息编号 */
    public static final String APP_QR_CODE = "YOUR_APP_QR_CODE";

    /** 当前登录用户 */
    public static UserEntity loginUserEntity;
    /** 所有项目 */
    public static ArrayList<ProjectEntity> projectEntityList;
    /**所选项目*/
    public static ProjectEntity selectProjectEntity;
    /** 项目是否已切换 */
    public static boolean isProjectChanged = false;
    /** 宽带是否已变动【true：表示连接了宽带 】 */
    public static boolean isNet = true;
    /** wifi网络下是否使用下载功能 */
    public static boolean isWifiUseDownload = true;
    /**需要直播*/
    public static boolean needLive = false;
    /**需要直播支付*/
    public static final boolean needLivePay = false;
    /** app上传图片数量 */
    public static final int APP_IMAGE_NUM = 9;
    /**sp—名称*/
    public static final String SP_APK_DOWNLOAD_URL = "SP_APK_DOWNLOAD_URL";
    /**
     * Each SP_ key's text equals its own field name, so the four keys stay distinct and one stored
     * entry cannot overwrite another.
     */
    public static final String SP_APK_DOWNLOAD_URL_NAME = "SP_APK_DOWNLOAD_URL_NAME";
    public static final String SP_APK_DOWNLOAD_PATH = "SP_APK_DOWNLOAD_PATH";
    /**
     * Keep any new SP_ key unique in the same way, since two fields sharing a string would share
     * one stored slot.
     */
    public static final String SP_APK_DOWNLOAD_PATH_NAME = "SP_APK_DOWNLOAD_PATH_NAME";

    // #####################################[页面参数]
    public static String ACTIVITY_CONTENT = "content";
    /**
     * getJumpParam stores the edit field's starting text under this key.
     */
    public static String ACTIVITY_ET_CONTENT = "etContent";
    /**
     * getJumpParam stores the edit field's hint under this key.
     */
    public static String ACTIVITY_ET_HINT = "etHint";
    public static String ACTIVITY_FILE_NAME = "fileName";
    public static String ACTIVITY_GROUP_ID = "groupId";
    /**
     * This one key carries two meanings. jumpPersonInfoIntent puts a user id under it, while
     * getJumpParam puts the input type under it, so the receiving screen decides which meaning
     * applies.
     */
    public static String ACTIVITY_ID = "id";
    /**
     * getJumpEditIntent puts its isIntentHttp flag under this key.
     */
    public static String ACTIVITY_IS_NET = "isNet";
    /**
     * getJumpParam stores the edit screen title under this key.
     */
    public static String ACTIVITY_TITLE = "title";
    /**
     * getJumpEditIntent stores the edit type here. Like the other ACTIVITY_ keys it is not final,
     * so reassigning it renames the extra for both senders and receivers at once.
     */
    public static String ACTIVITY_TYPE = "type";

    /**商城购物车数目*/
    public static int MALL_GOODS_CAR_NUM = 0;

    // #####################################[搜索]
    /** 进行搜索 */
    public static final String INTENT_SEARCH_TYPE = "INTENT_SEARCH_TYPE";
    /** 学习资源 */
    public static final int INTENT_SEARCH_STUDY = 0;
    /** 知识问答 */
    public static final int INTENT_SEARCH_ASK = 1;
    /** 人员 */
    public static final int INTENT_SEARCH_PERSON = 2;
    /** 教育培训 */
    public static final int INTENT_SEARCH_TRAIN = 3;
    /** 党建动态 */
    public static final int INTENT_SEARCH_NOTE = 4;
    /** 公告 */
    public static final int INTENT_SEARCH_ANNOUNCE = 5;
    /** 直播播放 */
    public static final int INTENT_SEARCH_LIVEPLAY = 6;
    /** 讨论组 */
    public static final int INTENT_SEARCH_GROUP_DISCOVER = 7;
    /** 组 */
    public static final int INTENT_SEARCH_GROUP = 8;

    // #####################################[学习资源]
    /** 开始进行必修列表 START */
    public static String INTENT_STUDY_REQUIRED = "STUDY_LISTTYPE_REQUIRED";
    /**
     * Its value does not follow the STUDY_LISTTYPE_ pattern of the list keys around it, so look it
     * up by this constant and not by prefix.
     */
    public static String INTENT_STUDY_COURSETYPE = "COURSETYPE";
    /** 开始进行推荐列表 START */
    public static String INTENT_STUDY_RECOMMED = "STUDY_LISTTYPE_RECOMMED";
    /** 开始进行已学资源 START */
    public static String INTENT_STUDY_READ = "STUDY_LISTTYPE_READ";
    /** 全部搜索 */
    public static String INTENT_STUDY_SEARCHALL = "INTENT_STUDY_SEARCHALL";
    /** 搜索 */
    public static String INTENT_STUDY_SEARCH = "INTENT_STUDY_SEARCH";
    /** 保存搜索的条件 */
    public static String INTENT_STUDY_SEARCHCONTENT = "INTENT_STUDY_SEARCHCONTENT";
    /** 知识目录ID */
    public static String INTENT_STUDY_CATALOGID = "INTENT_STUDY_CATALOGID";

    /** 详情展示资源的代码(视频):Video */
    public static final String STUDY_RESCODE_VIDEO = "VIDEO";
    /** 详情展示资源的代码(音频):Audio */
    public static final String STUDY_RESCODE_AUDIO = "AUDIO";
    /** 详情展示资源的代码(图片):IMAGE */
    public static final String STUDY_RESCODE_IMAGE = "IMAGE";
    /** 详情展示资源的代码(网页文件):WEBFILE */
    public static final String STUDY_RESCODE_WEBFILE = "WEBFILE";
    /** 详情展示资源的代码(OFFICE 文档):OFFICE */
    public static final String STUDY_RESCODE_OFFICE = "OFFICE";
    /** 详情展示资源的代码(PDF 文档):PDF */
    public static final String STUDY_RESCODE_PDF = "PDF";
    /** 详情展示资源的代码(SCORM插件):SCORM */
    public static final String STUDY_RESCODE_SCORM = "SCORM";
    /** 详情展示资源的代码(:纯文章):ARTICLE */
    public static final String STUDY_RESCODE_ARTICLE = "ARTICLE";

    /** 管理员 */
    public static final String GROUP_ROLE_ADMIN = "ADMIN";
    /** 组 长 */
    public static final String GROUP_ROLE_MASTER = "HARMAST";
    /** 成员 */
    public static final String GROUP_ROLE_MEMBER = "MEMBER";
    /** 公开 类型 */
    public static final String GROUP_TYPE_OPEN = "PUBLIC";
    /** 私有 类型 */
    public static final String GROUP_TYPE_PRIVATE = "PRIVATE";
    /** 组 通过 */
    public static final String GROUP_STATE_APPROVAL = "APPROVAL";
    /**待审批*/
    public static final String GROUP_STATE_PENDING = "PENDING";


    // #####################################[知识问答]
    /** 全部问題 */
    public static final String ASK_TYPE_ALL = "ALL";
    /** 查询我的回答问题 */
    public static final String ASK_TYPE_MYANSWER = "MYANSWER";
    /** 查询尚未回答问题 */
    public static final String ASK_TYPE_PENDING = "PENDING";
    /** 查询我已回答问题（已解决）。 */
    public static final String ASK_TYPE_SOLVED = "SOLVED";
    /** 查询我提供问题． */
    public static final String ASK_TYPE_MYPROVIDE = "MYPROVIDE";
    /** 常用问题 */
    public static final String ASK_TYPE_FAQ = "FAQ";
    /** 查询问题 */
    public static final String ASK_TYPE_SEARCH = "ASK_TYPE_SEARCH";

    // #####################################[党建动态]
    /** 课程类型（COURSE）,文选类型(ESSAY) */
    public static final String NOTE_TYPE_COUSE = "COURSE";
    /**
     * String values repeat across sections: "APPROVING" and "REJECTED" appear under both exam
     * status and training enrollment, and "PENDING" under both group state and ask type. A
     * received string therefore only has a meaning together with the context it was read in.
     */
    public static final String NOTE_TYPE_ESSAY = "ESSAY";

    // #####################################[教育训练]
    /** 推荐考试处审核状态：审核中 */
    public static final String API_EXAMINE_STATUS_APPROVING = "APPROVING";
    /** 推荐考试处审核状态：审核完成 */
    public static final String API_EXAMINE_STATUS_ASSESSING = "ASSESSING";
    /** 推荐考试处审核状态：审核完成未开始 */
    public static final String API_EXAMINE_STATUS_ASSESSING_HISTORY = "ASSESSING_HISTORY";
    /** 推荐考试处审核状态：已报名 */
    public static final String API_EXAMINE_STATUS_SIGN = "SIGNUP";
    /** 推荐考试处审核状态：已驳回 */
    public static final String API_EXAMINE_STATUS_REJECTED = "REJECTED";
    /** 推荐考试处审核状态：再考一次 */
    public static final String API_EXAMINE_STATUS_TESTAGIN = "TESTAGIN";
    /** 推荐考试处审核状态：参加考试 */
    public static final String API_EXAMINE_STATUS_STARTTEST = "STARTTEST";
    /** 考试类型（内部F） */
    public static final String EXAMINE_CATEGORY_F = "F";
    /** 考试类型（外部Q） */
    public static final String EXAMINE_CATEGORY_Q = "Q";
    /** 考试类型（班级N） */
    public static final String EXAMINE_CATEGORY_N = "N";
    /** 考试类型（网络M） */
    public static final String EXAMINE_CATEGORY_M = "M";
    /** 考试类型（实景测评J） */
    public static final String EXAMINE_CATEGORY_J = "J";
    /** 考试类型（推荐S） */
    public static final String EXAMINE_CATEGORY_S = "S";

    /** 等待入学(培训班报名时获取) */
    public static final String TRAIN_ENROLLED = "ENROLLED";
    /** 审批中(培训班报名时获取) */
    public static final String TRAIN_ENROLLED_APPROVING = "APPROVING";
    /** 驳回(培训班报名时获取) */
    public static final String TRAIN_ENROLLED_REJECTED = "REJECTED";

    // #####################################[直播]
    // 直播列表返回
    /** 预告 */
    public static final int LIVE_LISTTYPE_TRAILER = 0;
    /** 回放 */
    public static final int LIVE_LISTTYPE_PLAYBACK = 1;

    /** 已预告【1：已预告】 */
    public static final int LIVE_PUBLISHER_TRAILER = 1;
    /** 未预告【2： 未预告】 */
    public static final int LIVE_PUBLISHER_CUSTOMER = 2;

    // 直播播放返回
    /** 【-1：未开始】 */
    public static final int LIVE_STUDY_NOT = -1;
    /** 【0：进行中】 */
    public static final int LIVE_STUDY_ING = 0;
    /** 【1：结束】 */
    public static final int LIVE_STUDY_FINISH = 1;

    /** 方式一：类型、使用WebView 展示 URL，通常为PC 网址：URL */
    public static final String STUDY_WEBTYPE_URL = "URL";
    /** 方式一：类型、使用WebView 展示HTML 源码：HTML */
    public static final String STUDY_WEBTYPE_HTML = "HTML";

}
