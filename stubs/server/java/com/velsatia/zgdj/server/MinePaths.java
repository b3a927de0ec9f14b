package com.velsatia.zgdj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.velsatia.zgdj.server.Data.num;
import static com.velsatia.zgdj.server.Data.str;

/**
 * The stand-in server's paths of the dashboard and the mine tab (seed/mine.json): the organisation
 * and personal score rankings, the decision-analysis page, people (branch, same post, talent and
 * expert tags, search, follows, who liked me), profiles (detail, avatar, nickname, signature),
 * notes and feedback. Tables: orgUnits (tree by parentId, level 3 = a department of app.json),
 * attentions {userId, targetUserId}, userZans {userId, fromUserId}, searchTypes {searchType,
 * typeId, typeName}, userTypes {userId, typeId}, notes, feedbacks.
 */
public class MinePaths implements Server.Area {

    private static final String ATT = "interfaceapi/attention/attention!";
    private static final String USER = "interfaceapi/userintmgt/user!";

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put("interfaceapi/integraldetails/integral!list.action", this::orgRanking);
        paths.put("interfaceapi/integral/integral!getMyIntegral.action", this::userRanking);
        paths.put("analyze/analyze!redirctMobilePage.action", this::analyzePage);
        paths.put(ATT + "searchUserListByType.action", this::searchByType);
        paths.put(ATT + "getSearchTypeList.action", this::searchTypes);
        paths.put(ATT + "getRelationList.action", this::relations);
        paths.put(ATT + "attentionOrCancelUser.action", this::follow);
        paths.put(USER + "getUserDetail.action", this::detail);
        paths.put(USER + "updateHeadImg.action", this::headImg);
        paths.put(USER + "updateNickName.action", r -> updateText(r, "nickName", "昵称不能为空"));
        paths.put(USER + "updateSign.action", r -> updateText(r, "sign", "签名不能为空"));
        paths.put(USER + "getZanUserList.action", this::zanUsers);
        paths.put("interfaceapi/noteintmgt/note!getNoteList.action", this::notes);
        paths.put("interfaceapi/feedbackintmgt/feedback!save.action", this::feedback);
    }

    /** The first entry's key of the user's list (userDepartList / userPostList), or null. */
    private static JsonElement first(JsonObject user, String list, String key) {
        JsonArray a = user.has(list) ? user.getAsJsonArray(list) : new JsonArray();
        return a.size() == 0 ? null : a.get(0).getAsJsonObject().get(key);
    }

    private static double score(JsonObject user) {
        return user.has("score") ? user.get("score").getAsDouble() : 0;
    }

    // ---- organisation ranking -------------------------------------------------------------

    /** A unit's score: its own, its department's members' (level 3) and its sub-units'. */
    private static double unitScore(JsonObject unit) {
        double sum = unit.has("score") ? unit.get("score").getAsDouble() : 0;
        if (unit.has("departId")) {
            for (JsonObject u : Data.table("users")) {
                if (unit.get("departId").equals(first(u, "userDepartList", "departId"))) {
                    sum += score(u);
                }
            }
        }
        for (JsonObject child : Data.where("orgUnits", "parentId", num(unit, "orgunitid"))) {
            sum += unitScore(child);
        }
        return sum;
    }

    /** The user's unit at the level: the department's unit, then up the tree. */
    private static JsonObject unitOf(JsonObject user, int level) {
        JsonElement departId = first(user, "userDepartList", "departId");
        JsonObject unit = departId == null ? null : Data.find("orgUnits", "departId", departId);
        while (unit != null && num(unit, "orgLevel") > level) {
            unit = Data.find("orgUnits", "orgunitid", num(unit, "parentId"));
        }
        return unit;
    }

    private static String text(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /** The units of orgLevel by score (best first), and the caller's unit among them. */
    private Object orgRanking(Req r) {
        JsonObject user = r.user();
        int level = r.integer("orgLevel", 3);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject unit : Data.where("orgUnits", "orgLevel", level)) {
            JsonObject o = new JsonObject();
            o.addProperty("orgunitid", num(unit, "orgunitid"));
            o.addProperty("name", str(unit, "name"));
            o.addProperty("score", unitScore(unit));
            rows.add(o);
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> o.get("score").getAsDouble()).reversed());
        JsonObject mine = unitOf(user, level);
        Map<String, Object> m = r.ok();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i);
            o.addProperty("order", i + 1);
            o.addProperty("integralValue", text(o.remove("score").getAsDouble()));
            if (mine != null && num(o, "orgunitid") == num(mine, "orgunitid")) {
                m.put("orgOrder", i + 1);
                m.put("orgName", str(o, "name"));
                m.put("orgIntegral", o.get("integralValue").getAsString());
            }
        }
        m.put("total", rows.size());
        m.put("totalOrgNum", rows.size());
        m.put("page", r.integer("page", 1));
        m.put("listData", r.page(rows));
        return m;
    }

    /** People by score (best first): orgLevel 2 = the caller's department, 1 = everyone. */
    private Object userRanking(Req r) {
        JsonObject user = r.user();
        JsonElement departId = first(user, "userDepartList", "departId");
        boolean department = r.integer("orgLevel", 1) == 2;
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : Data.table("users")) {
            if (!department || (departId != null && departId.equals(first(u, "userDepartList", "departId")))) {
                users.add(u);
            }
        }
        users.sort(Comparator.comparingDouble(MinePaths::score).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("ranking", i + 1);
            o.addProperty("img", str(users.get(i), "userImg"));
            o.addProperty("name", str(users.get(i), "userName"));
            o.addProperty("totalIntegral", (int) score(users.get(i)));
            rows.add(o);
        }
        Map<String, Object> m = r.ok();
        m.put("rankingList", r.page(rows));
        return m;
    }

    /** The decision-analysis page: each level-3 unit's members and score, from the data. */
    private Object analyzePage(Req r) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>决策分析</title></head><body>"
                + "<h3>支部积分</h3><table border=\"1\"><tr><th>组织</th><th>党员数</th><th>积分</th></tr>");
        for (JsonObject unit : Data.where("orgUnits", "orgLevel", 3)) {
            int members = 0;
            for (JsonObject u : Data.table("users")) {
                if (unit.has("departId") && unit.get("departId").equals(first(u, "userDepartList", "departId"))) {
                    members++;
                }
            }
            html.append("<tr><td>").append(str(unit, "name")).append("</td><td>").append(members)
                    .append("</td><td>").append(text(unitScore(unit))).append("</td></tr>");
        }
        return new Server.Html(html.append("</table></body></html>").toString());
    }

    // ---- people ---------------------------------------------------------------------------

    private static boolean follows(int userId, int targetUserId) {
        for (JsonObject a : Data.where("attentions", "userId", userId)) {
            if (num(a, "targetUserId") == targetUserId) {
                return true;
            }
        }
        return false;
    }

    /** A user as the app's MineRelationEntity reads it. */
    private static JsonObject relation(JsonObject u, int callerId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", num(u, "userId"));
        o.addProperty("userImg", str(u, "userImg"));
        o.addProperty("userName", str(u, "userName"));
        JsonArray departs = u.has("userDepartList") ? u.getAsJsonArray("userDepartList") : new JsonArray();
        JsonArray posts = u.has("userPostList") ? u.getAsJsonArray("userPostList") : new JsonArray();
        o.addProperty("departPosition", ((departs.size() == 0 ? "" : str(departs.get(0).getAsJsonObject(), "departName"))
                + " " + (posts.size() == 0 ? "" : str(posts.get(0).getAsJsonObject(), "positionName"))).trim());
        o.addProperty("attentionStatus", follows(callerId, num(u, "userId")) ? 1 : 0);
        return o;
    }

    private static Map<String, Object> relationPage(Req r, List<JsonObject> users, int callerId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users) {
            rows.add(relation(u, callerId));
        }
        Map<String, Object> m = r.ok();
        m.put("peopletotal", rows.size());
        m.put("relationList", r.page(rows));
        return m;
    }

    private static boolean hasType(JsonObject u, String searchType, String searchId) {
        for (JsonObject t : Data.where("userTypes", "userId", num(u, "userId"))) {
            JsonObject type = Data.find("searchTypes", "typeId", num(t, "typeId"));
            if (type != null && str(type, "searchType").equals(searchType)
                    && (searchId == null || searchId.isEmpty() || searchId.equals(str(type, "typeId")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Others of the caller's department (DEPART) or post (POSIT), or with a tag of the type
     * (TALENT, EXPERT; searchId = the tag, empty = any).
     */
    private Object searchByType(Req r) {
        JsonObject user = r.user();
        int userId = num(user, "userId");
        String type = String.valueOf(r.str("searchType"));
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : Data.table("users")) {
            if (num(u, "userId") == userId) {
                continue;
            }
            boolean match;
            if ("DEPART".equals(type)) {
                match = first(user, "userDepartList", "departId") != null
                        && first(user, "userDepartList", "departId").equals(first(u, "userDepartList", "departId"));
            } else if ("POSIT".equals(type)) {
                match = first(user, "userPostList", "positionId") != null
                        && first(user, "userPostList", "positionId").equals(first(u, "userPostList", "positionId"));
            } else {
                match = hasType(u, type, r.str("searchId"));
            }
            if (match) {
                users.add(u);
            }
        }
        return relationPage(r, users, userId);
    }

    private Object searchTypes(Req r) {
        r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Data.where("searchTypes", "searchType", String.valueOf(r.str("searchType")))) {
            rows.add(Data.without(t, "searchType"));
        }
        Map<String, Object> m = r.ok();
        m.put("typeList", rows);
        return m;
    }

    /**
     * Others whose name holds searchContent: everyone (ALL), those the caller doesn't follow
     * (STRANGE), or else those the caller follows.
     */
    private Object relations(Req r) {
        int userId = r.userId();
        String type = String.valueOf(r.str("searchType"));
        String search = r.str("searchContent") == null ? "" : r.str("searchContent");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : Data.table("users")) {
            int id = num(u, "userId");
            boolean followed = follows(userId, id);
            boolean match = "ALL".equals(type) || ("STRANGE".equals(type) ? !followed : followed);
            if (id != userId && match && str(u, "userName").contains(search)) {
                users.add(u);
            }
        }
        return relationPage(r, users, userId);
    }

    /** Follows the target, or unfollows it when already followed; answers the new state. */
    private Object follow(Req r) {
        int userId = r.userId();
        int target = r.integer("targetUserId", 0);
        if (Data.find("users", "userId", target) == null || target == userId) {
            throw new Req.Fail(-1, "不能关注该用户");
        }
        boolean followed = follows(userId, target);
        if (followed) {
            Data.table("attentions").removeIf(a -> num(a, "userId") == userId && num(a, "targetUserId") == target);
        } else {
            JsonObject a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("targetUserId", target);
            Data.table("attentions").add(a);
        }
        Map<String, Object> m = r.ok();
        m.put("attentionStatus", followed ? 0 : 1);
        return m;
    }

    /** Those who liked the caller. */
    private Object zanUsers(Req r) {
        int userId = r.userId();
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject z : Data.where("userZans", "userId", userId)) {
            JsonObject u = Data.find("users", "userId", num(z, "fromUserId"));
            if (u != null) {
                users.add(u);
            }
        }
        return relationPage(r, users, userId);
    }

    // ---- profile --------------------------------------------------------------------------

    /** The user friendId (0 = the caller) and whether the caller follows them. */
    private Object detail(Req r) {
        int userId = r.userId();
        int friendId = r.integer("friendId", 0);
        JsonObject u = Data.find("users", "userId", friendId == 0 ? userId : friendId);
        if (u == null) {
            throw new Req.Fail(-1, "用户不存在");
        }
        Map<String, Object> m = r.ok();
        m.put("userEntity", StartPaths.userEntity(u));
        m.put("attentionStatus", follows(userId, num(u, "userId")) ? 1 : 0);
        return m;
    }

    private Object headImg(Req r) {
        JsonObject user = r.user();
        if (r.files.isEmpty()) {
            throw new Req.Fail(-1, "请选择图片");
        }
        user.addProperty("userImg", r.files.get(0));
        return r.ok();
    }

    private Object updateText(Req r, String key, String empty) {
        JsonObject user = r.user();
        String value = r.str(key) == null ? "" : r.str(key).trim();
        if (value.isEmpty()) {
            throw new Req.Fail(-1, empty);
        }
        user.addProperty(key, value);
        return r.ok();
    }

    // ---- notes, feedback ------------------------------------------------------------------

    /** The caller's notes whose title or content holds searchContent, newest first. */
    private Object notes(Req r) {
        int userId = r.userId();
        String search = r.str("searchContent") == null ? "" : r.str("searchContent");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : Data.where("notes", "userId", userId)) {
            if (str(n, "title").contains(search) || str(n, "content").contains(search)) {
                rows.add(Data.without(n, "userId"));
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "createDate")).reversed());
        Map<String, Object> m = r.ok();
        m.put("noteList", r.page(rows));
        return m;
    }

    private Object feedback(Req r) {
        int userId = r.userId();
        String content = r.str("content") == null ? "" : r.str("content").trim();
        if (content.isEmpty()) {
            throw new Req.Fail(-1, "请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("feedbackId", Data.nextId("feedbacks", "feedbackId"));
        f.addProperty("userId", userId);
        f.addProperty("content", content);
        for (String k : new String[]{"system", "models", "version", "brand"}) {
            f.addProperty(k, r.str(k));
        }
        f.addProperty("createDate", CommentPaths.now());
        Data.table("feedbacks").add(f);
        return r.reply(0, "感谢您的反馈");
    }
}
