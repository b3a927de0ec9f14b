package com.velsatia.zgdj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.velsatia.zgdj.server.Data.num;

/**
 * The stand-in server's schoolmate paths (shareintmgt/share!..., seed/schoolmate.json: table
 * `shares`): the feed, one person's dynamics, a dynamic's detail, posting a dynamic (with its
 * pictures) and deleting one's own, and the feed's background picture (user!updateBackgroundImg).
 * A dynamic's replies are its comments of target type D (CommentPaths), shown flat.
 */
public class SchoolmatePaths implements Server.Area {

    private static final String P = "interfaceapi/shareintmgt/share!";

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put(P + "getDynamicList.action", this::feed);
        paths.put(P + "getShareList.action", this::personal);
        paths.put(P + "getDynamicDetail.action", this::detail);
        paths.put(P + "saveShare.action", this::save);
        paths.put(P + "cancelShare.action", this::cancel);
        paths.put("interfaceapi/userintmgt/user!updateBackgroundImg.action", this::background);
    }

    /** A dynamic as the app's SchoolmateDynamicEntity reads it. */
    private static JsonObject dynamic(JsonObject s, int userId) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"shareId", "content", "createDate", "imgList"}) {
            o.add(k, s.get(k));
        }
        o.add("userEntity", CommentPaths.user(num(s, "userId")));
        o.addProperty("zanTotal", CommentPaths.zanTotal("D", num(s, "shareId")));
        o.addProperty("alreadyZan", CommentPaths.alreadyZan("D", num(s, "shareId"), userId));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject c : CommentPaths.all("D", num(s, "shareId"))) {
            replies.add(CommentPaths.reply(c, userId));
        }
        o.addProperty("commentTotal", replies.size());
        o.add("replyList", Server.GSON.toJsonTree(replies));
        return o;
    }

    /** Page `page` of the dynamics (all, or one user's), newest first. */
    private static List<JsonObject> page(Req r, int ofUser, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : Data.table("shares")) {
            if (ofUser == 0 || num(s, "userId") == ofUser) {
                rows.add(dynamic(s, userId));
            }
        }
        Collections.reverse(rows);
        return r.page(rows);
    }

    /** The feed and the caller (whose avatar and background head it). */
    private Object feed(Req r) {
        JsonObject user = r.user();
        Map<String, Object> m = r.ok();
        m.put("userEntity", StartPaths.userEntity(user));
        m.put("dynamicList", page(r, 0, num(user, "userId")));
        return m;
    }

    private Object personal(Req r) {
        int userId = r.userId();
        Map<String, Object> m = r.ok();
        m.put("shareList", page(r, r.integer("friendId", 0), userId));
        return m;
    }

    private Object detail(Req r) {
        int userId = r.userId();
        JsonObject s = Data.find("shares", "shareId", r.integer("shareId", 0));
        if (s == null) {
            throw new Req.Fail(-2, "该动态已删除");
        }
        Map<String, Object> m = r.ok();
        m.put("shareEntity", dynamic(s, userId));
        return m;
    }

    /** A new dynamic: its text (may be left out) and its uploaded pictures, not both empty. */
    private Object save(Req r) {
        int userId = r.userId();
        String content = r.str("content") == null ? "" : r.str("content").trim();
        if (content.isEmpty() && r.files.isEmpty()) {
            throw new Req.Fail(-1, "内容不能为空");
        }
        JsonObject s = new JsonObject();
        s.addProperty("shareId", Data.nextId("shares", "shareId"));
        s.addProperty("userId", userId);
        s.addProperty("content", content);
        s.addProperty("createDate", CommentPaths.now());
        s.addProperty("targetType", String.valueOf(r.str("targetType")));
        s.addProperty("targetId", r.integer("targetId", 0));
        JsonArray images = new JsonArray();
        for (String url : r.files) {
            images.add(url);
        }
        s.add("imgList", images);
        Data.table("shares").add(s);
        Map<String, Object> m = r.ok();
        m.put("shareId", num(s, "shareId"));
        return m;
    }

    private Object cancel(Req r) {
        int userId = r.userId();
        JsonObject s = Data.find("shares", "shareId", r.integer("shareId", 0));
        if (s == null) {
            throw new Req.Fail(-2, "该动态已删除");
        }
        if (num(s, "userId") != userId) {
            throw new Req.Fail(-1, "只能删除自己的动态");
        }
        Data.table("shares").remove(s);
        Data.table("comments").removeAll(CommentPaths.all("D", num(s, "shareId")));
        Map<String, Object> m = r.ok();
        m.put("shareId", num(s, "shareId"));
        return m;
    }

    /** The first uploaded picture becomes the caller's background. */
    private Object background(Req r) {
        JsonObject user = r.user();
        if (r.files.isEmpty()) {
            throw new Req.Fail(-1, "请选择图片");
        }
        user.addProperty("bgImg", r.files.get(0));
        return r.ok();
    }
}
