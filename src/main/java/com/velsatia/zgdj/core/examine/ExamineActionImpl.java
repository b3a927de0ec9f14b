/*
 * Sends exam and questionnaire requests: each method checks the listener, gets the token and
 * passes its arguments with that token to ExamineApiImpl, which reports back through the listener.
 * The token is held in the static CoreConstants.TOKEN, shared with the other action classes, and
 * is read from shared preferences only while that field is empty. The two list requests also send
 * the public page and rp fields, which callers change between calls to move through results.
 */
package com.velsatia.zgdj.core.examine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.examine.ExamineApiImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

import java.util.Map;

/**
 * Adds the stored token to each exam request and forwards it to ExamineApiImpl. A null listener
 * makes any method log and return without sending a request.
 */
public class ExamineActionImpl implements IExamineAction {

    /**
     * Paging state of the two lists; callers set page, starting at 1, and rp is the page size.
     */
    public int page = 1;//当前页数
    public int rp = 10;//页长度

    /**
     * Used only to read the token from preferences; the Activity constructor stores the
     * application context, so this object does not keep the activity itself.
     */
    private Context mContext;

    private ExamineApiImpl mExamineApi;

    public ExamineActionImpl(Activity activity) {
        mContext = activity.getApplicationContext();
        // ExamineApiImpl gets the activity's simple class name, the same kind of name that
        // BaseFragment.onDestroy uses to cancel OkHttp requests.
        mExamineApi = new ExamineApiImpl(activity.getClass().getSimpleName());
    }

    public ExamineActionImpl(Context context) {
        mContext = context;
        // No class name is passed here, unlike in the Activity constructor.
        mExamineApi = new ExamineApiImpl();
    }

    /**
     * 获取保存的token
     */
    private String getToken() {
        // isEmpty covers both null and an empty token, so preferences are read again on each call
        // until a non-empty token has been cached.
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext,
                    CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    private boolean isNull(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return true;
        }
        return false;
    }

    @Override
    public void getTestList(IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        // With page 2 and rp 10, this asks for the second group of ten tests, items 11 to 20.
        mExamineApi.getTestList(getToken(), page, rp, listener);
    }

    @Override
    public void getTestDetail(int moduleId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.getTestDetail(getToken(), moduleId, listener);
    }

    @Override
    public void enrollTest(int moduleId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.enrollTest(getToken(), moduleId, listener);
    }

    @Override
    public void startTest(int moduleId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.startTest(getToken(), moduleId, listener);
    }

    @Override
    public void getAnswerList(int moduleId, int actTestHistoryId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.getAnswerList(getToken(), moduleId, actTestHistoryId, listener);
    }

    @Override
    public void saveTest(int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.saveTest(getToken(), actTestHistoryId, params, listener);
    }

    @Override
    public void getQuestionResult(int actTestHistoryId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.getQuestionResult(getToken(), actTestHistoryId, listener);
    }

    @Override
    public void getTestHistory(int moduleId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.getTestHistory(getToken(), moduleId, listener);
    }

    @Override
    public void getExamineSurveyList(IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        // Shares page with getTestList, so switching between the two lists means resetting page to
        // 1 first.
        mExamineApi.getExamineSurveyList(getToken(), page, rp, listener);
    }

    @Override
    public void saveSurvey(int actTestHistoryId, Map<String, String> params, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mExamineApi.saveSurvey(getToken(), actTestHistoryId, params, listener);
    }
}
