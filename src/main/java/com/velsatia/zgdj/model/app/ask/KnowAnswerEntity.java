/*
 * Models one answer to a question: its text, author name, date, images and two int flags. Every
 * field has a getter and none has a setter, so an answer cannot be changed through this class.
 */
package com.velsatia.zgdj.model.app.ask;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 回答. isAuthor 1 = written by the current user; isBest 1 = the question's best answer.
 */
public class KnowAnswerEntity implements Serializable {

    private int knowAnswerId;
    private String answerText;
    private String userName;
    private String createDate;
    private int isAuthor;
    private int isBest;
    /**
     * Declared as ArrayList, which is serializable, so the images are written along with the
     * answer. The field may be null.
     */
    private ArrayList<String> imgList;

    public int getKnowAnswerId() {
        return knowAnswerId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsBest() {
        return isBest;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }
}
