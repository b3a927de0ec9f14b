package com.velsatia.zgdj.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velsatia.zgdj.server.Data.num;

/**
 * The stand-in server's paths of the secretary hotline (dtmgt/secretary!..., dtmgt/reply!...),
 * organisation life (orgamgt/orgactivity!..., its isAllowPermissions is StartPaths') and the
 * message centre (messageintmgt/message!...), over the tables of seed/org.json: `secretaries`,
 * `secretaryReplies`, `orgActivityTypes`, `orgActivities` and `messages` (one row per message
 * and receiver; a run or test adds a message by adding a row).
 */
public class OrgPaths implements Server.Area {

    private static final String ORG = "interfaceapi/orgamgt/orgactivity!";
    private static final String MSG = "interfaceapi/messageintmgt/message!";
    /** Where a message type points: the table and key of its target (its messageId, or moduleId). */
    private static final Map<String, String[]> TARGETS = new LinkedHashMap<>();

    static {
        TARGETS.put("I", new String[]{"announces", "announceId"});
        TARGETS.put("D", new String[]{"shares", "shareId"});
        TARGETS.put("GT", new String[]{"groupTopics", "topicId"});
        TARGETS.put("QA", new String[]{"knowQuestions", "knowQuestionId"});
        TARGETS.put("QTU", new String[]{"knowQuestions", "knowQuestionId"});
        TARGETS.put("RQ", new String[]{"courses", "courseId"});
        TARGETS.put("RC", new String[]{"courses", "courseId"});
        TARGETS.put("QN", new String[]{"examModules", "moduleId"});
        TARGETS.put("EPASS", new String[]{"examModules", "moduleId"});
    }

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put("interfaceapi/dtmgt/secretary!getSecretaryList.action", this::secretaries);
        paths.put("interfaceapi/dtmgt/reply!list.action", this::replies);
        paths.put("interfaceapi/dtmgt/reply!saveCommentContent.action", this::saveReply);
        paths.put(ORG + "list.action", this::activities);
        paths.put(ORG + "getTypeList.action", this::types);
        paths.put(ORG + "uploadImage.action", this::upload);
        paths.put(ORG + "save.action", r -> saveActivity(r, null));
        paths.put(ORG + "update.action", r -> saveActivity(r, r.str("id")));
        paths.put(ORG + "delete.action", this::deleteActivity);
        paths.put(ORG + "approve.action", this::approve);
        paths.put(MSG + "getMessageList.action", this::messageGroups);
        paths.put(MSG + "getMessageListByGroup.action", this::messagesOfGroup);
        paths.put(MSG + "readMessage.action", this::readMessage);
    }

    // ==================== 书记直通车 ====================

    private Object secretaries(Req r) {
        r.user();
        Map<String, Object> m = r.ok();
        m.put("secretaryListEntity", r.page(Data.table("secretaries")));
        return m;
    }

    /** A secretary's board, oldest first, each message with its writer's name and avatar. */
    private Object replies(Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reply : Data.where("secretaryReplies", "secretaryId", r.integer("id", 0))) {
            JsonObject row = reply.deepCopy();
            JsonObject user = Data.find("users", "userId", reply.get("userId"));
            row.add("username", user.get("userName"));
            row.add("IMG", user.get("userImg"));
            rows.add(row);
        }
        Map<String, Object> m = r.ok();
        m.put("replyListEntity", r.page(rows));
        return m;
    }

    private Object saveReply(Req r) {
        int userId = r.userId();
        if (Data.find("secretaries", "id", r.integer("id", 0)) == null) {
            throw new Req.Fail(-1, "该书记不存在");
        }
        if (r.str("content") == null || r.str("content").trim().isEmpty()) {
            throw new Req.Fail(-1, "留言内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", Data.nextId("secretaryReplies", "replyId"));
        reply.addProperty("secretaryId", r.integer("id", 0));
        reply.addProperty("userId", userId);
        reply.addProperty("commentcontent", r.str("content"));
        reply.addProperty("creattime", CommentPaths.now());
        reply.addProperty("state", 0);
        Data.table("secretaryReplies").add(reply);
        return r.ok();
    }

    // ==================== 组织生活 ====================

    private static Set<String> departs(JsonObject user) {
        Set<String> set = new HashSet<>();
        for (JsonElement d : user.getAsJsonArray("userDepartList")) {
            set.add(d.getAsJsonObject().get("departId").getAsString());
        }
        return set;
    }

    /**
     * showType 1: the approved activities; 2: the caller's own, whatever their status; 3: those
     * waiting for approval from others of the caller's branches. Newest first, paged as orgaList.
     */
    private Object activities(Req r) {
        JsonObject user = r.user();
        int userId = num(user, "userId");
        int showType = r.integer("showType", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Data.table("orgActivities")) {
            int status = num(a, "actstatus");
            boolean mine = num(a, "issuserid") == userId;
            JsonObject issuer = Data.find("users", "userId", a.get("issuserid"));
            boolean sameBranch = issuer != null && !Collections.disjoint(departs(issuer), departs(user));
            if (showType == 1 && status == 1 || showType == 2 && mine || showType == 3 && status == 0 && !mine && sameBranch) {
                rows.add(a);
            }
        }
        rows.sort(Comparator.comparing((JsonObject a) -> a.get("pubtime").getAsString()).reversed());
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("page", r.integer("page", 1));
        list.put("total", rows.size());
        list.put("rows", r.page(rows));
        Map<String, Object> m = r.ok();
        m.put("orgaList", list);
        return m;
    }

    private Object types(Req r) {
        r.user();
        Map<String, Object> m = r.ok();
        m.put("typelist", Data.table("orgActivityTypes"));
        return m;
    }

    /** The `fileImg` parts, stored and given back as the paths the app saves with the activity. */
    private Object upload(Req r) {
        r.user();
        if (r.files.isEmpty()) {
            throw new Req.Fail(-1, "请选择图片");
        }
        Map<String, Object> m = r.ok();
        m.put("urls", r.files);
        return m;
    }

    /** A new activity (id null) waits for approval; an update is the publisher's, of a refused one. */
    private Object saveActivity(Req r, String id) {
        JsonObject user = r.user();
        if (Data.where("permissions", "userId", num(user, "userId")).stream()
                .noneMatch(p -> p.get("permission").getAsString().equals("orgActivity1"))) {
            throw new Req.Fail(-1, "你没有发布权限");
        }
        String[] keys = {"orgatheme", "orgactivitytypeid", "orgactivitytypename", "pubtime", "orgaddress", "remarks",
                "singinform", "meetingnote", "meetingpic"};
        for (String k : keys) {
            if (r.str(k) == null || r.str(k).trim().isEmpty()) {
                throw new Req.Fail(-1, "请完整填写活动信息");
            }
        }
        JsonObject a;
        if (id == null) {
            a = new JsonObject();
            a.addProperty("id", Data.nextId("orgActivities", "id"));
            a.addProperty("issuserid", num(user, "userId"));
            a.add("issuername", user.get("userName"));
            Data.table("orgActivities").add(a);
        } else {
            a = Data.find("orgActivities", "id", id);
            if (a == null || num(a, "issuserid") != num(user, "userId")) {
                throw new Req.Fail(-1, "只能修改自己发布的活动");
            }
            if (num(a, "actstatus") != 2) {
                throw new Req.Fail(-1, "只能修改被驳回的活动");
            }
        }
        for (String k : keys) {
            a.addProperty(k, r.str(k));
        }
        a.addProperty("orgactivitytypeid", r.integer("orgactivitytypeid", 0));
        a.addProperty("actstatus", 0);
        return r.reply(0, id == null ? "发布成功，等待审核" : "修改成功，等待审核");
    }

    private Object deleteActivity(Req r) {
        int userId = r.userId();
        JsonObject a = Data.find("orgActivities", "id", r.str("id"));
        if (a == null) {
            throw new Req.Fail(-1, "该活动已删除");
        }
        if (num(a, "issuserid") != userId) {
            throw new Req.Fail(-1, "只能删除自己发布的活动");
        }
        Data.table("orgActivities").remove(a);
        return r.ok();
    }

    /** allow true passes (status 1), false refuses (status 2) an activity waiting for approval. */
    private Object approve(Req r) {
        int userId = r.userId();
        if (Data.where("permissions", "userId", userId).stream()
                .noneMatch(p -> p.get("permission").getAsString().equals("orgActivity2"))) {
            throw new Req.Fail(-1, "你没有审批权限");
        }
        JsonObject a = Data.find("orgActivities", "id", r.integer("id", 0));
        if (a == null || num(a, "actstatus") != 0) {
            throw new Req.Fail(-1, "该活动不在待审核状态");
        }
        a.addProperty("actstatus", "true".equals(r.str("allow")) ? 1 : 2);
        return r.ok();
    }

    // ==================== 消息中心 ====================

    /** The caller's messages, newest first. */
    private static List<JsonObject> messages(int userId) {
        List<JsonObject> rows = Data.where("messages", "userId", userId);
        rows.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
        return rows;
    }

    /** One row per group: its latest message's title and time, and the unread count. */
    private Object messageGroups(Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject msg : messages(r.userId())) {
            JsonObject g = groups.get(msg.get("messageGroup").getAsString());
            if (g == null) {
                g = new JsonObject();
                for (String k : new String[]{"messageGroup", "messageId", "messageType", "title", "createTime"}) {
                    g.add(k, msg.get(k));
                }
                g.addProperty("messageTotal", 0);
                groups.put(msg.get("messageGroup").getAsString(), g);
            }
            if (num(msg, "read") == 0) {
                g.addProperty("messageTotal", num(g, "messageTotal") + 1);
            }
        }
        Map<String, Object> m = r.ok();
        m.put("messageList", new ArrayList<>(groups.values()));
        return m;
    }

    /** A group's messages by day, newest day first. */
    private Object messagesOfGroup(Req r) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject msg : messages(r.userId())) {
            if (msg.get("messageGroup").getAsString().equals(r.str("messageGroup"))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"messageId", "messageType", "title", "messageContent", "createTime"}) {
                    row.add(k, msg.get(k));
                }
                days.computeIfAbsent(msg.get("createTime").getAsString().substring(0, 10), d -> new ArrayList<>()).add(row);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("createDate", day.getKey());
            g.put("messageList", day.getValue());
            list.add(g);
        }
        Map<String, Object> m = r.ok();
        m.put("messageGroupList", list);
        return m;
    }

    /**
     * Marks the caller's message read; `read` says whether its target still exists, `moduleId` is
     * the exam of an EPASS message.
     */
    private Object readMessage(Req r) {
        int userId = r.userId();
        JsonObject msg = null;
        for (JsonObject row : Data.where("messages", "userId", userId)) {
            if (row.get("messageId").getAsString().equals(r.str("messageId"))
                    && row.get("messageType").getAsString().equals(r.str("messageType"))) {
                msg = row;
            }
        }
        if (msg == null) {
            throw new Req.Fail(-1, "消息不存在");
        }
        msg.addProperty("read", 1);
        int moduleId = msg.has("moduleId") ? num(msg, "moduleId") : 0;
        String type = msg.get("messageType").getAsString();
        String[] target = TARGETS.get(type);
        boolean exists = target == null
                || Data.find(target[0], target[1], "EPASS".equals(type) ? moduleId : num(msg, "messageId")) != null;
        Map<String, Object> m = r.ok();
        m.put("read", exists);
        m.put("moduleId", moduleId);
        return m;
    }
}
