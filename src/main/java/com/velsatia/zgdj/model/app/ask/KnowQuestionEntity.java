/*
 * Models one row of the question list, with its answer count and its solved and deleted flags.
 * Only the id and the title can be changed, through their setters.
 */
package com.velsatia.zgdj.model.app.ask;

import java.io.Serializable;

/**
 * 知识问答列表项. isDelete 1 = the question was deleted; isSolved 1 = it has a best answer.
 */
public class KnowQuestionEntity implements Serializable {

    private int knowQuestionId;
    private String title;
    private String userName;
    private String createDate;
    /**
     * A plain count; nothing here keeps it in step with any list of answers.
     */
    private int answerTotal;
    private int isSolved;
    /**
     * The flags are ints, so callers compare them against 1 rather than test a boolean.
     */
    private int isDelete;

    public int getKnowQuestionId() {
        return knowQuestionId;
    }

    public void setKnowQuestionId(int knowQuestionId) {
        this.knowQuestionId = knowQuestionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getAnswerTotal() {
        return answerTotal;
    }

    public int getIsSolved() {
        return isSolved;
    }

    public int getIsDelete() {
        return isDelete;
    }
}
