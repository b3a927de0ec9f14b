/*
 * Turns model objects and resource codes into Activity launches. Videos go through
 * VideoPlayerActivity's builder, study resources are routed by code to the web or PDF viewer, and
 * profiles open either the own-profile or the other-user screen. Question details are fetched
 * through AskActionImpl before their screen opens, and banners are dispatched by a type letter.
 * Paths beginning with "resources" are made absolute by prefixing ApiConstants.API_URL, while
 * "http" addresses pass through unchanged. Viewer screens read their input from the "url" and
 * "urlType" extras. The edit screen gets a Bundle built by getJumpParam and wrapped by
 * getJumpEditIntent.
 */
package com.velsatia.zgdj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.ask.AskInfoActivity;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.ask.AskActionImpl;
import com.velsatia.zgdj.main.AnnounceDetailActivity;
import com.velsatia.zgdj.mine.MineInfoActivity;
import com.velsatia.zgdj.mine.MineOtherInfoActivity;
import com.velsatia.zgdj.mine.PublicEditActivity;
import com.velsatia.zgdj.model.app.ask.KnowQuestionDetailEntity;
import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgdj.model.app.home.PosterEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.player.VideoPlayerActivity;
import com.velsatia.zgdj.study.StudyInfoActivity;
import com.velsatia.zgdj.study.StudyResPDFActivity;
import com.velsatia.zgdj.study.StudyResWebActivity;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

public class IntentJumpUtil
{
	// #####################################[学习资源]
	/** 打开学习资源 */
	public static void studyVideoIntent(final Context context, final String videoName, String videoUrl, final boolean isPublished) {
		// A URL that StrUtil.isEmpty rejects gives nothing to play, so the call returns without
		// opening the player.
		if (StrUtil.isEmpty(videoUrl)) {
			return;
		}

		// Prefix rule: "http..." is kept as is, "resources/a.mp4" becomes API_URL +
		// "resources/a.mp4", and any other text is passed on unchanged.
		boolean startEnd = videoUrl.startsWith("http");
		if (!startEnd) {
			startEnd = videoUrl.startsWith("resources");
			if (startEnd) {
				videoUrl = ApiConstants.API_URL + videoUrl;
			}
		}

		if (!isPublished) {
			// The builder sets scale "fitParent" and full-screen-only mode before play() receives
			// the final URL.
			VideoPlayerActivity.configPlayer(context)
					// ABSLAYOUT,ASPECTRATIO,CENTERCROP,CENTERINSIDE,FITPARENT,FITHEIGHT,FITWIDTH,FITXY,NONE
					.setScaleType("fitParent") // 全屏
					.setFullScreenOnly(true).setTitle(videoName).play(videoUrl);
		} else {
			VideoPlayerActivity.configPlayer(context)
					// ABSLAYOUT,ASPECTRATIO,CENTERCROP,CENTERINSIDE,FITPARENT,FITHEIGHT,FITWIDTH,FITXY,NONE
					.setScaleType("fitParent") // 全屏
					.setFullScreenOnly(true).setTitle(videoName).play(videoUrl);
		}

	}

	/** 打开学习资源 */
	public static void studyResWatchIntent(final Activity activity, String resCode, String resPath, CourseResEntity resEntity) {
		String resUrl = "";
		String urlType = "";
		Intent intent = new Intent();

		// resEntity must be non-null. Its server URL is preferred, and the Android file path is
		// used only when that URL is empty.
		resUrl = resEntity.getResUrl();
		if (StrUtil.isEmpty(resUrl)) {
			resUrl = resEntity.getAndroidFilePath();
		}

		// Routing by resCode works as follows. ARTICLE uses HTML mode with resPath as its content,
		// and WEBFILE, OFFICE and PDF use URL mode. IMAGE, AUDIO and SCORM pass their own code as
		// urlType, and any other code returns without starting anything.
		if (AppConstants.STUDY_RESCODE_ARTICLE.equals(resCode)) {
			intent.setClass(activity, StudyResWebActivity.class);
			urlType = AppConstants.STUDY_WEBTYPE_HTML;

			// For articles, resPath replaces the address chosen above, so the entity's URL and
			// file path are ignored.
			resUrl = resPath;

		} else if (AppConstants.STUDY_RESCODE_WEBFILE.equals(resCode)) {
			intent.setClass(activity, StudyResWebActivity.class);
			urlType = AppConstants.STUDY_WEBTYPE_URL;
		} else if (AppConstants.STUDY_RESCODE_OFFICE.equals(resCode)) {
			// The extension check is case-sensitive. "a.pptx" opens StudyResPDFActivity, while
			// "a.docx", "A.PPT" or an empty file path open StudyResWebActivity.
			String filePath = resEntity.getFilePath();
			if (!StrUtil.isEmpty(filePath)) {
				if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {
					intent.setClass(activity, StudyResPDFActivity.class);
				} else {
					intent.setClass(activity, StudyResWebActivity.class);
				}
			} else {
				intent.setClass(activity, StudyResWebActivity.class);
			}

			urlType = AppConstants.STUDY_WEBTYPE_URL;
		} else if (AppConstants.STUDY_RESCODE_PDF.equals(resCode)) {
			intent.setClass(activity, StudyResPDFActivity.class);
			urlType = AppConstants.STUDY_WEBTYPE_URL;
		} else if (AppConstants.STUDY_RESCODE_IMAGE.equals(resCode)) {
			intent.setClass(activity, StudyResWebActivity.class);
			urlType = "" + AppConstants.STUDY_RESCODE_IMAGE;
		} else if (AppConstants.STUDY_RESCODE_AUDIO.equals(resCode)) {
			intent.setClass(activity, StudyResWebActivity.class);
			urlType = "" + AppConstants.STUDY_RESCODE_AUDIO;
		} else if (AppConstants.STUDY_RESCODE_SCORM.equals(resCode)) {
			intent.setClass(activity, StudyResWebActivity.class);
			urlType = "" + AppConstants.STUDY_RESCODE_SCORM;

			// SCORM takes its address from getResPath, overriding both the URL and the file path
			// chosen earlier.
			resUrl = resEntity.getResPath();

		} else {
			return;
		}

		// 资源是否存在
		if (StrUtil.isEmpty(resUrl)) {
			// An empty address after routing shows the hint_resource_exit toast and returns, so
			// the viewer is never started without a source.
			ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.hint_resource_exit));
			return;
		}

		// 资源路径
		boolean startEnd = resUrl.startsWith("http");
		// This is the same prefix rule as studyVideoIntent. It is applied after routing, so it
		// covers resPath values too.
		if (!startEnd) {
			startEnd = resUrl.startsWith("resources");
			if (startEnd) {
				resUrl = ApiConstants.API_URL + resUrl;
			}
		}

		// The viewer takes its display mode from urlType and its source from url.
		intent.putExtra("urlType", urlType);
		intent.putExtra("url", resUrl);
		activity.startActivity(intent);
	}

	// #####################################[人员]
	/** 跳转进入个人详细信息 */
	public static void jumpPersonInfoIntent(Context context, int userId) {
		Intent intent = new Intent();
		// Matching the logged-in user's id opens the own-profile screen; any other id opens the
		// other-user screen. Both receive the id under ACTIVITY_ID.
		if (userId == AppConstants.loginUserEntity.getUserId()) {
			intent.setClass(context, MineInfoActivity.class);
		} else {
			intent.setClass(context, MineOtherInfoActivity.class);
		}

		intent.putExtra(AppConstants.ACTIVITY_ID, userId);
		// NEW_TASK lets a non-Activity context, such as an application context, start the screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);
	}

	// #####################################[我]
	/** 编辑信息参数 */
	public static Intent getJumpEditIntent(Context context, int type, Bundle bundle, boolean isIntentHttp) {
		// The intent always targets PublicEditActivity. The type, the isNet flag and the bundle's
		// entries are added only when bundle is non-null, otherwise a bare intent is returned.
		Intent intent = new Intent(context, PublicEditActivity.class);

		if (context != null && bundle != null) {
			intent.putExtra(AppConstants.ACTIVITY_TYPE, type);
			intent.putExtra(AppConstants.ACTIVITY_IS_NET, isIntentHttp);

			// putExtras copies the Bundle's keys after type and isNet, so a bundle key with either
			// of those names replaces the value just set. A Bundle from getJumpParam brings id,
			// inputLength, content, title and hint.
			intent.putExtras(bundle);
		}

		return intent;
	}

	/** 编辑信息参数 */
	public static Bundle getJumpParam(int inputType, int maxLength, String title, String content, String hint) {
		// The input type goes under ACTIVITY_ID rather than ACTIVITY_TYPE, and maxLength goes
		// under the literal key "inputLength", so the edit screen must read those exact keys.
		Bundle mBundle = new Bundle();
		mBundle.putInt(AppConstants.ACTIVITY_ID, inputType);
		mBundle.putInt("inputLength", maxLength);

		mBundle.putString(AppConstants.ACTIVITY_ET_CONTENT, content);
		mBundle.putString(AppConstants.ACTIVITY_TITLE, title);
		mBundle.putString(AppConstants.ACTIVITY_ET_HINT, hint);

		return mBundle;
	}

	// #####################################[知识问答]
	/** 打开知识问答详情 */
	public static void jumpAskInfoIntent(final Context context, final KnowQuestionEntity entity) {
		// A null entity does nothing. Otherwise the details are requested first and the screen
		// opens only inside the success callback, after the request completes.
		if (entity != null) {
			AskActionImpl askAction = new AskActionImpl(context);
			askAction.getKnowQuestionDetails(entity.getKnowQuestionId(), new IActionCallbackListener<KnowQuestionDetailEntity>() {
				@Override
				public void onSuccess(KnowQuestionDetailEntity data, Object... param) {
					// Only a response code of 0 opens the screen. Any other code leaves the
					// current screen with no message, and onFailure does nothing.
					if (data.getCode() == 0) {
						Intent intent = new Intent(context, AskInfoActivity.class);
						// The list entity and the fetched detail travel together as extras, so the
						// screen gets both the summary and the full record.
						intent.putExtra("KnowQuestion", entity);
						intent.putExtra("KnowQuestionDetailEntity", data);
						context.startActivity(intent);
					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {

				}
			});
		}
	}

	/** 拦截字符串 */
	public static String[] intercept(String msg) {
		// msg must be non-null. This takes the text after the last '/' and splits it on '&':
		// "a/b/x&y" gives ["x", "y"]. With no '/', lastIndexOf is -1 and the whole string is
		// split. A trailing '/' leaves an empty name, so null is returned.
		String fileName = msg.substring(msg.lastIndexOf("/") + 1, msg.length());
		if (!StrUtil.isEmpty(fileName)) {
			return fileName.split("&");
		} else {
			return null;
		}
	}

	/** 跳转进入Banner */
	public static void jumpBanner(Context context, PosterEntity entity) {
		if (entity == null) {
			return;
		}

		// bannerType must be non-null, because a switch on a String throws on null.
		String bannerType = entity.getBannerType();
		// Z：公告
		// A：课程
		// U：URL/链接
		// N：新闻
		switch (bannerType) {
		case "Z": {
			// 公告
			Intent intent = new Intent(context, AnnounceDetailActivity.class);
			// Type Z opens the announcement whose id is the banner's type id.
			intent.putExtra("announceId", entity.getBannerTypeId());
			context.startActivity(intent);
			break;
		}
		case "A": {
			// 课程
			CourseEntity courseEntity = new CourseEntity();
			// Only the course id is filled in, and every other CourseEntity field keeps its
			// default when StudyInfoActivity receives it.
			courseEntity.setCourseId(entity.getBannerTypeId());
			
			Intent intent = new Intent(context, StudyInfoActivity.class);
			intent.putExtra("Course", courseEntity);
			context.startActivity(intent);
			
			break;
		}
		// U banners with an empty URL return without opening anything; otherwise the web viewer
		// opens in URL mode.
		case "U":
			// URL/链接
			if (StrUtil.isEmpty(entity.getUrl())) {
				return;
			}

			Intent intent = new Intent(context, StudyResWebActivity.class);
	        intent.putExtra("url", entity.getUrl());
	        intent.putExtra("urlType", AppConstants.STUDY_WEBTYPE_URL);
			context.startActivity(intent);

			break;
		// Type N, and any letter not listed, opens nothing.
		case "N":
			break;
		}
	}
}
