package com.velsatia.zgdj.model.app.examine;

/**
 * 考试成绩: the score of an attempt and its status (P passed, F failed, ASSESSING essays still
 * to be marked).
 */
public class ExamineResultEntity {

    private int actTestHistoryId;
    private String score;
    private String totalScore;
    private String passScore;
    private String testStatus;

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getPassScore() {
        return passScore;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }
}
