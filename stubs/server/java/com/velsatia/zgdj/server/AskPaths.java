/*
 * Each handler reads the request through Req and works directly on the shared in-memory tables of
 * Data (knowQuestions, knowAnswers, users), then gives the map from r.ok() with its fields added,
 * or throws Req.Fail. question() and myQuestion() are the common gate: a missing or soft-deleted
 * question fails with -2, and a caller who did not ask it fails with -1 for the asker-only
 * actions. A deleted answer is removed from its table, while a deleted question only gets isDelete
 * 1, so search still lists it. Lists reverse the table order before r.page cuts them.
 */
package com.velsatia.zgdj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.velsatia.zgdj.server.Data.num;

/**
 * The stand-in server's question-and-answer paths (know/knowquestion!..., seed/ask.json): the
 * lists and search, a question's detail with its answers page by page, answering (with images),
 * the asker's addition, best answer and deletion, and deleting one's own answer.
 */
public class AskPaths implements Server.Area {

    private static final String P = "interfaceapi/know/knowquestion!";

    @Override
    public void register(Map<String, Server.Handler> paths) {
        paths.put(P + "searchKnowQuestionList.action", this::search);
        paths.put(P + "knowQuestionFAQList.action", this::faq);
        paths.put(P + "getKnowQuestionDetail.action", this::detail);
        paths.put(P + "saveAnswer.action", this::saveAnswer);
        paths.put(P + "saveQuestionAddText.action", this::addText);
        paths.put(P + "setBestAnswer.action", this::setBest);
        paths.put(P + "deleteAnswer.action", this::deleteAnswer);
        paths.put(P + "deleteKnowQuestion.action", this::deleteQuestion);
    }

    private static String userName(JsonObject row) {
        JsonObject user = Data.find("users", "userId", num(row, "userId"));
        return user == null ? "" : user.get("userName").getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The answers still standing of a question. */
    private static List<JsonObject> answers(JsonObject q) {
        return Data.where("knowAnswers", "knowQuestionId", num(q, "knowQuestionId"));
    }

    /** The question of the request (not deleted), else -2 (a notice). */
    private static JsonObject question(Req r) {
        r.user();
        JsonObject q = Data.find("knowQuestions", "knowQuestionId", r.integer("knowQuestionId", 0));
        if (q == null || num(q, "isDelete") == 1) {
            throw new Req.Fail(-2, "该问题已删除");
        }
        return q;
    }

    /** The question of the request when the caller asked it. */
    private static JsonObject myQuestion(Req r) {
        JsonObject q = question(r);
        if (num(q, "userId") != r.userId()) {
            throw new Req.Fail(-1, "只有提问者可以操作");
        }
        return q;
    }

    private static JsonObject row(JsonObject q) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"knowQuestionId", "title", "createDate", "goldCoins", "isDelete"}) {
            o.add(k, q.get(k));
        }
        o.addProperty("userName", userName(q));
        o.addProperty("answerTotal", answers(q).size());
        o.addProperty("isSolved", num(q, "bestAnswerId") > 0 ? 1 : 0);
        return o;
    }

    private static Object list(Req r, List<JsonObject> questions) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions) {
            rows.add(row(q));
        }
        Collections.reverse(rows);
        Map<String, Object> m = r.ok();
        m.put("knowQuestionList", r.page(rows));
        return m;
    }

    /**
     * searchType ALL, MYPROVIDE, MYANSWER, SOLVED or PENDING; searchContent a part of the title.
     * Deleted questions stay listed with their isDelete flag (the app refuses to open them).
     */
    private Object search(Req r) {
        int userId = r.userId();
        String type = String.valueOf(r.str("searchType"));
        String key = r.str("searchContent") == null ? "" : r.str("searchContent").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : Data.table("knowQuestions")) {
            boolean mineAnswered = false;
            for (JsonObject a : answers(q)) {
                mineAnswered |= num(a, "userId") == userId;
            }
            boolean solved = num(q, "bestAnswerId") > 0;
            boolean keep = "MYPROVIDE".equals(type) ? num(q, "userId") == userId
                    : "MYANSWER".equals(type) ? mineAnswered
                    : "SOLVED".equals(type) ? solved
                    : !"PENDING".equals(type) || !solved;
            if (keep && q.get("title").getAsString().contains(key)) {
                found.add(q);
            }
        }
        return list(r, found);
    }

    private Object faq(Req r) {
        r.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : Data.where("knowQuestions", "faq", 1)) {
            if (num(q, "isDelete") == 0) {
                found.add(q);
            }
        }
        return list(r, found);
    }

    /** The question and one page of its answers, the best answer first. */
    private Object detail(Req r) {
        JsonObject q = question(r);
        int userId = r.userId();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : answers(q)) {
            JsonObject o = Data.without(a, "userId", "knowQuestionId");
            o.addProperty("userName", userName(a));
            o.addProperty("isAuthor", num(a, "userId") == userId ? 1 : 0);
            o.addProperty("isBest", num(a, "knowAnswerId") == num(q, "bestAnswerId") ? 1 : 0);
            if (num(o, "isBest") == 1) {
                rows.add(0, o);
            } else {
                rows.add(o);
            }
        }
        Map<String, Object> m = r.ok();
        for (String k : new String[]{"knowQuestionId", "title", "createDate", "addText", "goldCoins", "imgList"}) {
            m.put(k, q.get(k));
        }
        m.put("userName", userName(q));
        m.put("isAuthor", num(q, "userId") == userId ? 1 : 0);
        m.put("isSolved", num(q, "bestAnswerId") > 0 ? 1 : 0);
        m.put("answerList", r.page(rows));
        return m;
    }

    private Object saveAnswer(Req r) {
        JsonObject q = question(r);
        String text = r.str("answerText");
        if (text == null || text.trim().isEmpty()) {
            throw new Req.Fail(-1, "回答内容不能为空");
        }
        JsonObject a = new JsonObject();
        a.addProperty("knowAnswerId", Data.nextId("knowAnswers", "knowAnswerId"));
        a.addProperty("knowQuestionId", num(q, "knowQuestionId"));
        a.addProperty("userId", r.userId());
        a.addProperty("answerText", text.trim());
        a.addProperty("createDate", now());
        JsonArray images = new JsonArray();
        for (String url : r.files) {
            images.add(url);
        }
        a.add("imgList", images);
        Data.table("knowAnswers").add(a);
        return r.ok();
    }

    private Object addText(Req r) {
        JsonObject q = myQuestion(r);
        q.addProperty("addText", String.valueOf(r.str("addText")).trim());
        return r.ok();
    }

    private static JsonObject answer(Req r, JsonObject q) {
        JsonObject a = Data.find("knowAnswers", "knowAnswerId", r.integer("knowAnswerId", 0));
        if (a == null || num(a, "knowQuestionId") != num(q, "knowQuestionId")) {
            throw new Req.Fail(-1, "回答不存在");
        }
        return a;
    }

    private Object setBest(Req r) {
        JsonObject q = myQuestion(r);
        JsonObject a = answer(r, q);
        if (num(q, "bestAnswerId") > 0) {
            throw new Req.Fail(-1, "已经设置了最佳答案");
        }
        if (num(a, "userId") == r.userId()) {
            throw new Req.Fail(-1, "不能采纳自己的回答");
        }
        q.addProperty("bestAnswerId", num(a, "knowAnswerId"));
        return r.ok();
    }

    private Object deleteAnswer(Req r) {
        JsonObject q = question(r);
        JsonObject a = answer(r, q);
        if (num(a, "userId") != r.userId()) {
            throw new Req.Fail(-1, "只能删除自己的回答");
        }
        Data.table("knowAnswers").remove(a);
        if (num(q, "bestAnswerId") == num(a, "knowAnswerId")) {
            q.addProperty("bestAnswerId", 0);
        }
        return r.ok();
    }

    private Object deleteQuestion(Req r) {
        myQuestion(r).addProperty("isDelete", 1);
        return r.ok();
    }
}
