/*
 * Turns an exam attempt's categories into the flat string map that getSubmitParams returns. That
 * method reads only the category list stored by setCatagoryList. The timestamp, ids and history
 * entity travel alongside it through plain getters and setters. Each category adds its own answer
 * entries, appends its question id to one of six per-type strings, and appends its category id to
 * a shared string.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.examine.ExamineCategoryEntity;
import com.velsatia.zgdj.model.app.examine.ExamineTestHistoryEntity;
import com.velsatia.zgdj.utils.log.MyLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Because the class is Serializable, the entities and the list reachable from its fields must also
 * be serializable for Java serialization to succeed.
 */
public class ExamineTestAnswerApiResponse extends ApiResponse implements Serializable {

    private long startTimestamp;
    private int actTestHistoryId;
    private int testId;
    private ExamineTestHistoryEntity testHistoryEntity;
    private List<ExamineCategoryEntity> categoryList;

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getActTestHistoryId() {
        return actTestHistoryId;
    }

    public void setActTestHistoryId(int actTestHistoryId) {
        this.actTestHistoryId = actTestHistoryId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public ExamineTestHistoryEntity getTestHistoryEntity() {
        return testHistoryEntity;
    }

    public void setTestHistoryEntity(ExamineTestHistoryEntity testHistoryEntity) {
        this.testHistoryEntity = testHistoryEntity;
    }

    public List<ExamineCategoryEntity> getCategoryList() {
        return categoryList;
    }

    /**
     * Stores the given list as categoryList, the same reference that getCategoryList returns and
     * getSubmitParams walks.
     */
    public void setCatagoryList(List<ExamineCategoryEntity> categoryList) {
        this.categoryList = categoryList;
    }


    /**
     * With a null or empty list, the result still holds the seven fixed keys, each mapped to an
     * empty string.
     */
    public Map<String, String> getSubmitParams() {
        Map<String, String> dataMap = new HashMap<>();
        String keyCategoryS = "";
        String keyCategoryM = "";
        String keyCategoryN = "";
        String keyCategoryF = "";
        String keyCategoryJ = "";
        String keyCategoryQ = "";
        String keyCategorys = "";
        if (categoryList != null && categoryList.size() > 0) {
            // startPosition is a running 1-based question number across categories. If the first
            // category has 3 questions and the second has 2, the second is called with 4.
            int startPosition = 1;
            int count = categoryList.size();
            for (int i = 0; i < count; i++) {
                ExamineCategoryEntity categoryEntity = categoryList.get(i);
                // A category type outside the six listed matches no case, so its question id goes
                // into none of the type strings. Its category id is still appended below.
                switch (categoryEntity.getCategoryType()) {
                    case "S":
                        keyCategoryS += categoryEntity.getSubmitQuestionId();
                        break;
                    case "M":
                        keyCategoryM += categoryEntity.getSubmitQuestionId();
                        break;
                    case "N":
                        keyCategoryN += categoryEntity.getSubmitQuestionId();
                        break;
                    case "F":
                        keyCategoryF += categoryEntity.getSubmitQuestionId();
                        break;
                    case "J":
                        keyCategoryJ += categoryEntity.getSubmitQuestionId();
                        break;
                    case "Q":
                        keyCategoryQ += categoryEntity.getSubmitQuestionId();
                        break;
                }
                // Each id is followed by a tilde, so ids 5 and 7 give "5~7~", with a trailing
                // separator.
                keyCategorys += categoryEntity.getCategoryId() + "~";
                Map<String, String> inputMap = categoryEntity.getSubmitUserAnswer(startPosition);
                Set<String> keys = inputMap.keySet();
                // Entries are copied with put, so a later category overwrites any key that an
                // earlier category already added.
                for (String key : keys) {
                    dataMap.put(key, inputMap.get(key));
                }
                startPosition += categoryEntity.getQuestionList().size();
            }
        }

        MyLog.i("keyCategoryS = " + keyCategoryS);
        MyLog.i("keyCategoryM = " + keyCategoryM);
        MyLog.i("keyCategoryN = " + keyCategoryN);
        MyLog.i("keyCategoryF = " + keyCategoryF);
        MyLog.i("keyCategoryJ = " + keyCategoryJ);
        MyLog.i("keyCategoryQ = " + keyCategoryQ);
        // These puts run after the loop, so they replace any same-named key copied from a
        // category's answer map.
        dataMap.put("singleSelectInputs", keyCategoryS);
        dataMap.put("multiSelectInputs", keyCategoryM);
        dataMap.put("unmuSelectInputs", keyCategoryN);
        dataMap.put("fillBlankInputs", keyCategoryF);
        dataMap.put("jurgeInputs", keyCategoryJ);
        dataMap.put("wordInputs", keyCategoryQ);
        dataMap.put("categoryIds", keyCategorys);
        return dataMap;
    }
}
