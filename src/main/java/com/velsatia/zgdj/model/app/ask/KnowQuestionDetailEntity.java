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

    private String title;
    private String userName;
    private String createDate;
    private String addText;//追问
    private int goldCoins;
    private int isAuthor;
    private int isSolved;
    private ArrayList<String> imgList;
    private List<KnowAnswerEntity> answerList;

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAddText() {
        return addText;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsSolved() {
        return isSolved;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public List<KnowAnswerEntity> getAnswerList() {
        return answerList;
    }
}
