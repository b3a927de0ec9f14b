package com.velsatia.zgdj.model.app.ask;

import com.velsatia.zgdj.model.api.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识问答详情: the reply of getKnowQuestionDetail (hence an ApiResponse), the question with one
 * page of its answers. isAuthor 1 = the current user asked it; isSolved 1 = a best answer is set.
 */
public class KnowQuestionDetailEntity extends ApiResponse implements Serializable {

    private int knowQuestionId;
    private String title;
    private String userName;
    private String createDate;
    private String addText;//追问
    private int goldCoins;
    private int isAuthor;
    private int isSolved;
    private ArrayList<String> imgList;
    private List<KnowAnswerEntity> answerList;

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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAddText() {
        return addText;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getIsSolved() {
        return isSolved;
    }

    public void setIsSolved(int isSolved) {
        this.isSolved = isSolved;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public List<KnowAnswerEntity> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<KnowAnswerEntity> answerList) {
        this.answerList = answerList;
    }
}
