package com.velsatia.zgdj.model.app.examine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试题分类: one part of a paper, all of one type (S single, M multiple, N indefinite choice, F
 * fill-in, J judge, Q essay).
 */
public class ExamineCategoryEntity implements Serializable {

    private int categoryId;
    private String categoryName;
    private String categoryType;
    private List<ExamineQuestionEntity> questionList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public List<ExamineQuestionEntity> getQuestionList() {
        return questionList;
    }

    /**
     * The question ids, each followed by "~" (e.g. "12~13~").
     */
    public String getSubmitQuestionId() {
        StringBuilder sb = new StringBuilder();
        for (ExamineQuestionEntity question : questionList) {
            sb.append(question.getQuestionId()).append("~");
        }
        return sb.toString();
    }

    /**
     * The answers as "answer" + number, the questions numbered on from startPos; an unanswered
     * question gives an empty answer.
     */
    public Map<String, String> getSubmitUserAnswer(int startPos) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < questionList.size(); i++) {
            String answer = questionList.get(i).getUserAnswer();
            map.put("answer" + (startPos + i), answer == null ? "" : answer);
        }
        return map;
    }
}
