package com.velsatia.zgdj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.velsatia.zgdj.server.Data.num;

/**
 * The stand-in server's group paths (groupintmgt/group!..., seed/group.json: tables `groups`,
 * `groupMembers` with status 1 joined or 0 waiting for approval, `groupTopics`): my groups (pin,
 * unpin, exit, delete), finding and joining groups, a group's information, notice and topics, a
 * topic's detail (its comments are in CommentPaths) and deletion, renaming a group or changing its
 * intro, and the join requests of the groups one manages.
 */
public class GroupPaths implements Server.Area {

    private static final String P = "interfaceapi/groupintmgt/group!";

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put(P + "getMyGroupList.action", this::myGroups);
        paths.put(P + "operateGroup.action", this::operate);
        paths.put(P + "searchGroupList.action", this::search);
        paths.put(P + "getGroupDetail.action", this::info);
        paths.put(P + "getGroupAnnounceAndTopicList.action", this::topics);
        paths.put(P + "joinGroup.action", this::join);
        paths.put(P + "saveOrUpdateGroup.action", this::save);
        paths.put(P + "getTopicDetail.action", this::topicDetail);
        paths.put(P + "deleteTopic.action", this::deleteTopic);
        paths.put(P + "getGroupPendingList.action", this::pending);
        paths.put(P + "updateGroupMemberStatus.action", this::approve);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject group(int groupId) {
        JsonObject g = Data.find("groups", "groupId", groupId);
        if (g == null) {
            throw new Req.Fail(-2, "该圈子已解散");
        }
        return g;
    }

    /** The user's membership of the group (joined or waiting), or null. */
    private static JsonObject membership(int groupId, int userId) {
        for (JsonObject m : Data.where("groupMembers", "groupId", groupId)) {
            if (num(m, "userId") == userId) {
                return m;
            }
        }
        return null;
    }

    private static String role(int groupId, int userId) {
        JsonObject m = membership(groupId, userId);
        return m == null || num(m, "status") != 1 ? "" : m.get("groupRole").getAsString();
    }

    private static boolean manages(int groupId, int userId) {
        String role = role(groupId, userId);
        return "HARMAST".equals(role) || "ADMIN".equals(role);
    }

    /** A group as the app's MemberGroupListEntity reads it. */
    private static JsonObject row(JsonObject g, String role, int alreadyTop) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"groupId", "title", "groupImg", "groupDesc", "openingDegree"}) {
            o.add(k, g.get(k));
        }
        o.addProperty("groupRole", role);
        o.addProperty("alreadyTop", alreadyTop);
        return o;
    }

    /** The groups I manage and those I joined, whose name holds `type`; pinned ones first, the last pinned first. */
    private Object myGroups(Req r) {
        int userId = r.userId();
        String key = r.str("type") == null ? "" : r.str("type").trim();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : Data.where("groupMembers", "userId", userId)) {
            JsonObject g = Data.find("groups", "groupId", num(m, "groupId"));
            if (num(m, "status") == 1 && g != null && g.get("title").getAsString().contains(key)) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparingInt((JsonObject m) -> num(m, "alreadyTop") == 0 ? 0 : -num(m, "topOrder"))
                .thenComparingInt(m -> num(m, "groupId")));
        List<JsonObject> admin = new ArrayList<>();
        List<JsonObject> member = new ArrayList<>();
        for (JsonObject m : mine) {
            String role = m.get("groupRole").getAsString();
            JsonObject o = row(group(num(m, "groupId")), role, num(m, "alreadyTop"));
            ("MEMBER".equals(role) ? member : admin).add(o);
        }
        Map<String, Object> reply = r.ok();
        reply.put("adminGroupList", admin);
        reply.put("memberGroupList", member);
        return reply;
    }

    /** operationType 1 pin, 2 unpin, 3 exit (admin or member), 4 delete (the owner). */
    private Object operate(Req r) {
        int userId = r.userId();
        int groupId = r.integer("groupId", 0);
        JsonObject m = membership(groupId, userId);
        if (m == null || num(m, "status") != 1) {
            throw new Req.Fail(-1, "您不在该圈子中");
        }
        String role = m.get("groupRole").getAsString();
        switch (r.integer("operationType", 0)) {
            case 1:
                m.addProperty("alreadyTop", 1);
                m.addProperty("topOrder", Data.nextId("groupMembers", "topOrder"));
                break;
            case 2:
                m.addProperty("alreadyTop", 0);
                break;
            case 3:
                if ("HARMAST".equals(role)) {
                    throw new Req.Fail(-1, "圈主不能退出圈子");
                }
                Data.table("groupMembers").remove(m);
                break;
            case 4:
                if (!"HARMAST".equals(role)) {
                    throw new Req.Fail(-1, "只有圈主可以删除圈子");
                }
                Data.table("groups").removeIf(g -> num(g, "groupId") == groupId);
                Data.table("groupMembers").removeIf(o -> num(o, "groupId") == groupId);
                Data.table("groupTopics").removeIf(o -> num(o, "groupId") == groupId);
                break;
            default:
                throw new Req.Fail(-1, "未知操作");
        }
        return r.ok();
    }

    /** Page `page` of all groups whose name holds `type`, with my role in each ("" when not joined). */
    private Object search(Req r) {
        int userId = r.userId();
        String key = r.str("type") == null ? "" : r.str("type").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Data.table("groups")) {
            if (g.get("title").getAsString().contains(key)) {
                JsonObject m = membership(num(g, "groupId"), userId);
                rows.add(row(g, role(num(g, "groupId"), userId), m == null ? 0 : num(m, "alreadyTop")));
            }
        }
        Map<String, Object> reply = r.ok();
        reply.put("groupList", r.page(rows));
        return reply;
    }

    /** A group as the app's GroupEntity reads it. */
    private static JsonObject entity(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"groupId", "title", "groupDesc", "groupImg", "openingDegree"}) {
            o.add(k, g.get(k));
        }
        return o;
    }

    private Object info(Req r) {
        r.user();
        Map<String, Object> reply = r.ok();
        reply.put("groupEntity", entity(group(r.integer("groupId", 0))));
        return reply;
    }

    /** A topic as the app's TopicListEntity reads it (the detail adds more keys). */
    private static JsonObject topic(JsonObject t, int userId) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"topicId", "topicTitle", "topicContent", "modifiedDate", "topicImgList"}) {
            o.add(k, t.get(k));
        }
        o.add("userEntity", CommentPaths.user(num(t, "userId")));
        o.addProperty("zanTotal", CommentPaths.zanTotal("T", num(t, "topicId")));
        o.addProperty("alreadyZan", CommentPaths.alreadyZan("T", num(t, "topicId"), userId));
        o.addProperty("commentTotal", CommentPaths.roots("T", num(t, "topicId")).size());
        return o;
    }

    /** The notice and page `page` of the topics, newest first. */
    private Object topics(Req r) {
        int userId = r.userId();
        JsonObject g = group(r.integer("groupId", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Data.where("groupTopics", "groupId", num(g, "groupId"))) {
            rows.add(topic(t, userId));
        }
        Collections.reverse(rows);
        Map<String, Object> reply = r.ok();
        reply.put("announceContent", g.get("announceContent"));
        reply.put("announceCreateDate", g.get("announceCreateDate"));
        reply.put("topicList", r.page(rows));
        return reply;
    }

    /** Joins at once a group open to all (openingDegree 1), else waits for approval. */
    private Object join(Req r) {
        int userId = r.userId();
        JsonObject g = group(r.integer("groupId", 0));
        if (membership(num(g, "groupId"), userId) != null) {
            throw new Req.Fail(-1, "您已加入或已申请该圈子");
        }
        boolean open = num(g, "openingDegree") == 1;
        JsonObject m = new JsonObject();
        m.addProperty("memberId", Data.nextId("groupMembers", "memberId"));
        m.addProperty("groupId", num(g, "groupId"));
        m.addProperty("userId", userId);
        m.addProperty("groupRole", "MEMBER");
        m.addProperty("alreadyTop", 0);
        m.addProperty("status", open ? 1 : 0);
        m.addProperty("applicationReason", String.valueOf(r.str("applicationReason")));
        m.addProperty("createDate", CommentPaths.now());
        Data.table("groupMembers").add(m);
        return r.reply(0, open ? "已加入圈子" : "申请已提交，等待审核");
    }

    /**
     * groupId 0 creates a group (the caller owns it; isAutoJoinGroup 1 opens it to all); otherwise an
     * owner or admin changes the given non-empty values. Answers the group as it is now.
     */
    private Object save(Req r) {
        int userId = r.userId();
        int groupId = r.integer("groupId", 0);
        String img = r.files.isEmpty() ? r.str("groupIcon") : r.files.get(0);
        JsonObject g;
        if (groupId == 0) {
            if (isEmpty(r.str("groupName"))) {
                throw new Req.Fail(-1, "圈子名称不能为空");
            }
            g = new JsonObject();
            g.addProperty("groupId", Data.nextId("groups", "groupId"));
            g.addProperty("title", r.str("groupName").trim());
            g.addProperty("groupDesc", isEmpty(r.str("groupDesc")) ? "" : r.str("groupDesc").trim());
            g.addProperty("groupImg", isEmpty(img) ? "" : img);
            g.addProperty("openingDegree", r.integer("isAutoJoinGroup", 0));
            Data.table("groups").add(g);
            JsonObject m = new JsonObject();
            m.addProperty("memberId", Data.nextId("groupMembers", "memberId"));
            m.addProperty("groupId", num(g, "groupId"));
            m.addProperty("userId", userId);
            m.addProperty("groupRole", "HARMAST");
            m.addProperty("alreadyTop", 0);
            m.addProperty("status", 1);
            Data.table("groupMembers").add(m);
        } else {
            g = group(groupId);
            if (!manages(groupId, userId)) {
                throw new Req.Fail(-1, "只有圈主和管理员可以修改圈子");
            }
            if (!isEmpty(r.str("groupName"))) {
                g.addProperty("title", r.str("groupName").trim());
            }
            if (!isEmpty(r.str("groupDesc"))) {
                g.addProperty("groupDesc", r.str("groupDesc").trim());
            }
            if (!isEmpty(img)) {
                g.addProperty("groupImg", img);
            }
        }
        Map<String, Object> reply = r.ok();
        reply.put("groupEntity", entity(g));
        return reply;
    }

    /** The topic (found by topicId; a groupId of 0 is not checked) and page `page` of its comments. */
    private Object topicDetail(Req r) {
        int userId = r.userId();
        JsonObject t = Data.find("groupTopics", "topicId", r.integer("topicId", 0));
        int groupId = r.integer("groupId", 0);
        if (t == null || (groupId != 0 && num(t, "groupId") != groupId)) {
            throw new Req.Fail(-2, "该话题已删除");
        }
        Map<String, Object> reply = r.ok();
        for (Map.Entry<String, JsonElement> e : topic(t, userId).entrySet()) {
            reply.put(e.getKey(), e.getValue());
        }
        reply.put("isAuthor", num(t, "userId") == userId ? 1 : 0);
        reply.put("commentList", CommentPaths.commentPage(r, "T", num(t, "topicId"), userId));
        return reply;
    }

    private Object deleteTopic(Req r) {
        int userId = r.userId();
        JsonObject t = Data.find("groupTopics", "topicId", r.integer("topicId", 0));
        if (t == null) {
            throw new Req.Fail(-2, "该话题已删除");
        }
        if (num(t, "userId") != userId) {
            throw new Req.Fail(-1, "只能删除自己的话题");
        }
        Data.table("groupTopics").remove(t);
        Data.table("comments").removeAll(CommentPaths.all("T", num(t, "topicId")));
        return r.ok();
    }

    /** The requests waiting for approval in the groups I own or administer. */
    private Object pending(Req r) {
        int userId = r.userId();
        JsonArray rows = new JsonArray();
        for (JsonObject m : Data.where("groupMembers", "status", 0)) {
            JsonObject g = Data.find("groups", "groupId", num(m, "groupId"));
            if (g != null && manages(num(g, "groupId"), userId)) {
                JsonObject o = new JsonObject();
                o.add("groupId", g.get("groupId"));
                o.add("memberId", m.get("memberId"));
                o.add("title", g.get("title"));
                o.add("applicationReason", m.get("applicationReason"));
                o.add("createDate", m.get("createDate"));
                o.add("userEntity", CommentPaths.user(num(m, "userId")));
                rows.add(o);
            }
        }
        Map<String, Object> reply = r.ok();
        reply.put("pendingList", rows);
        return reply;
    }

    /** approvalStatus 1 lets the applicant in, any other value refuses the request. */
    private Object approve(Req r) {
        int userId = r.userId();
        int groupId = r.integer("groupId", 0);
        JsonObject m = Data.find("groupMembers", "memberId", r.integer("memberId", 0));
        if (m == null || num(m, "groupId") != groupId || num(m, "status") != 0) {
            throw new Req.Fail(-2, "该申请已处理");
        }
        if (!manages(groupId, userId)) {
            throw new Req.Fail(-1, "只有圈主和管理员可以审批");
        }
        if (r.integer("approvalStatus", 0) == 1) {
            m.addProperty("status", 1);
        } else {
            Data.table("groupMembers").remove(m);
        }
        return r.ok();
    }
}
