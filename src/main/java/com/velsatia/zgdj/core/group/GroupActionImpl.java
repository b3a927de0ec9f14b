/*
 * Wraps the group API for one screen or context: each public method drops the call when the
 * listener is null, takes the session token and forwards its arguments with that listener to
 * IGroupApi. The token lives in the static CoreConstants.TOKEN and is loaded from shared
 * preferences only while it is empty, so all instances share it. Paged calls read the public page
 * field at call time and never advance it, so callers keep one instance per list and set page
 * before each request.
 */
package com.velsatia.zgdj.core.group;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.group.GroupApiImpl;
import com.velsatia.zgdj.api.group.IGroupApi;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.util.List;

/**
 * Group action: forwards each call to IGroupApi with the session token; the listener is handed to
 * the API as is.
 */
public class GroupActionImpl {

    /**
     * Callers set page before a paged call; rp fixes the page size at 10.
     */
    public int page = 1;

    /**
     * Sent as the page size with page by getDiscoverList, getGroupDetail and getTopicDetail;
     * nothing here changes it.
     */
    private int rp = 10;

    private Context mContext;
    private IGroupApi mGroupApi;

    /**
     * Builds the API with no name, while the other constructors pass the activity's or fragment's
     * simple class name to GroupApiImpl.
     */
    public GroupActionImpl(Context context) {
        mContext = context;
        mGroupApi = new GroupApiImpl();
    }

    public GroupActionImpl(Activity activity) {
        // Keeps the application context, so this instance holds no reference to the activity
        // itself.
        mContext = activity.getApplicationContext();
        mGroupApi = new GroupApiImpl(activity.getClass().getSimpleName());
    }

    public GroupActionImpl(Fragment fragment) {
        // getContext returns null while the fragment is not attached, and that null would be the
        // context used to load the token.
        mContext = fragment.getContext();
        mGroupApi = new GroupApiImpl(fragment.getClass().getSimpleName());
    }

    private String getToken() {
        // Once the token is cached, later calls in any instance skip the preference read, so a
        // token changed in preferences is seen only after TOKEN is emptied.
        if (TextUtils.isEmpty(CoreConstants.TOKEN)) {
            CoreConstants.TOKEN = SharedpreferencesUtil.readString(mContext, "SP_TOKEN", "SP_TOKEN_NAME");
        }
        return CoreConstants.TOKEN;
    }

    private boolean isNull(IApiCallbackListener listener) {
        // On true each public method returns at once, before fetching the token or making any
        // request, so the caller gets no callback.
        if (listener == null) {
            MyLog.e("IApiCallbackListener (listener) is null");
            return true;
        }
        return false;
    }

    /**
     * My groups whose name matches search (all of them for an empty search).
     */
    public void getGroupList(String search, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.getGroupList(getToken(), search, listener);
    }

    /**
     * Page `page` of all groups whose name matches search.
     */
    public void getDiscoverList(String search, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        // With page 2 the request asks for the second page of 10 groups; after a success the
        // caller must raise page itself before asking for the next.
        mGroupApi.getDiscoverList(getToken(), page, rp, search, listener);
    }

    public void getGroupInfo(int groupId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.getGroupInfo(getToken(), groupId, listener);
    }

    /**
     * The group's notice and page `page` of its topics.
     */
    public void getGroupDetail(int groupId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.getGroupDetail(getToken(), groupId, page, rp, listener);
    }

    public void joinGroup(int groupId, String applicationReason, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.joinGroup(getToken(), groupId, applicationReason, listener);
    }

    public void saveOrModifiedGroup(int groupId, String groupName, String groupIcon, String groupDesc,
                                    int isAutoJoinGroup, List<File> files, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.saveOrModifiedGroup(getToken(), groupId, groupName, groupIcon, groupDesc, isAutoJoinGroup, files, listener);
    }

    /**
     * Callers give the group first; the API takes the topic first.
     */
    public void getTopicDetail(int groupId, int topicId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.getTopicDetail(getToken(), topicId, groupId, page, rp, listener);
    }

    public void deleteTopic(int topicId, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.deleteTopic(getToken(), topicId, listener);
    }

    /**
     * operationType: 1 pin, 2 unpin, 3 exit, 4 delete.
     */
    public void operateGroup(int groupId, int operationType, IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.operateGroup(getToken(), groupId, operationType, listener);
    }

    public void getGroupPendingList(IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.getGroupPendingList(getToken(), listener);
    }

    /**
     * approvalStatus: 1 agree, 2 refuse.
     */
    public void approvalGroup(int groupId, int memberId, int approvalStatus, String operationName,
                              IApiCallbackListener listener) {
        if (isNull(listener)) {
            return;
        }
        mGroupApi.approvalGroup(getToken(), groupId, memberId, approvalStatus, operationName, listener);
    }
}
