package com.velsatia.zgdj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.velsatia.zgdj.server.Data.num;
import static com.velsatia.zgdj.server.Data.str;

/**
 * The stand-in server's study and training paths (courseintmgt/activity!..., courseintmgt/class!...,
 * catmgt/catalog!tree, seed/study.json): course lists by type, catalog and search, the course tree,
 * a course's intro, enrolment and detail (its resources, pre/post exams and survey from the exam
 * area's modules), resource attendance and study time, my courses; training classes: list,
 * intro, enrolment, detail (sessions, resources, survey) and my classes; and the favourites of any
 * target (collectintmgt; likes are CommentPaths').
 */
public class StudyPaths implements Server.Area {

    private static final String A = "interfaceapi/courseintmgt/activity!";
    private static final String C = "interfaceapi/courseintmgt/class!";

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put(A + "getCourseListForType.action", this::courseList);
        paths.put(A + "getCourseListForCatalog.action", this::catalogList);
        paths.put(A + "getCourseDetailById.action", this::courseDetail);
        paths.put(A + "getCourseIntro.action", r -> reply(r, "courseList", courseView(course(r), r.userId())));
        paths.put(A + "enrollCourse.action", r -> reply(r, "enrollStatus", str(enroll(r, "course", course(r)), "enrollStatus")));
        paths.put(A + "saveResourceAttendance.action", this::attendance);
        paths.put(A + "saveStudyPeriod.action", this::studyPeriod);
        paths.put(A + "getMyCourseList.action", this::myCourses);
        paths.put("interfaceapi/catmgt/catalog!tree.action", this::tree);
        paths.put(C + "getClassList.action", r -> classList(r, false));
        paths.put(C + "getMyClassList.action", r -> classList(r, true));
        paths.put(C + "getClassIntro.action", this::classIntro);
        paths.put(C + "getClassDetailById.action", this::classDetail);
        paths.put(C + "enrollClass.action", this::enrollClass);
        paths.put("interfaceapi/collectintmgt/collect!saveCollect.action", this::collect);
        paths.put("interfaceapi/collectintmgt/collect!cancelCollect.action", this::cancelCollect);
    }

    private static Map<String, Object> reply(Req r, String key, Object value) {
        Map<String, Object> m = r.ok();
        m.put(key, value);
        return m;
    }

    // ---------------------------------------------------------------- enrolment

    /** The user's enrolment of a course or class (kind "course" / "class"), or null. */
    private static JsonObject enrolment(String kind, int courseId, int userId) {
        for (JsonObject e : Data.where("studyEnrolls", "userId", userId)) {
            if (kind.equals(str(e, "kind")) && num(e, "courseId") == courseId) {
                return e;
            }
        }
        return null;
    }

    private static boolean enrolled(String kind, int courseId, int userId) {
        JsonObject e = enrolment(kind, courseId, userId);
        return e != null && "ENROLLED".equals(str(e, "enrollStatus"));
    }

    /** Enrols the caller: ENROLLED at once, or APPROVING when the row needs approval. */
    private static JsonObject enroll(Req r, String kind, JsonObject row) {
        int userId = r.userId();
        JsonObject e = enrolment(kind, num(row, "courseId"), userId);
        if (e == null) {
            e = new JsonObject();
            e.addProperty("kind", kind);
            e.addProperty("courseId", num(row, "courseId"));
            e.addProperty("userId", userId);
            e.addProperty("enrollStatus", num(row, "needApprove") == 1 ? "APPROVING" : "ENROLLED");
            e.addProperty("actAttId", Data.nextId("studyEnrolls", "actAttId"));
            Data.table("studyEnrolls").add(e);
        }
        return e;
    }

    /** The caller's status: the enrolment's, NOTAPP for a course that needs none, else "". */
    private static String enrollStatus(String kind, JsonObject row, int userId) {
        JsonObject e = enrolment(kind, num(row, "courseId"), userId);
        if (e != null) {
            return str(e, "enrollStatus");
        }
        return num(row, "noEnroll") == 1 ? "NOTAPP" : "";
    }

    // ---------------------------------------------------------------- favourites

    private static JsonObject mark(String table, String type, int targetId, int userId) {
        for (JsonObject z : Data.where(table, "userId", userId)) {
            if (type.equals(str(z, "targetType")) && num(z, "targetId") == targetId) {
                return z;
            }
        }
        return null;
    }

    private Object collect(Req r) {
        int userId = r.userId();
        String type = String.valueOf(r.str("targetType"));
        int targetId = r.integer("targetId", 0);
        JsonObject c = mark("collects", type, targetId, userId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("collectId", Data.nextId("collects", "collectId"));
            c.addProperty("targetType", type);
            c.addProperty("targetId", targetId);
            c.addProperty("userId", userId);
            c.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            Data.table("collects").add(c);
        }
        return reply(r, "collectId", num(c, "collectId"));
    }

    private Object cancelCollect(Req r) {
        JsonObject c = Data.find("collects", "collectId", r.integer("collectId", 0));
        if (c == null || num(c, "userId") != r.userId()) {
            throw new Req.Fail(-1, "收藏不存在");
        }
        Data.table("collects").remove(c);
        return r.ok();
    }

    // ---------------------------------------------------------------- courses

    private static JsonObject course(Req r) {
        r.user();
        JsonObject c = Data.find("courses", "courseId", r.integer("courseId", 0));
        if (c == null) {
            throw new Req.Fail(-1, "课程不存在");
        }
        return c;
    }

    /** A course as the app's CourseEntity reads it, with the caller's status, likes and favourite. */
    private static JsonObject courseView(JsonObject c, int userId) {
        JsonObject v = c.deepCopy();
        int courseId = num(c, "courseId");
        JsonObject e = enrolment("course", courseId, userId);
        v.addProperty("enrollStatus", enrollStatus("course", c, userId));
        v.addProperty("actAttId", e == null ? 0 : num(e, "actAttId"));
        v.addProperty("alreadyZan", CommentPaths.alreadyZan("C", courseId, userId));
        v.addProperty("zanTotal", CommentPaths.zanTotal("C", courseId));
        JsonObject f = mark("collects", "C", courseId, userId);
        v.addProperty("alreadyCollect", f == null ? 0 : 1);
        v.addProperty("collectId", f == null ? 0 : num(f, "collectId"));
        return v;
    }

    /** The catalog and the catalogs under it, at any depth. */
    private static Set<Integer> subtree(int catalogId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(catalogId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject cat : Data.table("catalogs")) {
                if (ids.contains(num(cat, "pid")) && ids.add(num(cat, "catalogId"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    /** Courses of a project (0 = all), a type (READ, REQUIRED, RECOMMED; ALL, NEW, HOT or none =
     * every course; NEW newest first, HOT most viewed first), a catalog subtree (when catalogId > 0)
     * and a name search. */
    private Object courseList(Req r) {
        int userId = r.userId();
        int projectId = r.integer("projectId", 0);
        int catalogId = r.integer("catalogId", 0);
        String type = r.str("courseType") == null ? "" : r.str("courseType");
        String search = r.str("searchContent") == null ? "" : r.str("searchContent").trim();
        Set<Integer> catalogs = subtree(catalogId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Data.table("courses")) {
            boolean typed = type.isEmpty() || "ALL".equals(type) || "NEW".equals(type) || "HOT".equals(type)
                    || (c.has("courseTypes") && c.getAsJsonArray("courseTypes").toString().contains("\"" + type + "\""));
            if (typed && (projectId <= 0 || num(c, "projectId") == projectId)
                    && (catalogId <= 0 || catalogs.contains(num(c, "catalogId")))
                    && str(c, "courseName").contains(search)) {
                list.add(c);
            }
        }
        if ("NEW".equals(type)) {
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "modifiedDate")).reversed());
        } else if ("HOT".equals(type)) {
            list.sort(Comparator.comparingInt((JsonObject c) -> num(c, "viewTotal")).reversed());
        }
        return reply(r, "courseList", views(r.page(list), userId));
    }

    private static JsonArray views(List<JsonObject> courses, int userId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : courses) {
            a.add(courseView(c, userId));
        }
        return a;
    }

    /** The catalogs right under catalogId (first page only) and its own courses, page by page. */
    private Object catalogList(Req r) {
        int userId = r.userId();
        int projectId = r.integer("projectId", 0);
        int catalogId = r.integer("catalogId", 0);
        JsonArray catalogs = new JsonArray();
        if (r.integer("page", 1) <= 1) {
            for (JsonObject cat : Data.where("catalogs", "pid", catalogId)) {
                JsonObject v = cat.deepCopy();
                int total = 0;
                Set<Integer> ids = subtree(num(cat, "catalogId"));
                for (JsonObject c : Data.table("courses")) {
                    total += ids.contains(num(c, "catalogId")) ? 1 : 0;
                }
                v.addProperty("courseTotal", total);
                catalogs.add(v);
            }
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : Data.where("courses", "catalogId", catalogId)) {
            if (projectId <= 0 || num(c, "projectId") == projectId) {
                courses.add(c);
            }
        }
        Map<String, Object> m = reply(r, "catalogList", catalogs);
        m.put("courseList", views(r.page(courses), userId));
        return m;
    }

    /** The catalog tree (nodes id, pid, text, children) and the course banners. */
    private Object tree(Req r) {
        r.user();
        Map<String, Object> m = reply(r, "courseSystemListEntity", nodes(0));
        m.put("courseBannerList", Data.table("courseBanners"));
        return m;
    }

    private static JsonArray nodes(int pid) {
        JsonArray a = new JsonArray();
        for (JsonObject cat : Data.where("catalogs", "pid", pid)) {
            JsonObject n = new JsonObject();
            n.addProperty("id", num(cat, "catalogId"));
            n.addProperty("pid", pid);
            n.addProperty("text", str(cat, "catalogName"));
            n.add("children", nodes(num(cat, "catalogId")));
            a.add(n);
        }
        return a;
    }

    /** An exam of the exam area (examModules) as CourseExamEntity, or null when there is none. */
    private static JsonObject exam(int moduleId, boolean open) {
        JsonObject m = Data.find("examModules", "moduleId", moduleId);
        if (moduleId <= 0 || m == null) {
            return null;
        }
        JsonObject e = new JsonObject();
        e.addProperty("moduleId", moduleId);
        e.addProperty("moduleName", str(m, "moduleName"));
        e.addProperty("allowEnter", open ? 1 : 0);
        return e;
    }

    /** A survey of the exam area as TrainSurveyEntity: the user's last attempt, if any, goes on. */
    private static JsonObject survey(int moduleId, boolean open, int userId) {
        JsonObject e = exam(moduleId, open);
        if (e == null) {
            return null;
        }
        int history = 0;
        for (JsonObject h : Data.where("examHistories", "userId", userId)) {
            if (num(h, "moduleId") == moduleId) {
                history = num(h, "actTestHistoryId");
            }
        }
        e.addProperty("testName", str(e, "moduleName"));
        e.addProperty("actTestHistoryId", history);
        e.addProperty("errorInfo", open ? "" : "报名后才能参加调查");
        return e;
    }

    /** Resources (CourseResEntity) of a course or class; only an enrolled user may enter them. */
    private static JsonArray resources(String kind, int courseId, boolean open) {
        JsonArray a = new JsonArray();
        for (JsonObject res : Data.where("studyResources", "courseId", courseId)) {
            if (kind.equals(str(res, "kind"))) {
                JsonObject v = res.deepCopy();
                v.addProperty("allowEnter", open ? 1 : 0);
                a.add(v);
            }
        }
        return a;
    }

    private Object courseDetail(Req r) {
        JsonObject c = course(r);
        int userId = r.userId();
        c.addProperty("viewTotal", num(c, "viewTotal") + 1);
        boolean open = enrolled("course", num(c, "courseId"), userId)
                || "NOTAPP".equals(enrollStatus("course", c, userId));
        if (open && enrolment("course", num(c, "courseId"), userId) == null) {
            enroll(r, "course", c);// a course that needs no enrolment enrols on first study
        }
        Map<String, Object> m = reply(r, "courseEntity", courseView(c, userId));
        m.put("preCourseEntity", exam(num(c, "preModuleId"), open));
        m.put("afterCourseEntity", exam(num(c, "afterModuleId"), open));
        m.put("resourceList", resources("course", num(c, "courseId"), open));
        m.put("surveyEntity", survey(num(c, "surveyModuleId"), open, userId));
        return m;
    }

    /** Records that the caller opened a resource; the reply's startTimestamp comes back with the
     * study time. Only the holder of an enrolment (actAttId) may study. */
    private Object attendance(Req r) {
        int userId = r.userId();
        JsonObject e = Data.find("studyEnrolls", "actAttId", r.integer("actAttId", 0));
        if (e == null || num(e, "userId") != userId || !"ENROLLED".equals(str(e, "enrollStatus"))) {
            throw new Req.Fail(-1, "请先报名");
        }
        long start = System.currentTimeMillis();
        JsonObject a = new JsonObject();
        a.addProperty("attendanceId", Data.nextId("studyAttendances", "attendanceId"));
        a.addProperty("actAttId", num(e, "actAttId"));
        a.addProperty("resId", r.integer("resId", 0));
        a.addProperty("moduleId", r.integer("moduleId", 0));
        a.addProperty("userId", userId);
        a.addProperty("startTimestamp", String.valueOf(start));
        a.addProperty("studySeconds", 0);
        Data.table("studyAttendances").add(a);
        return reply(r, "startTimestamp", String.valueOf(start));
    }

    /** Adds the time since the attendance's start to it (each start counts once). */
    private Object studyPeriod(Req r) {
        int userId = r.userId();
        for (JsonObject a : Data.where("studyAttendances", "startTimestamp", String.valueOf(r.str("startTimestamp")))) {
            if (num(a, "userId") == userId && num(a, "resId") == r.integer("resId", 0)
                    && num(a, "actAttId") == r.integer("actAttId", 0)) {
                long seconds = (System.currentTimeMillis() - Long.parseLong(str(a, "startTimestamp"))) / 1000;
                a.addProperty("studySeconds", seconds);
                return r.ok();
            }
        }
        throw new Req.Fail(-1, "没有该资源的学习记录");
    }

    private Object myCourses(Req r) {
        int userId = r.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : Data.where("studyEnrolls", "userId", userId)) {
            JsonObject c = Data.find("courses", "courseId", num(e, "courseId"));
            if ("course".equals(str(e, "kind")) && c != null) {
                list.add(c);
            }
        }
        return reply(r, "courseList", views(r.page(list), userId));
    }

    // ---------------------------------------------------------------- training classes

    private static JsonObject trainClass(Req r) {
        r.user();
        JsonObject c = Data.find("trainClasses", "courseId", r.integer("courseId", 0));
        if (c == null) {
            throw new Req.Fail(-1, "培训班不存在");
        }
        return c;
    }

    /** A class as CourseListEntity / TrainClassIntroApiResponse read it. */
    private static JsonObject classView(JsonObject c, int userId) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"courseId", "courseName", "courseImg", "startDate", "endDate", "courseAddress", "courseDesc"}) {
            v.add(key, c.get(key));
        }
        v.addProperty("enrollStatus", enrollStatus("class", c, userId));
        return v;
    }

    /** Classes by name (searchContent), or the caller's classes. */
    private Object classList(Req r, boolean mine) {
        int userId = r.userId();
        String search = r.str("searchContent") == null ? "" : r.str("searchContent").trim();
        JsonArray a = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Data.table("trainClasses")) {
            if (mine ? enrolment("class", num(c, "courseId"), userId) != null : str(c, "courseName").contains(search)) {
                list.add(c);
            }
        }
        for (JsonObject c : r.page(list)) {
            a.add(classView(c, userId));
        }
        return reply(r, "courseList", a);
    }

    private Object classIntro(Req r) {
        JsonObject v = classView(trainClass(r), r.userId());
        Map<String, Object> m = r.ok();
        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    private Object enrollClass(Req r) {
        JsonObject e = enroll(r, "class", trainClass(r));
        Map<String, Object> m = reply(r, "enrollStatus", str(e, "enrollStatus"));
        m.put("actAttId", num(e, "actAttId"));
        return m;
    }

    /** Dates, sessions (signed or not for the caller), resources and survey of an enrolled class. */
    private Object classDetail(Req r) {
        JsonObject c = trainClass(r);
        int userId = r.userId();
        int courseId = num(c, "courseId");
        JsonObject e = enrolment("class", courseId, userId);
        boolean open = enrolled("class", courseId, userId);
        Map<String, Object> m = r.ok();
        for (String key : new String[]{"courseId", "courseName", "courseImg", "startDate", "endDate"}) {
            m.put(key, c.get(key));
        }
        m.put("enrollId", e == null ? 0 : num(e, "actAttId"));
        m.put("actAttId", e == null ? 0 : num(e, "actAttId"));
        JsonArray sessions = new JsonArray();
        for (JsonElement s : c.getAsJsonArray("trainingList")) {
            JsonObject v = s.getAsJsonObject().deepCopy();
            boolean signed = v.has("signedUsers") && v.getAsJsonArray("signedUsers").contains(new JsonPrimitive(userId));
            v.remove("signedUsers");
            v.addProperty("alreadySign", signed ? 1 : 0);
            sessions.add(v);
        }
        m.put("trainingList", sessions);
        m.put("resourceList", resources("class", courseId, open));
        m.put("surveyEntity", survey(num(c, "surveyModuleId"), open, userId));
        return m;
    }
}
