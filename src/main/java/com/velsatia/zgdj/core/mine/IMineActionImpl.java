/*
 * Implements the personal-centre operations by forwarding each call to an IMineApi, and most calls
 * first drop the request with a log line when the listener is null. Every forwarded call carries
 * the session token from getToken, which lazily fills the static CoreConstants.TOKEN from shared
 * preferences, so instances share one token. List requests also carry this instance's page and rp
 * fields, so a caller moves through pages by changing page before calling again. Two private
 * helpers gather related calls: one picks a discovery search type, the other a collection target
 * type and response class. Static helpers at the end read and write login and setting preferences
 * without an instance.
 */
package com.velsatia.zgdj.core.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.mine.IMineApi;
import com.velsatia.zgdj.api.mine.MineApiImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.MineCollectAskApiResponse;
import com.velsatia.zgdj.model.api.MineCollectCourseApiResponse;
import com.velsatia.zgdj.model.api.MineCollectNoteApiResponse;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.Des3;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.util.List;

/**
 * 个人中心业务实现接口
 */
public class IMineActionImpl implements IMineAction {

    /**
     * The API layer every request goes through, built in each constructor either with the caller's
     * simple class name or with no argument.
     */
    private IMineApi mMineApi;
    /**
     * Used only by getToken to reach shared preferences.
     */
    private Context mContext;
    /**
     * Page number sent with every paged request; it is public and never changed in this class, so
     * the caller sets it before repeating a call to fetch another page.
     */
    public int page = 1;
    /**
     * Page size, fixed at 10 for every paged request.
     */
    private int rp = 10;

    /**
     * Keeps the application context, not the activity, so this object does not hold on to the
     * activity.
     */
    public IMineActionImpl(Activity activity) {
        mContext = activity.getApplicationContext();
        mMineApi = new MineApiImpl(activity.getClass().getSimpleName());
    }

    /**
     * fragment.getContext() is null until the fragment is attached, so build this after attachment
     * or getToken will read preferences with a null context.
     */
    public IMineActionImpl(Fragment fragment) {
        mContext = fragment.getContext();
        mMineApi = new MineApiImpl(fragment.getClass().getSimpleName());
    }

    public IMineActionImpl(Context mContext){
        this.mContext = mContext;
        mMineApi = new MineApiImpl();
    }

    /**
     * 获取token值
     */
    private String getToken() {
        // The token sits in a static field shared by all instances; preferences are read only
        // while it is null or empty, and later calls reuse the cached value.
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    @Override
    public void getMineDetail(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getMineDetail(getToken(),id,listener);
    }

    @Override
    public void getAttentionList(String type, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Sends the current page and rp with the type filter.
        mMineApi.getAttentionList(getToken(),page,rp,type,listener);
    }

    @Override
    public void getAttentionListForSearch(String searchType, String searchContent, IApiCallbackListener listener) {
        // Sends page and rp together with both search fields.
        mMineApi.getAttentionListForSearch(getToken(),page,rp,searchType,searchContent,listener);
    }

    @Override
    public void attentionOrCancelUser(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.attentionOrCancelUser(getToken(),id,listener);
    }

    @Override
    public void getFindDepartList(IApiCallbackListener listener) {
        // Department and post lists send an empty searchId, while the expert and talent lists pass
        // the caller's id through.
        getFindRelationList("DEPART","", listener);
    }

    @Override
    public void getFindExpertList(String searchId, IApiCallbackListener listener) {
        getFindRelationList("EXPERT", searchId, listener);
    }

    @Override
    public void getFindTalentList(String searchId, IApiCallbackListener listener) {
       getFindRelationList("TALENT",searchId, listener);
    }

    @Override
    public void getFindPostList(IApiCallbackListener listener) {
       getFindRelationList("POSIT","", listener);
    }

    @Override
    public void getRecommendTalentList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getRecommendTalentList(getToken(),listener);
    }

    @Override
    public void getSearchTypeList(String searchType,IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getSearchTypeList(getToken(),searchType,listener);
    }

    /**
     * Shared by the four discovery lists, with the search type string picking the list; for
     * example getFindExpertList("7", l) sends type EXPERT and searchId "7".
     */
    private void getFindRelationList(String searchType, String searchId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Unlike the other paged calls, rp is passed before page here, so keep that order if the
        // arguments change.
        mMineApi.getFindRelationList(getToken(),rp,page,searchType,searchId,listener);
    }

    @Override
    public void getNoteList(String searchContent, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getNoteList(getToken(),page,rp,searchContent,listener);
    }

    @Override
    public void getNoteDetail(int id, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getNoteDetail(getToken(),id,listener);
    }

    @Override
    public void saveNote(int noteId, String title, String content, String noteType, int targetId, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // All note fields are forwarded unchanged along with the token.
        mMineApi.saveNote(getToken(),noteId,title,content,noteType,targetId,listener);
    }

    @Override
    public void deleteNote(int id,IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.deleteNote(getToken(),id,listener);
    }

    @Override
    public void getIntegralList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Points list without orgLevel, paged by page and rp.
        mMineApi.getIntegralList(getToken(),page,rp,listener);
    }

    @Override
    public void getIntegralList(int orgLevel, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Same request with orgLevel added after the paging values.
        mMineApi.getIntegralList(getToken(),page,rp,orgLevel,listener);
    }

    @Override
    public void saveMineHeadImg(List<File> files, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // The file list is handed over as given.
        mMineApi.saveMineHeadImg(getToken(),files,listener);
    }

    @Override
    public void saveMineBackgroundImg(List<File> files, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.saveMineBackgroundImg(getToken(),files,listener);
    }

    @Override
    public void saveMineNickname(String value, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Nickname and signature saves send the raw value string.
        mMineApi.saveMineNickname(getToken(),value,listener);
    }

    @Override
    public void saveMineSign(String value, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.saveMineSign(getToken(),value,listener);
    }

    @Override
    public void getCollectAskList(int tagId, String searchContent, IApiCallbackListener listener) {
        // The collection lists differ only in the target type code ("Q", "C" or "N") and the
        // response class sent with the request.
        getMineCollectList("Q", tagId, searchContent, MineCollectAskApiResponse.class, listener);
    }

    @Override
    public void getCollectCourseList(int tagId, String searchContent, IApiCallbackListener listener) {
        getMineCollectList("C", tagId, searchContent, MineCollectCourseApiResponse.class, listener);
    }

    @Override
    public void getCollectNoteList(int tagId, String searchContent, IApiCallbackListener<? extends ApiResponse> listener) {
        getMineCollectList("N", tagId, searchContent, MineCollectNoteApiResponse.class, listener);
    }

    @Override
    public void saveFeedback(String advise, IApiCallbackListener listener) {
        try {
            // Device details are read inside the try, so any exception from here to the send is
            // logged rather than thrown.
            String system = android.os.Build.VERSION.RELEASE;
            String model = android.os.Build.MODEL;
            String brand = android.os.Build.BRAND;
            String buildVersion = android.os.Build.DISPLAY;//version
            if (listener == null) {
                MyLog.e("IApiCallbackListener (listener) is null");
                return;
            }
            // Argument order is system version, model, build display string, then brand.
            mMineApi.saveFeedback(getToken(), advise, system, model, buildVersion, brand, listener);
        } catch (Exception e) {
            MyLog.e(e);
        }
    }

    @Override
    public void logout(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Sends only the token; local login data is cleared separately through cancelLogin.
        mMineApi.logout(getToken(), listener);
    }

    @Override
    public void updatePassword(String old, String password, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        try {
            // Both passwords go through Des3.encode before sending, and the listener check runs
            // first, so a dropped call encodes nothing.
            old = Des3.encode(old);
            password = Des3.encode(password);
        }catch (Exception e){
            e.printStackTrace();
        }
        mMineApi.updatePassword(getToken(),old,password,listener);
    }

    @Override
    public void getZanUserList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getZanUserList(getToken(),page,rp,listener);
    }

    @Override
    public void getStudyHistoryList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // History lists all send the token with page and rp.
        mMineApi.getStudyHistoryList(getToken(),page,rp,listener);
    }

    @Override
    public void getTestHistoryList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getTestHistoryList(getToken(),page,rp,listener);
    }

    @Override
    public void getTrainHistoryList(IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        mMineApi.getTrainHistoryList(getToken(),page,rp,listener);
    }

    /**
     * Shared by the three collection lists; the response class is passed down with the request.
     */
    private void getMineCollectList(String targetType, int tagId,String searchContent,
    Class<? extends ApiResponse> responseClass,
                                     IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Here page and rp follow searchContent and come before the response class.
        mMineApi.getMineCollectList(getToken(), targetType, tagId,searchContent, page, rp,responseClass, listener);
    }

    /**
     * 注销登录
     */
    public static void cancelLogin(Context main) {
        // Removes the stored user and project entries, then the token through
        // CoreConstants.cleanToken; no request is sent, unlike logout.
        SharedpreferencesUtil.remove(main, "SP_USER", "SP_USER_NAME");
        SharedpreferencesUtil.remove(main, "SP_PROJECT", "SP_PROJECT_NAME");
        CoreConstants.cleanToken(main);
    }

    public static void setVoiceState(Context main,boolean state) {
        // Voice and Wi-Fi flags are separate keys in the same SP_SETTING store.
        SharedpreferencesUtil.write(main, "SP_SETTING", "SP_SETTING_VOICE",state);
    }

    public static void setWifiState(Context main,boolean state) {
        SharedpreferencesUtil.write(main, "SP_SETTING", "SP_SETTING_WIFI",state);
    }

    public static boolean getVoiceState(Context main){
        // Uses the readBoolean overload that takes no explicit default.
        return SharedpreferencesUtil.readBoolean(main, "SP_SETTING","SP_SETTING_VOICE");
    }

    public static boolean getWifiState(Context main){
        // Reads as true when the Wi-Fi flag has never been written.
        return SharedpreferencesUtil.readBoolean(main, "SP_SETTING","SP_SETTING_WIFI",true);
    }

    @Override
    public void getPlayHistoryList(boolean flag, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // flag is forwarded unchanged to choose the list, along with page and rp.
        mMineApi.getPlayHistoryList(getToken(),flag,page,rp,listener);
    }

    @Override
    public void myIncome(String start, String end, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // start and end are sent as given, followed by page and rp.
        mMineApi.myIncome(getToken(),start,end,page,rp,listener);
    }

    @Override
    public void myGratuity(String start, String end, IApiCallbackListener listener) {
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return;
        }
        // Same argument shape as myIncome.
        mMineApi.myGratuity(getToken(),start,end,page,rp,listener);
    }
}
