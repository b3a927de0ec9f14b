/*
 * Data holder for one training survey test: its ids, test and module names, status, an allowEnter
 * value and an error message. It has no logic. Values go in and come out unchanged, with unset
 * ints at 0 and unset strings at null.
 */
package com.velsatia.zgdj.model.app.train;

/**
 * @Description 培训期始调查问卷
 */
public class TrainSurveyEntity {

    /**
     * actTestHistoryId and testId are separate ints, and this class never relates one to the
     * other.
     */
    private int actTestHistoryId;
    private int allowEnter;
    private int moduleId;
    private String testName;
    private int testId;
    private String testStatus;
    private String moduleName;
    /**
     * errorInfo is free text held alongside testStatus. Nothing here derives one from the other.
     */
    private String errorInfo;

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getAllowEnter() {
        return allowEnter;
    }

    public void setAllowEnter(int allowEnter) {
        this.allowEnter = allowEnter;
    }
}
