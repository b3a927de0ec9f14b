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
    private ArrayList<String> imgList;

    public int getKnowAnswerId() {
        return knowAnswerId;
    }

    public void setKnowAnswerId(int knowAnswerId) {
        this.knowAnswerId = knowAnswerId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
