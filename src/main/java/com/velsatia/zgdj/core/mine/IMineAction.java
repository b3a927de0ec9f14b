/*
 * Declares the personal-centre requests a screen can make: profile, follow lists, discovery lists,
 * notes, points, profile edits, collections, feedback, logout, password change, history, play
 * list, income and gratuity. Every method returns nothing and takes an IApiCallbackListener, so
 * any result reaches the caller only through that listener. None of the list methods takes a page
 * number, so which page is fetched is left to the implementing class.
 */
package com.velsatia.zgdj.core.mine;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.ApiResponse;

import java.io.File;
import java.util.List;

/**
 * 个人中心抽象接口
 */
public interface IMineAction {

    //我的信息详情
    public void getMineDetail(int id, IApiCallbackListener listener);

    //关注和被关注接口
    public void getAttentionList(String type, IApiCallbackListener listener);

    //关注和被关注列表搜索接口
    public void getAttentionListForSearch(String searchType, String searchContent, IApiCallbackListener listener);

    //关注和被关注列表接口，关注和取消关注
    public void attentionOrCancelUser(int id, IApiCallbackListener listener);

    //发现列表接口
    public void getFindDepartList(IApiCallbackListener listener);

    /**
     * searchId narrows the expert list, while the department and post lists below take no filter.
     */
    public void getFindExpertList(String searchId, IApiCallbackListener listener);

    public void getFindTalentList(String searchId, IApiCallbackListener listener);

    public void getFindPostList(IApiCallbackListener listener);

    //推荐人才列表
    public void getRecommendTalentList(IApiCallbackListener listener);

    //根据推荐人才身份类型获取列表
    public void getSearchTypeList(String searchType,IApiCallbackListener listener);

    /**
     * searchContent filters the caller's notes and is passed straight through.
     */
    public void getNoteList(String searchContent,IApiCallbackListener listener);

    public void getNoteDetail(int id,IApiCallbackListener listener);

    /**
     * noteId identifies the note and targetId with noteType ties it to what it was written on;
     * both are forwarded unchanged.
     */
    public void saveNote(int noteId,String title,String content,String noteType,int targetId
            ,IApiCallbackListener listener);

    public void deleteNote(int id,IApiCallbackListener listener);

    public void getIntegralList(IApiCallbackListener listener);

    /**
     * Overload of the points list that also sends orgLevel.
     */
    public void getIntegralList(int orgLevel,IApiCallbackListener listener);

    /**
     * Head and background image saves take the same list-of-files shape.
     */
    public void saveMineHeadImg(List<File> files,IApiCallbackListener listener);

    public void saveMineBackgroundImg(List<File> files,IApiCallbackListener listener);

    public void saveMineNickname(String value,IApiCallbackListener listener);

    public void saveMineSign(String value,IApiCallbackListener listener);

    /**
     * The three collection queries share the tagId and searchContent filters and bound the
     * listener to ApiResponse subtypes.
     */
    public void getCollectAskList(int tagId,String searchContent,IApiCallbackListener
            <? extends ApiResponse> listener);

    public void getCollectCourseList(int tagId,String searchContent,IApiCallbackListener
            <? extends ApiResponse> listener);

    public void getCollectNoteList(int tagId,String searchContent,IApiCallbackListener
            <? extends ApiResponse> listener);

    public void saveFeedback(String advise,IApiCallbackListener listener);

    public void logout(IApiCallbackListener listener);

    //修改密码
    public void updatePassword(String old,String password,IApiCallbackListener listener);

    //收藏点赞的人
    public void getZanUserList(IApiCallbackListener listener);

    /**
     * Study, test and train history take only a listener.
     */
    public void getStudyHistoryList(IApiCallbackListener listener);

    public void getTestHistoryList(IApiCallbackListener listener);

    public void getTrainHistoryList(IApiCallbackListener listener);

    //我的下载的视频列表、本人音频、视频、文档播放列表
    public void getPlayHistoryList(boolean flag,IApiCallbackListener listener);

    /**
     * start and end are plain strings, so the caller must supply the format the API layer expects.
     */
    public void myIncome(String start,String end,IApiCallbackListener listener);

    public void myGratuity(String start,String end,IApiCallbackListener listener);

}
