/*
 * Holds the result of checking whether a course module's test may be entered, with the module id,
 * its name and a test status string; accessors store values unchanged.
 */
package com.velsatia.zgdj.model.app.study;

public class CourseExamEntity {

    private int allowEnter;//1 允许进入  0 不告学习原理测试   -1 课程不存在
    private int moduleId;//课件id
    private String moduleName;
    private String testStatus;

    /**
     * An unset value reads as 0, which is indistinguishable from the 0 case in the field note.
     */
    public int getAllowEnter() {
        return allowEnter;
    }

    public void setAllowEnter(int allowEnter) {
        this.allowEnter = allowEnter;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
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
}
