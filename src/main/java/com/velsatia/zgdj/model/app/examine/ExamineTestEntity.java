package com.velsatia.zgdj.model.app.examine;

/**
 * 考试列表项: one exam with the user's status (P, F, ASSESSING, NOTSTART, STARTTEST, ...) and best
 * score.
 */
public class ExamineTestEntity {

    private int moduleId;
    private String moduleName;
    private String testStatus;
    private String score;
    private String startDate;
    private String endDate;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public String getScore() {
        return score;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
