package com.velsatia.zgdj.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.velsatia.zgdj.server.Data.num;

/**
 * The stand-in server's comments and praise, for every target type (T topic, D dynamic, C course,
 * I announcement, ...; seed rows in tables `comments` and `zans`): saving a comment or a reply,
 * a target's comments page by page with their replies, a comment's other replies, deleting one's
 * own, and praising or taking it back. A comment has rootId 0; a reply names its comment as rootId
 * (a dynamic's replies are flat: rootId 0, parentId the comment answered).
 */
public class CommentPaths implements Server.Area {

    private static final String P = "interfaceapi/commentintmgt/comment!";

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put(P + "saveCommentOrReply.action", this::save);
        paths.put(P + "getCommentList.action", this::list);
        paths.put(P + "getRestReplyList.action", this::restReplies);
        paths.put(P + "deleteCommentOrReply.action", this::delete);
        paths.put("interfaceapi/zanintmgt/zan!saveOrUpdateZan.action", this::zan);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A user as the app's UserEntity reads it in lists: id, name and avatar. */
    static JsonObject user(int userId) {
        JsonObject u = Data.find("users", "userId", userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        if (u != null) {
            o.add("userName", u.get("userName"));
            o.add("userImg", u.get("userImg"));
        }
        return o;
    }

    /** Every comment and reply on the target, oldest first. */
    static List<JsonObject> all(String targetType, int targetId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Data.where("comments", "targetType", targetType)) {
            if (num(c, "targetId") == targetId) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** The target's comments (rootId 0). */
    static List<JsonObject> roots(String targetType, int targetId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : all(targetType, targetId)) {
            if (num(c, "rootId") == 0) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** A comment or reply as the app's CommentReplyEntity reads it. */
    static JsonObject reply(JsonObject c, int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("replyId", num(c, "commentId"));
        o.addProperty("replyUserId", num(c, "userId"));
        o.add("replyUserName", user(num(c, "userId")).get("userName"));
        o.add("replyContent", c.get("content"));
        o.addProperty("isAuthor", num(c, "userId") == userId ? 1 : 0);
        o.add("createDate", c.get("createDate"));
        o.addProperty("beReplyUserId", num(c, "parentUserId"));
        if (num(c, "parentUserId") > 0) {
            o.add("beReplyUserName", user(num(c, "parentUserId")).get("userName"));
        }
        return o;
    }

    /** The replies under a comment. */
    static List<JsonObject> replies(JsonObject root, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : all(root.get("targetType").getAsString(), num(root, "targetId"))) {
            if (num(c, "rootId") == num(root, "commentId")) {
                rows.add(reply(c, userId));
            }
        }
        return rows;
    }

    /** How many of a comment's replies come with it in a list; the app asks for the rest. */
    static final int FIRST_REPLIES = 2;

    /** A comment as the app's CommentEntity reads it, with its first replies; praise type is X_M. */
    static JsonObject comment(JsonObject c, int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", num(c, "commentId"));
        o.add("userEntity", user(num(c, "userId")));
        o.add("content", c.get("content"));
        o.add("createDate", c.get("createDate"));
        String zanType = c.get("targetType").getAsString() + "_M";
        o.addProperty("zanTotal", zanTotal(zanType, num(c, "commentId")));
        o.addProperty("alreadyZan", alreadyZan(zanType, num(c, "commentId"), userId));
        List<JsonObject> replies = replies(c, userId);
        o.addProperty("replyTotal", replies.size());
        o.add("replyList", Server.GSON.toJsonTree(replies.subList(0, Math.min(FIRST_REPLIES, replies.size()))));
        return o;
    }

    /** Page `page` of the target's comments, each with its replies. */
    static List<JsonObject> commentPage(Req r, String targetType, int targetId, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : roots(targetType, targetId)) {
            rows.add(comment(c, userId));
        }
        return r.page(rows);
    }

    static int zanTotal(String targetType, int targetId) {
        int n = 0;
        for (JsonObject z : Data.where("zans", "targetType", targetType)) {
            n += num(z, "targetId") == targetId ? 1 : 0;
        }
        return n;
    }

    static int alreadyZan(String targetType, int targetId, int userId) {
        return zanOf(targetType, targetId, userId) == null ? 0 : 1;
    }

    private static JsonObject zanOf(String targetType, int targetId, int userId) {
        for (JsonObject z : Data.where("zans", "targetType", targetType)) {
            if (num(z, "targetId") == targetId && num(z, "userId") == userId) {
                return z;
            }
        }
        return null;
    }

    private Object save(Req r) {
        int userId = r.userId();
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Req.Fail(-1, "评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", Data.nextId("comments", "commentId"));
        c.addProperty("targetType", String.valueOf(r.str("targetType")));
        c.addProperty("targetId", r.integer("targetId", 0));
        c.addProperty("rootId", r.integer("rootId", 0));
        c.addProperty("parentId", r.integer("parentId", 0));
        c.addProperty("parentUserId", Math.max(0, r.integer("parentUserId", 0)));
        c.addProperty("userId", userId);
        c.addProperty("content", content.trim());
        c.addProperty("createDate", now());
        Data.table("comments").add(c);
        Map<String, Object> m = r.ok();
        m.put("commentId", num(c, "commentId"));
        m.put("commentTime", c.get("createDate").getAsString());
        return m;
    }

    private Object list(Req r) {
        int userId = r.userId();
        Map<String, Object> m = r.ok();
        m.put("commentList", commentPage(r, String.valueOf(r.str("targetType")), r.integer("targetId", 0), userId));
        return m;
    }

    /** The replies of comment `commentId` from `firsetResult` (sic), at most `maxResult`. */
    private Object restReplies(Req r) {
        int userId = r.userId();
        JsonObject root = Data.find("comments", "commentId", r.integer("commentId", 0));
        List<JsonObject> rows = root == null ? new ArrayList<>() : replies(root, userId);
        int from = Math.min(Math.max(0, r.integer("firsetResult", 0)), rows.size());
        int to = Math.min(rows.size(), from + Math.max(0, r.integer("maxResult", rows.size())));
        Map<String, Object> m = r.ok();
        m.put("replyList", rows.subList(from, to));
        return m;
    }

    /** Deletes one's own comment (with its replies) or reply. */
    private Object delete(Req r) {
        int userId = r.userId();
        JsonObject c = Data.find("comments", "commentId", r.integer("deleteId", 0));
        if (c == null) {
            throw new Req.Fail(-2, "评论已删除");
        }
        if (num(c, "userId") != userId) {
            throw new Req.Fail(-1, "只能删除自己的评论");
        }
        List<JsonObject> gone = new ArrayList<>();
        gone.add(c);
        for (JsonObject o : all(c.get("targetType").getAsString(), num(c, "targetId"))) {
            if (num(c, "rootId") == 0 && num(o, "rootId") == num(c, "commentId")) {
                gone.add(o);
            }
        }
        Data.table("comments").removeAll(gone);
        return r.ok();
    }

    /** Praises the target, or takes the praise back (zanId 0). */
    private Object zan(Req r) {
        int userId = r.userId();
        String type = String.valueOf(r.str("targetType"));
        int targetId = r.integer("targetId", 0);
        JsonObject z = zanOf(type, targetId, userId);
        Map<String, Object> m = r.ok();
        if (z != null) {
            Data.table("zans").remove(z);
            m.put("zanId", 0);
        } else {
            z = new JsonObject();
            z.addProperty("zanId", Data.nextId("zans", "zanId"));
            z.addProperty("targetType", type);
            z.addProperty("targetId", targetId);
            z.addProperty("userId", userId);
            Data.table("zans").add(z);
            m.put("zanId", num(z, "zanId"));
        }
        return m;
    }
}
