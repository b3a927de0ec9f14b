/*
 * Pairs one question's content with the user's answer, the right answer and an int correctness
 * flag.
 */
package com.velsatia.zgdj.model.app.examine;

import java.io.Serializable;

/**
 * 答题结果: the user's answer to one question beside its right answer.
 */
public class ExamineQuestionResultEntity implements Serializable {

    private String questionContent;
    private String userAnswer;
    private String rightAnswer;
    /**
     * An int rather than a boolean, which defaults to 0 when unset.
     */
    private int isRight;

    public String getQuestionContent() {
        return questionContent;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public int getIsRight() {
        return isRight;
    }
}
