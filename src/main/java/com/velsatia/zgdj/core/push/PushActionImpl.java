/*
 * Forwards push-message requests (the push list, one push group's details, and marking a message
 * read) to an IPushApi, adding the session token to each. Every public method checks the listener
 * first; a null listener is logged and the call ends without any request. The token lives in the
 * static CoreConstants.TOKEN and is loaded lazily from shared preferences by getToken. Each
 * constructor picks a Context and, for an Activity or Fragment, gives PushApiImpl that caller's
 * simple class name.
 */
package com.velsatia.zgdj.core.push;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.push.IPushApi;
import com.velsatia.zgdj.api.push.PushApiImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

public class PushActionImpl implements IPushAction {
    private IPushApi mIPushApi;

    private Context mContext;

    /**
     * page and rp are public, but no method in this class passes them to the API.
     */
    public int page = 1;
    public int rp = 10;

    public PushActionImpl(Context context) {
        mContext = context;
        mIPushApi = new PushApiImpl();
    }

    /**
     * Keeps the application context rather than the activity, and tags the API with the activity's
     * simple class name.
     */
    public PushActionImpl(Activity activity) {
        mContext = activity.getApplicationContext();
        mIPushApi = new PushApiImpl(activity.getClass().getSimpleName());
    }

    public PushActionImpl(Fragment fragment) {
        mContext = fragment.getContext();
        mIPushApi = new PushApiImpl(fragment.getClass().getSimpleName());
    }


    /**
     * Returns the cached static token. If it is null or empty, it reads it from shared preferences
     * and stores it in CoreConstants.TOKEN, so later callers of that field see it too. If
     * preferences also give an empty value, every call reads them again.
     */
    private String getToken() {

        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext,"SP_TOKEN","SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getPushList(final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIPushApi.getPushList(getToken(),listener);
    }

    @Override
    public void getPushGroupList(String pushGroupId, final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mIPushApi.getPushGroupList(getToken(),pushGroupId,listener);
    }

    @Override
    public void readMessage(int messageId, String messageType, final IApiCallbackListener listener) {
        if(listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // messageId and messageType are forwarded unchanged.
        mIPushApi.readMessage(getToken(),messageId,messageType,listener);
    }
}
