/*
 * Declares the group feature's network contract: relative action paths for group lists, discovery,
 * details, joining, members, announcements, topics and join reviews, plus one asynchronous method
 * per operation. Every method returns void and receives an IApiCallbackListener, so results reach
 * the caller through the listener rather than a return value. All methods also take a token as
 * their first argument. Each path constant ends in "?".
 */
package com.velsatia.zgdj.api.group;

import com.velsatia.zgdj.api.IApiCallbackListener;

import java.io.File;
import java.util.List;

/**
 * 功能：小组接口
 */
public interface IGroupApi {

    // 小组列表
    final String API_GROUP_LIST = "interfaceapi/groupintmgt/group!getMyGroupList.action?";
    // 发现小组
    final String API_GROUP_DISCOVER = "interfaceapi/groupintmgt/group!searchGroupList.action?";
    // 小组详情
    final String API_GROUP_INFO = "interfaceapi/groupintmgt/group!getGroupDetail.action?";

    // 小组公告和话题列表
    final String API_GROUP_DETAIL = "interfaceapi/groupintmgt/group!getGroupAnnounceAndTopicList.action?";

    // 加入小组(申请加入小组)
    final String API_GROUP_JOIN = "interfaceapi/groupintmgt/group!joinGroup.action?";

    // 获取添加小组成员列表
    final String API_GROUP_ADD_MEMBER = "interfaceapi/groupintmgt/group!getFriendListForGroup.action?";
    // 保存/创建小组
    final String API_GROUP_CREATE_SAVE = "interfaceapi/groupintmgt/group!saveOrUpdateGroup.action?";

    // 保存小组公告
    final String API_GROUP_SAVE_NOTICE = "interfaceapi/groupintmgt/group!saveOrUpdateAnnounce.action?";

    // 保存小组话题
    final String API_GROUP_SAVE_TOPIC = "interfaceapi/groupintmgt/group!saveOrUpdateTopic.action?";
    // 话题详情
    final String API_GROUP_TOPIC_DETAIL = "interfaceapi/groupintmgt/group!getTopicDetail.action?";
    // 获取成员列表
    final String API_GROUP_MEMBER = "interfaceapi/groupintmgt/group!getGroupMemberList.action?";
    // 保存添加的小组成员
    final String API_GROUP_SAVE_MEMBER = "interfaceapi/groupintmgt/group!saveGroupMemberList.action?";
    // 删除小组成员
    final String API_GROUP_DELETE_MEMBER = "interfaceapi/groupintmgt/group!deleteGroupMemberList.action?";

    // 编辑小组管理员
    final String API_GROUP_SET_ADMIN = "interfaceapi/groupintmgt/group!updateGroupAdminRole.action?";

    // 小组操作
    final String API_GROUP_OPERATE = "interfaceapi/groupintmgt/group!operateGroup.action?";

    // 待审核列表
    final String API_GROUP_PENDING_LIST = "interfaceapi/groupintmgt/group!getGroupPendingList.action?";
    // 处理小组成员申请
    final String API_GROUP_APPROVAL = "interfaceapi/groupintmgt/group!updateGroupMemberStatus.action?";

    // 删除话题
    final String API_GROUP_DELETE_TOPIC = "interfaceapi/groupintmgt/group!deleteTopic.action?";

    /**
     * The type is a free-form String here, unlike the int identifiers used by the other methods,
     * so accepted values are not defined in this interface.
     */
    void getGroupList(String token, String type, IApiCallbackListener callbackListener);

    /**
     * page and rp are the same paging pair that the mall interface documents as page number and
     * rows per page.
     */
    void getDiscoverList(String token, int page, int rp, String type,
                         IApiCallbackListener callbackListener);

    /**
     * Fetches a single group by its int id, with no paging arguments.
     */
    void getGroupInfo(String token, int groupId, IApiCallbackListener callbackListener);

    /**
     * Takes paging arguments in addition to the group id, so callers request one page of results
     * at a time.
     */
    void getGroupDetail(String token, int groupId, int page, int rp,
                        IApiCallbackListener callbackListener);

    /**
     * applicationReason is the only free text a caller supplies when joining.
     */
    void joinGroup(String token, int groupId, String applicationReason,
                   IApiCallbackListener callbackListener);

    /**
     * Needs only the group id, with no paging arguments, unlike the discovery and detail calls.
     */
    void getAddMemberList(String token, int groupId, IApiCallbackListener callbackListener);

    /**
     * One method serves both saving and modifying, as its name says. isAutoJoinGroup is an int
     * flag rather than a boolean, and image files travel as a List alongside the text fields.
     */
    void saveOrModifiedGroup(String token, int groupId, String groupName, String groupIcon,
                             String groupDesc, int isAutoJoinGroup, List<File> files,
                             IApiCallbackListener callbackListener);

    /**
     * Sends the notice text as a single String for the given group.
     */
    void saveGroupNotice(String token, int groupId, String content, IApiCallbackListener callbackListener);

    /**
     * Topic text and an optional list of attachment files go in one call.
     */
    void saveTopic(String token, int groupId, String title, String content, List<File> files,
                   IApiCallbackListener callbackListener);

    /**
     * Identifies the topic by both topicId and groupId and pages with page and rp.
     */
    void getTopicDetail(String token, int topicId, int groupId, int page, int rp,
                        IApiCallbackListener callbackListener);

    /**
     * Takes no paging arguments, unlike the discovery and detail calls.
     */
    void getMemberList(String token, int groupId, IApiCallbackListener callbackListener);

    /**
     * friendIds arrive already joined into one String rather than a list; the joining format is
     * not defined in this interface.
     */
    void saveMember(String token, int groupId, String friendIds, IApiCallbackListener callbackListener);

    /**
     * memberIds is likewise a single String, not a collection.
     */
    void deleteGroupMember(String token, int groupId, String memberIds, IApiCallbackListener callbackListener);

    /**
     * Keyed by memberId and adminRole only, with no group id argument.
     */
    void setGroupAdmin(String token, int memberId, int adminRole,
                       IApiCallbackListener callbackListener);

    /**
     * 小组操作
     *
     * @param token         令牌
     * @param groupId       组id
     * @param operationType 操作类型
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: operateGroup
     * @Description: 小组操作
     */
    void operateGroup(String token, int groupId, int operationType, IApiCallbackListener callbackListener);

    /**
     * Takes only the token, with no group id or paging arguments.
     */
    void getGroupPendingList(String token, IApiCallbackListener callbackListener);

    /**
     * 处理入组申请
     *
     * @param token            令牌
     * @param groupId          组id
     * @param memberId         成员id
     * @param approvalStatus   审核状态
     * @param operationName    操作说明
     * @param callbackListener 接口回调监听
     * @return void:返回类型
     * @Title: approvalGroup
     * @Description: 处理入组申请
     */
    void approvalGroup(String token, int groupId, int memberId, int approvalStatus,
                       String operationName, IApiCallbackListener callbackListener);

    /**
     * Identifies the topic by topicId alone, without a group id.
     */
    void deleteTopic(String token, int topicId, IApiCallbackListener callbackListener);
}
