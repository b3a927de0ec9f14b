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

    public int getModuleId() {
        return moduleId;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public boolean isAllowTest() {
        return allowTest;
    }

    public String getTip() {
        return tip;
    }
}
