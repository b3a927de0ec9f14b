package com.velsatia.zgdj.model.app.examine;

import java.io.Serializable;
import java.util.List;

/**
 * 试题. A choice or judge answer is the letters of the chosen options ("A", "AC"); a fill-in or
 * essay answer is its text.
 */
public class ExamineQuestionEntity implements Serializable {

    private int questionId;
    private String questionContent;
    private List<String> optionList;
    private String userAnswer;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
