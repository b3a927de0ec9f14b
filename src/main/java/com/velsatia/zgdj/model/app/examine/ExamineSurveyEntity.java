/*
 * Describes one assessment survey: its id, name, deadline and whether it has been answered.
 */
package com.velsatia.zgdj.model.app.examine;

/**
 * 考核评议问卷: isAnswer 1 once the user has saved answers.
 */
public class ExamineSurveyEntity {

    private int qnId;
    private String qnName;
    /**
     * The deadline is a plain string, and no parsing or comparison happens here.
     */
    private String endDate;
    private int isAnswer;

    public int getQnId() {
        return qnId;
    }

    public String getQnName() {
        return qnName;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getIsAnswer() {
        return isAnswer;
    }
}
