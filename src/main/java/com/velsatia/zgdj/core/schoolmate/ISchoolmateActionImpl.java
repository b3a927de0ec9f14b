/*
 * Forwards schoolmate requests to an ISchoolmateApi with the session token. The three list calls
 * also send the current page and rp. A null listener is logged and no request is made. The token
 * comes from the same lazy getToken lookup that the push actions use.
 */
package com.velsatia.zgdj.core.schoolmate;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.schoolmate.ISchoolmateApi;
import com.velsatia.zgdj.api.schoolmate.SchoolmateApiImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

public class ISchoolmateActionImpl implements ISchoolmateAction{

    /**
     * page is public and starts at 1. getSchoolmateList, getShareList and getSelfCommentList all
     * read this one field, so advancing it for one list also moves the others.
     */
    public int page = 1;

    /**
     * rp is private and fixed at 10, so callers can change only page.
     */
    private int rp = 10;

    private Context mContext;
    private ISchoolmateApi mISchoolmateApi;

    public ISchoolmateActionImpl(Context context) {
        mContext = context;
        mISchoolmateApi = new SchoolmateApiImpl();
    }

    public ISchoolmateActionImpl(Activity activity){
        mContext = activity.getApplicationContext();
        mISchoolmateApi = new SchoolmateApiImpl(activity.getClass().getSimpleName());
    }

    /**
     * Keeps the fragment's own context, not the application context, and tags the API with the
     * fragment's simple class name.
     */
    public ISchoolmateActionImpl(Fragment fragment){
        mContext = fragment.getContext();
        mISchoolmateApi = new SchoolmateApiImpl(fragment.getClass().getSimpleName());
    }

    /**
     * If CoreConstants.TOKEN is null or empty, it is filled from shared preferences and cached
     * statically for every later call.
     */
    private String getToken() {

        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext,"SP_TOKEN","SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getSchoolmateList(final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mISchoolmateApi.getSchoolmateList(getToken(),page,rp,listener);
    }

    @Override
    public void getDynamicDetail(int shareId, final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // The detail request is not paged; only the token and shareId are sent.
        mISchoolmateApi.getDynamicDetail(getToken(),shareId,listener);
    }

    @Override
    public void getShareList(int friendId, final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        // friendId is sent along with the shared page and rp.
        mISchoolmateApi.getShareList(getToken(),friendId,page,rp,listener);
    }

    @Override
    public void getSelfCommentList(final IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }

        mISchoolmateApi.getSelfCommentList(getToken(),page,rp,listener);
    }

}
