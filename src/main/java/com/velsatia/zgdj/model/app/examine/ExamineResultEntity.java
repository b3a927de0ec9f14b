package com.velsatia.zgdj.model.app.examine;

/**
 * 考试成绩: the score of an attempt and its status (P passed, F failed, ASSESSING essays still
 * to be marked).
 */
public class ExamineResultEntity {

    private String score;
    private String totalScore;
    private String testStatus;

    public String getScore() {
        return score;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getTestStatus() {
        return testStatus;
    }
}
