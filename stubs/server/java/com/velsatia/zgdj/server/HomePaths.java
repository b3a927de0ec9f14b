package com.velsatia.zgdj.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths of the home tab and the background jobs (seed/home.json): an
 * announcement's detail (marking it read; its likes, comments and favourite come from the tables
 * `zans`, `comments` and `collects` of CommentPaths and StudyPaths, targetType I), the
 * announcements one liked or commented on, the project list (in each user's saved order) and the
 * usage time. Each start also makes the newest APK's download file (resources/upload/zgdj-1.8.0.apk,
 * APK_SIZE bytes, sparse).
 */
public class HomePaths implements Server.Area {

    static final String APK_NAME = "zgdj-1.8.0.apk";
    static final long APK_SIZE = 4L * 1024 * 1024;

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put("interfaceapi/announintmgt/announce!getAnnounceDetailById.action", this::detail);
        paths.put("interfaceapi/announintmgt/announce!getMyAnnounceList.action", this::myAnnounces);
        paths.put("interfaceapi/projectintmgt/project!getProjectList.action", this::projects);
        paths.put("interfaceapi/projectintmgt/project!updateProjectLisOrder.action", this::projectOrder);
        paths.put("interfaceapi/userintmgt/user!monitoringTime.action", this::monitoringTime);
        // The seed's totals count more likes and comments than the tables hold: keep the rest.
        for (JsonObject a : Data.table("announces")) {
            int id = Data.num(a, "announceId");
            a.addProperty("zanBase", Data.num(a, "zanTotal") - CommentPaths.zanTotal("I", id));
            a.addProperty("commentBase", Data.num(a, "commentTotal") - CommentPaths.all("I", id).size());
        }
        try (RandomAccessFile apk = new RandomAccessFile(Server.uploads.resolve(APK_NAME).toFile(), "rw")) {
            apk.setLength(APK_SIZE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Brings the announcement's zanTotal and commentTotal up to date (also for the list, which
     * sends the rows as they are).
     */
    static void counts(JsonObject a) {
        int id = Data.num(a, "announceId");
        a.addProperty("zanTotal", Data.num(a, "zanBase") + CommentPaths.zanTotal("I", id));
        a.addProperty("commentTotal", Data.num(a, "commentBase") + CommentPaths.all("I", id).size());
    }

    private static boolean read(int userId, int announceId) {
        for (JsonObject r : Data.where("announceReads", "userId", userId)) {
            if (Data.num(r, "announceId") == announceId) {
                return true;
            }
        }
        return false;
    }

    /** The announcement as the app's AnnounceEntity reads it, for the caller. */
    private static JsonObject view(JsonObject a, int userId) {
        counts(a);
        int id = Data.num(a, "announceId");
        JsonObject v = Data.without(a, "zanBase", "commentBase");
        v.addProperty("alreadyRead", read(userId, id) ? 1 : 0);
        v.addProperty("alreadyZan", CommentPaths.alreadyZan("I", id, userId));
        int collectId = 0;
        for (JsonObject c : Data.where("collects", "userId", userId)) {
            if ("I".equals(c.get("targetType").getAsString()) && Data.num(c, "targetId") == id) {
                collectId = Data.num(c, "collectId");
            }
        }
        v.addProperty("collectId", collectId);
        return v;
    }

    private Object detail(Req r) {
        int userId = r.userId();
        int id = r.integer("announceId", 0);
        JsonObject a = Data.find("announces", "announceId", id);
        if (a == null) {
            throw new Req.Fail(-1, "该公告已删除");
        }
        if (!read(userId, id)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("announceId", id);
            Data.table("announceReads").add(row);
        }
        Map<String, Object> m = r.ok();
        m.put("announceEntity", view(a, userId));
        return m;
    }

    /** flag 1: the announcements the caller liked; 2: those the caller commented on. Newest first. */
    private Object myAnnounces(Req r) {
        int userId = r.userId();
        int flag = r.integer("flag", 0);
        if (flag != 1 && flag != 2) {
            throw new Req.Fail(-1, "flag错误");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Data.table("announces")) {
            int id = Data.num(a, "announceId");
            boolean mine = false;
            if (flag == 1) {
                mine = CommentPaths.alreadyZan("I", id, userId) == 1;
            } else {
                for (JsonObject c : CommentPaths.all("I", id)) {
                    mine |= Data.num(c, "userId") == userId;
                }
            }
            if (mine) {
                JsonObject v = view(a, userId);
                v.remove("content");
                list.add(v);
            }
        }
        list.sort(Comparator.comparing((JsonObject a) -> a.get("modifiedDate").getAsString()).reversed());
        Map<String, Object> m = r.ok();
        m.put("announceList", r.page(list));
        return m;
    }

    /** The projects in the caller's saved order (those it does not name after, in seed order). */
    private Object projects(Req r) {
        JsonObject saved = Data.find("projectOrders", "userId", r.userId());
        List<String> order = Arrays.asList((saved == null ? "" : Data.str(saved, "projectIdList")).split(","));
        List<JsonObject> list = new ArrayList<>(Data.table("projects"));
        list.sort(Comparator.comparingInt(p -> order.contains(Data.str(p, "id")) ? order.indexOf(Data.str(p, "id")) : order.size()));
        Map<String, Object> m = r.ok();
        m.put("projectList", list);
        return m;
    }

    /** Keeps the caller's order of the projects: projectIdList, their ids joined by commas. */
    private Object projectOrder(Req r) {
        int userId = r.userId();
        Data.table("projectOrders").removeIf(o -> Data.num(o, "userId") == userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("projectIdList", r.str("projectIdList"));
        Data.table("projectOrders").add(o);
        return r.ok();
    }

    /** Stores one span of use (intoAppDate/outAppDate as the app sends them, and the device). */
    private Object monitoringTime(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.userId());
        row.addProperty("intoAppDate", r.str("intoAppDate"));
        row.addProperty("outAppDate", r.str("outAppDate"));
        row.addProperty("identification", r.str("identification"));
        Data.table("monitoringTimes").add(row);
        return r.ok();
    }
}
