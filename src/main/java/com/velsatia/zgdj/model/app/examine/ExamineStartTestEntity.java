package com.velsatia.zgdj.model.app.examine;

import java.io.Serializable;

/**
 * 开始考试: whether the test may start (else tip says why) and the attempt it opened.
 */
public class ExamineStartTestEntity implements Serializable {

    private int moduleId;
    private int actTestHistoryId;
    private boolean allowTest;
    private String tip;
    private String moduleName;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }

    public boolean isAllowTest() {
        return allowTest;
    }

    public void setAllowTest(boolean allowTest) {
        this.allowTest = allowTest;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
