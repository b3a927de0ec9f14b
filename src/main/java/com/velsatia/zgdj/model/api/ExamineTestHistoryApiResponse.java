/*
 * Extends ApiResponse with one ExamineResultEntity and a list of ExamineResultHistoryEntity items,
 * each held as given and returned by plain accessors.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineResultEntity;
import com.velsatia.zgdj.model.app.examine.ExamineResultHistoryEntity;

import java.util.List;

public class ExamineTestHistoryApiResponse extends ApiResponse {

    private ExamineResultEntity examResultEntity;
    /**
     * Stays null until setHistoryList runs, since no default empty list is created.
     */
    private List<ExamineResultHistoryEntity> historyList;

    public ExamineResultEntity getExamResultEntity() {
        return examResultEntity;
    }

    public void setExamResultEntity(ExamineResultEntity examResultEntity) {
        this.examResultEntity = examResultEntity;
    }

    public List<ExamineResultHistoryEntity> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<ExamineResultHistoryEntity> historyList) {
        this.historyList = historyList;
    }
}
