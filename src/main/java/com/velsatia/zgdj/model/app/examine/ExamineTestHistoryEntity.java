package com.velsatia.zgdj.model.app.examine;

import java.io.Serializable;

/**
 * The attempt an answer sheet belongs to.
 */
public class ExamineTestHistoryEntity implements Serializable {

    private int actTestHistoryId;
    private String moduleName;
    private int testTime;//考试时长(分钟)

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }
}
