package com.velsatia.zgdj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.velsatia.zgdj.server.Data.num;
import static com.velsatia.zgdj.server.Data.str;

/**
 * The stand-in server's exam and questionnaire paths (testintmgt/test!..., seed/examine.json):
 * modules (moduleType TEST or SURVEY; courseId > 0 for a course's own tests and survey), their
 * categories and questions with the right answers, enrolments, and the users' attempts
 * (examHistories), scored here from the submitted answers.
 */
public class ExaminePaths implements Server.Area {

    private static final String P = "interfaceapi/testintmgt/test!";

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put(P + "getTestList.action", r -> testList(r, false));
        paths.put(P + "getMyTestList.action", r -> testList(r, true));
        paths.put(P + "getTestDetail.action", r -> reply(r, "examActivityEntity", detail(module(r), r.userId())));
        paths.put(P + "enrollTest.action", this::enroll);
        paths.put(P + "startTest.action", this::start);
        paths.put(P + "getAnswerList.action", this::answerList);
        paths.put(P + "saveTest.action", this::saveTest);
        paths.put(P + "getQuestionResult.action", this::questionResult);
        paths.put(P + "getTestHistory.action", this::testHistory);
        paths.put(P + "getQuestionNaireList.action", this::surveyList);
        paths.put(P + "saveSurvey.action", this::saveSurvey);
    }

    private static Map<String, Object> reply(Req r, String key, Object value) {
        Map<String, Object> m = r.ok();
        m.put(key, value);
        return m;
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /** The module of the request's moduleId (after the token check). */
    private static JsonObject module(Req r) {
        r.user();
        JsonObject m = Data.find("examModules", "moduleId", r.integer("moduleId", 0));
        if (m == null) {
            throw new Req.Fail(-1, "考试不存在");
        }
        return m;
    }

    private static List<JsonObject> questions(JsonObject category) {
        return Data.where("examQuestions", "categoryId", num(category, "categoryId"));
    }

    private static int totalScore(JsonObject m) {
        int total = 0;
        for (JsonObject c : Data.where("examCategories", "moduleId", num(m, "moduleId"))) {
            for (JsonObject q : questions(c)) {
                total += num(q, "score");
            }
        }
        return total;
    }

    /** The user's attempts of the module; only the handed-in ones when submitted. */
    private static List<JsonObject> histories(int userId, int moduleId, boolean submitted) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : Data.where("examHistories", "userId", userId)) {
            if (num(h, "moduleId") == moduleId && (!submitted || num(h, "submitted") == 1)) {
                list.add(h);
            }
        }
        return list;
    }

    /** The user's attempt (any module), else -1. */
    private static JsonObject history(Req r) {
        JsonObject h = Data.find("examHistories", "actTestHistoryId", r.integer("actTestHistoryId", 0));
        if (h == null || num(h, "userId") != r.userId()) {
            throw new Req.Fail(-1, "试卷不存在");
        }
        return h;
    }

    private static String enrollStatus(JsonObject m, int userId) {
        for (JsonObject e : Data.where("examEnrolls", "userId", userId)) {
            if (num(e, "moduleId") == num(m, "moduleId")) {
                return str(e, "enrollStatus");
            }
        }
        return "";
    }

    /** P once passed, else the last attempt's ASSESSING, NOTSTART before the start date, F after
     * the end date, STARTTEST with no attempt, F when the attempts are used up, else TESTAGIN. */
    private static String status(JsonObject m, int userId) {
        List<JsonObject> done = histories(userId, num(m, "moduleId"), true);
        for (JsonObject h : done) {
            if ("P".equals(str(h, "testStatus"))) {
                return "P";
            }
        }
        if (!done.isEmpty() && "ASSESSING".equals(str(done.get(done.size() - 1), "testStatus"))) {
            return "ASSESSING";
        }
        if (now("yyyy-MM-dd").compareTo(str(m, "startDate")) < 0) {
            return "NOTSTART";
        }
        if (now("yyyy-MM-dd").compareTo(str(m, "endDate")) > 0) {
            return "F";
        }
        if (done.isEmpty()) {
            return "STARTTEST";
        }
        int count = num(m, "testCount");
        return count > 0 && done.size() >= count ? "F" : "TESTAGIN";
    }

    private static JsonObject best(List<JsonObject> done) {
        JsonObject best = null;
        for (JsonObject h : done) {
            if (best == null || num(h, "score") > num(best, "score")) {
                best = h;
            }
        }
        return best;
    }

    private static JsonObject result(JsonObject h, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("actTestHistoryId", num(h, "actTestHistoryId"));
        o.addProperty("score", num(h, "score"));
        o.addProperty("totalScore", totalScore(m));
        o.addProperty("passScore", num(m, "passScore"));
        o.addProperty("testStatus", str(h, "testStatus"));
        return o;
    }

    private static JsonObject detail(JsonObject m, int userId) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"moduleId", "moduleName", "testDesc", "testTime", "passScore", "testCount",
                "startDate", "endDate", "isEnroll"}) {
            o.add(k, m.get(k));
        }
        o.addProperty("totalScore", totalScore(m));
        o.addProperty("testedCount", histories(userId, num(m, "moduleId"), true).size());
        o.addProperty("enrollStatus", enrollStatus(m, userId));
        o.addProperty("testStatus", status(m, userId));
        return o;
    }

    private Object testList(Req r, boolean mine) {
        int userId = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Data.where("examModules", "moduleType", "TEST")) {
            List<JsonObject> done = histories(userId, num(m, "moduleId"), true);
            if (mine ? done.isEmpty() : num(m, "courseId") > 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"moduleId", "moduleName", "startDate", "endDate"}) {
                o.add(k, m.get(k));
            }
            o.addProperty("testStatus", status(m, userId));
            JsonObject best = best(done);
            o.addProperty("score", best == null ? "" : String.valueOf(num(best, "score")));
            rows.add(o);
        }
        return reply(r, "testList", r.page(rows));
    }

    private Object enroll(Req r) {
        JsonObject m = module(r);
        int userId = r.userId();
        if (num(m, "isEnroll") != 1) {
            throw new Req.Fail(-1, "该考试无需报名");
        }
        if (enrollStatus(m, userId).isEmpty()) {
            JsonObject e = new JsonObject();
            e.addProperty("moduleId", num(m, "moduleId"));
            e.addProperty("userId", userId);
            e.addProperty("enrollStatus", num(m, "needApprove") == 1 ? "APPROVING" : "SIGNUP");
            Data.table("examEnrolls").add(e);
        }
        return reply(r, "examActivityEntity", detail(m, userId));
    }

    /** Why the test can't start now, or null. A questionnaire may always be opened again. */
    private static String refusal(JsonObject m, int userId) {
        if ("SURVEY".equals(str(m, "moduleType"))) {
            return null;
        }
        String enroll = enrollStatus(m, userId);
        if (num(m, "isEnroll") == 1 && !"SIGNUP".equals(enroll)) {
            return enroll.isEmpty() ? "请先报名" : "APPROVING".equals(enroll) ? "报名审核中，请耐心等待" : "报名未通过，不能参加考试";
        }
        String today = now("yyyy-MM-dd");
        if (today.compareTo(str(m, "startDate")) < 0) {
            return "考试尚未开始";
        }
        if (today.compareTo(str(m, "endDate")) > 0) {
            return "考试已结束";
        }
        int count = num(m, "testCount");
        return "P".equals(status(m, userId)) ? "您已通过该考试"
                : count > 0 && histories(userId, num(m, "moduleId"), true).size() >= count ? "考试次数已用完" : null;
    }

    /** Opens an attempt: the unsubmitted one (for a questionnaire: any one) if there is, else a new one. */
    private Object start(Req r) {
        JsonObject m = module(r);
        int userId = r.userId();
        JsonObject o = new JsonObject();
        o.addProperty("moduleId", num(m, "moduleId"));
        o.addProperty("moduleName", str(m, "moduleName"));
        String tip = refusal(m, userId);
        o.addProperty("allowTest", tip == null);
        if (tip != null) {
            o.addProperty("tip", tip);
            return reply(r, "examActivityEntity", o);
        }
        boolean survey = "SURVEY".equals(str(m, "moduleType"));
        JsonObject attempt = null;
        for (JsonObject h : histories(userId, num(m, "moduleId"), false)) {
            if (survey || num(h, "submitted") == 0) {
                attempt = h;
            }
        }
        if (attempt == null) {
            attempt = new JsonObject();
            attempt.addProperty("actTestHistoryId", Data.nextId("examHistories", "actTestHistoryId"));
            attempt.addProperty("moduleId", num(m, "moduleId"));
            attempt.addProperty("userId", userId);
            attempt.addProperty("submitted", 0);
            attempt.addProperty("startTimestamp", System.currentTimeMillis());
            attempt.add("answers", new JsonObject());
            Data.table("examHistories").add(attempt);
        }
        o.addProperty("actTestHistoryId", num(attempt, "actTestHistoryId"));
        return reply(r, "examActivityEntity", o);
    }

    /** The paper of an attempt, without the right answers, with the answers saved so far. */
    private Object answerList(Req r) {
        JsonObject h = history(r);
        JsonObject m = Data.find("examModules", "moduleId", num(h, "moduleId"));
        JsonObject answers = h.getAsJsonObject("answers");
        JsonArray categories = new JsonArray();
        for (JsonObject c : Data.where("examCategories", "moduleId", num(m, "moduleId"))) {
            JsonObject category = Data.without(c, "moduleId");
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(c)) {
                JsonObject question = Data.without(q, "rightAnswer", "categoryId");
                question.addProperty("userAnswer", str(answers, str(q, "questionId")));
                list.add(question);
            }
            category.add("questionList", list);
            categories.add(category);
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("actTestHistoryId", num(h, "actTestHistoryId"));
        attempt.addProperty("moduleName", str(m, "moduleName"));
        attempt.addProperty("testTime", num(m, "testTime"));
        Map<String, Object> reply = r.ok();
        reply.put("startTimestamp", h.get("startTimestamp"));
        reply.put("actTestHistoryId", num(h, "actTestHistoryId"));
        reply.put("testId", num(m, "moduleId"));
        reply.put("testHistoryEntity", attempt);
        reply.put("categoryList", categories);
        return reply;
    }

    /**
     * Reads the submitted answers into the attempt: the categories in the order of categoryIds
     * ("3~7~"), their questions numbered on from 1, answer n under "answer" + n.
     */
    private static void readAnswers(Req r, JsonObject h) {
        JsonObject answers = new JsonObject();
        int n = 1;
        for (String id : String.valueOf(r.str("categoryIds")).split("~")) {
            JsonObject c = Data.find("examCategories", "categoryId", id.trim());
            if (c == null || num(c, "moduleId") != num(h, "moduleId")) {
                continue;
            }
            for (JsonObject q : questions(c)) {
                String answer = r.str("answer" + n++);
                answers.addProperty(str(q, "questionId"), answer == null ? "" : answer.trim());
            }
        }
        h.add("answers", answers);
        h.addProperty("submitted", 1);
        h.addProperty("submitDate", now("yyyy-MM-dd HH:mm"));
    }

    /** Choices compare as sets of letters, a fill-in as text; an essay (Q) is marked by hand. */
    static boolean isRight(String type, String answer, String right) {
        switch (type) {
            case "S":
            case "J":
            case "M":
            case "N":
                char[] a = answer.toUpperCase().toCharArray();
                char[] b = right.toUpperCase().toCharArray();
                Arrays.sort(a);
                Arrays.sort(b);
                return a.length > 0 && Arrays.equals(a, b);
            case "F":
                return !answer.isEmpty() && answer.equals(right);
            default:
                return false;
        }
    }

    private Object saveTest(Req r) {
        JsonObject h = history(r);
        if (num(h, "submitted") == 1) {
            throw new Req.Fail(-1, "试卷已提交");
        }
        readAnswers(r, h);
        JsonObject m = Data.find("examModules", "moduleId", num(h, "moduleId"));
        int score = 0;
        boolean essay = false;
        for (JsonObject c : Data.where("examCategories", "moduleId", num(m, "moduleId"))) {
            for (JsonObject q : questions(c)) {
                essay |= "Q".equals(str(c, "categoryType"));
                if (isRight(str(c, "categoryType"), str(h.getAsJsonObject("answers"), str(q, "questionId")), str(q, "rightAnswer"))) {
                    score += num(q, "score");
                }
            }
        }
        h.addProperty("score", score);
        h.addProperty("testStatus", essay ? "ASSESSING" : score >= num(m, "passScore") ? "P" : "F");
        return reply(r, "examResultEntity", result(h, m));
    }

    private Object questionResult(Req r) {
        JsonObject h = history(r);
        if (num(h, "submitted") != 1) {
            throw new Req.Fail(-1, "试卷尚未提交");
        }
        JsonObject answers = h.getAsJsonObject("answers");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Data.where("examCategories", "moduleId", num(h, "moduleId"))) {
            for (JsonObject q : questions(c)) {
                String answer = str(answers, str(q, "questionId"));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"questionId", "questionContent", "rightAnswer", "score"}) {
                    o.add(k, q.get(k));
                }
                o.addProperty("userAnswer", answer);
                o.addProperty("isRight", isRight(str(c, "categoryType"), answer, str(q, "rightAnswer")) ? 1 : 0);
                rows.add(o);
            }
        }
        return reply(r, "questionResultList", rows);
    }

    private Object testHistory(Req r) {
        JsonObject m = module(r);
        List<JsonObject> done = histories(r.userId(), num(m, "moduleId"), true);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : done) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"actTestHistoryId", "score", "testStatus", "submitDate"}) {
                o.add(k, h.get(k));
            }
            rows.add(0, o);
        }
        Map<String, Object> reply = reply(r, "historyList", rows);
        JsonObject best = best(done);
        if (best != null) {
            reply.put("examResultEntity", result(best, m));
        }
        return reply;
    }

    private Object surveyList(Req r) {
        int userId = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Data.where("examModules", "moduleType", "SURVEY")) {
            if (num(m, "courseId") > 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("qnId", m.get("moduleId"));
            o.add("qnName", m.get("moduleName"));
            o.add("endDate", m.get("endDate"));
            o.addProperty("isAnswer", histories(userId, num(m, "moduleId"), true).isEmpty() ? 0 : 1);
            rows.add(o);
        }
        return reply(r, "questionNaireList", r.page(rows));
    }

    private Object saveSurvey(Req r) {
        JsonObject h = history(r);
        readAnswers(r, h);
        return reply(r, "actTestHistoryId", num(h, "actTestHistoryId"));
    }
}
