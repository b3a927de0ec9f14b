/*
 * Records one submitted attempt: its score, status and submit date, all as strings.
 */
package com.velsatia.zgdj.model.app.examine;

/**
 * 考试记录: one submitted attempt.
 */
public class ExamineResultHistoryEntity {

    /**
     * The score stays a string, so sorting or summing scores needs parsing.
     */
    private String score;
    private String testStatus;
    private String submitDate;

    public String getScore() {
        return score;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public String getSubmitDate() {
        return submitDate;
    }
}
