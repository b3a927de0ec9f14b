/*
 * Holds an exam's rules and dates together with the user's enrolment and test status, all
 * read-only through getters.
 */
package com.velsatia.zgdj.model.app.examine;

/**
 * 考试详情: the exam's rules, its enrolment (isEnroll 1 = enrolment needed; enrollStatus empty,
 * APPROVING, SIGNUP or REJECTED) and the user's test status.
 */
public class ExamineDetailEntity {

    private String moduleName;
    private String testDesc;
    private int testTime;//考试时长(分钟)
    /**
     * Scores are strings, so comparing the pass score against the total, or doing any other
     * arithmetic, needs parsing first.
     */
    private String totalScore;
    private String passScore;
    /**
     * Remaining attempts are not computed here; with testCount 3 and testedCount 1, a caller that
     * subtracts gets 2.
     */
    private int testCount;//可考次数
    private int testedCount;//已考次数
    /**
     * Dates are unparsed strings, and nothing here checks that the start comes before the end.
     */
    private String startDate;
    private String endDate;
    private int isEnroll;
    private String enrollStatus;
    private String testStatus;

    public String getModuleName() {
        return moduleName;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public int getTestTime() {
        return testTime;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getPassScore() {
        return passScore;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getTestedCount() {
        return testedCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getIsEnroll() {
        return isEnroll;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public String getTestStatus() {
        return testStatus;
    }
}
