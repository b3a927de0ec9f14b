/*
 * Extends ApiResponse with a list of ExamineTestEntity items, held by reference through one getter
 * and one setter, and null until set.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineTestEntity;

import java.util.List;

public class ExamineTestListApiResponse extends ApiResponse {
    private List<ExamineTestEntity> testList;

    public List<ExamineTestEntity> getTestList() {
        return testList;
    }

    public void setTestList(List<ExamineTestEntity> testList) {
        this.testList = testList;
    }
}
