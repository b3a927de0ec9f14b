/*
 * Implements the training operations by forwarding each call to a TrainApiImpl together with a
 * token. The token comes from the static CoreConstants.TOKEN, which getToken fills from shared
 * preferences when it is empty, so all instances share it. Each method logs and returns without a
 * request when its listener is null. Only the list call sends the public page and rp fields, which
 * callers may change before calling.
 */
package com.velsatia.zgdj.core.train;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.train.TrainApiImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

public class TrainActionImpl implements ITrainAction {

    /**
     * Page number and page size sent only by getTrainClassList; they start at 1 and 10, and this
     * class never changes them.
     */
    public int page = 1;//当前页数
    public int rp = 10;//页长度

    private Context mContext;

    private TrainApiImpl mTrainApi;

    /**
     * Keeps the application context rather than the activity, and tags the API object with the
     * activity's simple class name.
     */
    public TrainActionImpl(Activity activity) {
        mContext = activity.getApplicationContext();
        mTrainApi = new TrainApiImpl(activity.getClass().getSimpleName());
    }

    /**
     * Uses the given context as is and builds the API object without a tag.
     */
    public TrainActionImpl(Context context) {
        mContext = context;
        mTrainApi = new TrainApiImpl();
    }

    public TrainActionImpl(Fragment fragment) {
        // Support-library Fragment.getContext() returns null when the fragment is not attached,
        // and getToken later reads preferences with this context.
        mContext = fragment.getContext();
        mTrainApi = new TrainApiImpl(fragment.getClass().getSimpleName());
    }

    /**
     * 获取保存的token
     */
    private String getToken() {
        // Reads preferences only while the cached token is null or empty; once it is set, later
        // calls return the cached value even if the stored one changes.
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext,
                    CoreConstants.SP_TOKEN, CoreConstants.SP_TOKEN_NAME);
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getTrainClassList(String keyword,IApiCallbackListener actionListener) {
        if(actionListener==null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassList(getToken(),keyword,page,rp,actionListener);
    }

    @Override
    public void getTrainClassIntro(int courseId,IApiCallbackListener actionListener) {
        if(actionListener==null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassIntro(getToken(),courseId,actionListener);
    }

    @Override
    public void getTrainClassDetail(int courseId, IApiCallbackListener listener) {
        if(listener==null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassDetail(getToken(),courseId,listener);
    }

    @Override
    public void getTrainClassEnroll(int courseId, IApiCallbackListener listener) {
        if(listener==null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.getTrainClassEnroll(getToken(),courseId,listener);
    }

    @Override
    public void saveTrainClass(int courseId, String scanResult,
                               String signAddress,
                               double lat,
                               double lon,
                               IApiCallbackListener listener) {
        if(listener==null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mTrainApi.saveTrainClass(getToken(),courseId,scanResult,signAddress,lat,lon,listener);
    }
}
