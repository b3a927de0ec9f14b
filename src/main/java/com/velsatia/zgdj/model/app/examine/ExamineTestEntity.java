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

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
