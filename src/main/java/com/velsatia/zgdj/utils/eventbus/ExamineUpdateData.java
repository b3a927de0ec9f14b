package com.velsatia.zgdj.utils.eventbus;

/**
 * A survey or test was handed in; carries the new test history id.
 */
public class ExamineUpdateData {
    private int actTestHistoryId;

    public ExamineUpdateData(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }
}
