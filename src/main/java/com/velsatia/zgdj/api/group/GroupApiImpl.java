/*
 * Maps each group operation onto one post: a fresh map starting with the token, the call's own
 * fields as strings, the endpoint path from IGroupApi and the Gson type for its reply. Calls that
 * only report success or failure share one ApiResponse type, while lists and details use their own
 * response classes. The two calls that carry files, saving a group and saving a topic, go through
 * postImageHandle instead of postHandle. No call keeps state between requests, and each listener
 * is handed straight to the engine.
 */
package com.velsatia.zgdj.api.group;

import com.google.gson.reflect.TypeToken;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.net.HttpEngine;
import com.velsatia.zgdj.model.api.AddMemberApiResponse;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.GroupDetailApiResponse;
import com.velsatia.zgdj.model.api.GroupDiscoverApiResponse;
import com.velsatia.zgdj.model.api.GroupInfoApiResponse;
import com.velsatia.zgdj.model.api.GroupListApiResponse;
import com.velsatia.zgdj.model.api.GroupPendingApiResponse;
import com.velsatia.zgdj.model.api.GroupTopicApiResponse;
import com.velsatia.zgdj.model.api.MemberApiResponse;
import com.velsatia.zgdj.model.api.TopicDetailApiResponse;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts each group call through the shared HttpEngine, with this instance's requestTag. Every
 * argument goes as a form field under its parameter name; files go as "fileImg" parts.
 */
public class GroupApiImpl implements IGroupApi {

    /**
     * Set in the no-argument constructor, which the tagged constructor calls first through this(),
     * so both constructors end with an engine.
     */
    private HttpEngine mHttpEngine;
    /**
     * null unless the tagged constructor is used; it is passed with every request.
     */
    private String requestTag;

    public GroupApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    public GroupApiImpl(String requestTag) {
        this();
        this.requestTag = requestTag;
    }

    /**
     * Returns a new HashMap per call, so one request's fields never leak into another's; every
     * method starts from this map.
     */
    private Map<String, String> params(String token) {
        Map<String, String> reqEntity = new HashMap<String, String>();
        reqEntity.put("token", token);
        return reqEntity;
    }

    /**
     * Built once for the class and shared by every call whose reply is decoded only as the base
     * ApiResponse: joining, the notice, saving and deleting members, admin role, operate, approval
     * and topic deletion.
     */
    private static final Type API_RESPONSE = new TypeToken<ApiResponse>() {
    }.getType();

    @Override
    public void getGroupList(String token, String type, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("type", type);
        Type resp = new TypeToken<GroupListApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GROUP_LIST, reqEntity, resp, callbackListener);
    }

    @Override
    public void getDiscoverList(String token, int page, int rp, String type, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        // page and rp go as decimal strings; for example, page 1 and rp 10 become "1" and "10".
        reqEntity.put("page", Integer.toString(page));
        reqEntity.put("rp", Integer.toString(rp));
        reqEntity.put("type", type);
        Type resp = new TypeToken<GroupDiscoverApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GROUP_DISCOVER, reqEntity, resp, callbackListener);
    }

    @Override
    public void getGroupInfo(String token, int groupId, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        Type resp = new TypeToken<GroupInfoApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GROUP_INFO, reqEntity, resp, callbackListener);
    }

    @Override
    public void getGroupDetail(String token, int groupId, int page, int rp, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("page", Integer.toString(page));
        reqEntity.put("rp", Integer.toString(rp));
        Type resp = new TypeToken<GroupDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GROUP_DETAIL, reqEntity, resp, callbackListener);
    }

    @Override
    public void joinGroup(String token, int groupId, String applicationReason, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("applicationReason", applicationReason);
        // The reply is read only as ApiResponse, so no group data comes back from joining.
        mHttpEngine.postHandle(requestTag, API_GROUP_JOIN, reqEntity, API_RESPONSE, callbackListener);
    }

    @Override
    public void getAddMemberList(String token, int groupId, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        Type resp = new TypeToken<AddMemberApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GROUP_ADD_MEMBER, reqEntity, resp, callbackListener);
    }

    @Override
    public void saveOrModifiedGroup(String token, int groupId, String groupName, String groupIcon, String groupDesc,
                                    int isAutoJoinGroup, List<File> files, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        // groupId and every other field are sent whatever their value; the reply is read as
        // GroupInfoApiResponse, the same type getGroupInfo uses.
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("groupName", groupName);
        reqEntity.put("groupIcon", groupIcon);
        reqEntity.put("groupDesc", groupDesc);
        reqEntity.put("isAutoJoinGroup", Integer.toString(isAutoJoinGroup));
        Type resp = new TypeToken<GroupInfoApiResponse>() {
        }.getType();
        // The files list is handed to postImageHandle separately from the form map of text fields.
        mHttpEngine.postImageHandle(requestTag, API_GROUP_CREATE_SAVE, reqEntity, files, resp, callbackListener);
    }

    @Override
    public void saveGroupNotice(String token, int groupId, String content, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("content", content);
        mHttpEngine.postHandle(requestTag, API_GROUP_SAVE_NOTICE, reqEntity, API_RESPONSE, callbackListener);
    }

    @Override
    public void saveTopic(String token, int groupId, String title, String content, List<File> files,
                          IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("title", title);
        reqEntity.put("content", content);
        Type resp = new TypeToken<GroupTopicApiResponse>() {
        }.getType();
        // Topics use the same file-carrying path as groups, with the reply read as
        // GroupTopicApiResponse.
        mHttpEngine.postImageHandle(requestTag, API_GROUP_SAVE_TOPIC, reqEntity, files, resp, callbackListener);
    }

    @Override
    public void getTopicDetail(String token, int topicId, int groupId, int page, int rp,
                               IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        // Sends both topicId and groupId plus paging, four fields after the token.
        reqEntity.put("topicId", Integer.toString(topicId));
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("page", Integer.toString(page));
        reqEntity.put("rp", Integer.toString(rp));
        Type resp = new TypeToken<TopicDetailApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GROUP_TOPIC_DETAIL, reqEntity, resp, callbackListener);
    }

    @Override
    public void getMemberList(String token, int groupId, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        Type resp = new TypeToken<MemberApiResponse>() {
        }.getType();
        mHttpEngine.postHandle(requestTag, API_GROUP_MEMBER, reqEntity, resp, callbackListener);
    }

    @Override
    public void saveMember(String token, int groupId, String friendIds, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        // friendIds goes as a single string field, unchanged.
        reqEntity.put("friendIds", friendIds);
        mHttpEngine.postHandle(requestTag, API_GROUP_SAVE_MEMBER, reqEntity, API_RESPONSE, callbackListener);
    }

    @Override
    public void deleteGroupMember(String token, int groupId, String memberIds, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        // memberIds goes as a single string field, unchanged.
        reqEntity.put("memberIds", memberIds);
        mHttpEngine.postHandle(requestTag, API_GROUP_DELETE_MEMBER, reqEntity, API_RESPONSE, callbackListener);
    }

    @Override
    public void setGroupAdmin(String token, int memberId, int adminRole, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        // The member is identified by memberId alone; no groupId is sent.
        reqEntity.put("memberId", Integer.toString(memberId));
        reqEntity.put("adminRole", Integer.toString(adminRole));
        mHttpEngine.postHandle(requestTag, API_GROUP_SET_ADMIN, reqEntity, API_RESPONSE, callbackListener);
    }

    @Override
    public void operateGroup(String token, int groupId, int operationType, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("operationType", Integer.toString(operationType));
        mHttpEngine.postHandle(requestTag, API_GROUP_OPERATE, reqEntity, API_RESPONSE, callbackListener);
    }

    @Override
    public void getGroupPendingList(String token, IApiCallbackListener callbackListener) {
        Type resp = new TypeToken<GroupPendingApiResponse>() {
        }.getType();
        // Only the token is sent, so the map from params is passed directly.
        mHttpEngine.postHandle(requestTag, API_GROUP_PENDING_LIST, params(token), resp, callbackListener);
    }

    @Override
    public void approvalGroup(String token, int groupId, int memberId, int approvalStatus, String operationName,
                              IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        // Sends four fields besides the token: groupId, memberId and approvalStatus as decimal
        // strings, and operationName as given.
        reqEntity.put("groupId", Integer.toString(groupId));
        reqEntity.put("memberId", Integer.toString(memberId));
        reqEntity.put("approvalStatus", Integer.toString(approvalStatus));
        reqEntity.put("operationName", operationName);
        mHttpEngine.postHandle(requestTag, API_GROUP_APPROVAL, reqEntity, API_RESPONSE, callbackListener);
    }

    @Override
    public void deleteTopic(String token, int topicId, IApiCallbackListener callbackListener) {
        Map<String, String> reqEntity = params(token);
        // Needs only topicId; no groupId is sent.
        reqEntity.put("topicId", Integer.toString(topicId));
        mHttpEngine.postHandle(requestTag, API_GROUP_DELETE_TOPIC, reqEntity, API_RESPONSE, callbackListener);
    }
}
