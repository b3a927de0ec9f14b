package com.velsatia.zgdj.core.ask;

import com.velsatia.zgdj.core.IActionCallbackListener;

import java.io.File;
import java.util.List;

/**
 * 智问应用层接口
 *
 *
 */
public interface IAskAction {

    /**
     * 获取知识问答brief列表
     *
     * @param actionCallbackListener
     */
    public void getKnowQuestionListForAll(IActionCallbackListener actionCallbackListener);

    /**
     * 获取FAQ列表
     *
     * @param actionCallbackListener
     */
    public void getFAQList(IActionCallbackListener actionCallbackListener);

    /**
     * 获取知识问答 我提出的问题 列表
     *
     * @param actionCallbackListener
     */
    public void getKnowQuestionListForMyProvide(IActionCallbackListener actionCallbackListener);

    /**
     * 获取知识问答 我回答的问题 列表
     *
     * @param actionCallbackListener
     */
    public void getKnowQuestionListForMyAnswer(IActionCallbackListener actionCallbackListener);

    /**
     * 获取知识问答 已解决的 列表
     *
     * @param actionCallbackListener
     */
    public void getKnowQuestionListForSolved(IActionCallbackListener actionCallbackListener);

    /**
     * 获取知识问答 待解决的 列表
     *
     * @param actionCallbackListener
     */
    public void getKnowQuestionListForPending(IActionCallbackListener actionCallbackListener);

    /**
     * 获取知识问答 搜索 列表
     * @param searchKey
     * @param actionCallbackListener
     */
    public void getKnowQuestionListForSearch(String searchKey, IActionCallbackListener actionCallbackListener);

    /**
     * 问答详情
     *
     * @param myqid                  id
     * @param actionCallbackListener
     */
    public void getKnowQuestionDetails(int myqid, IActionCallbackListener actionCallbackListener);

    /**
     * 删除回答
     *
     * @param myqid                  问题 id
     * @param subid                 回答 id
     * @param actionCallbackListener
     */
    public void deleteAnswer(int myqid, int subid, IActionCallbackListener actionCallbackListener);

    /**
     * 删除问题
     *
     * @param myqid                  问题 id
     * @param actionCallbackListener
     */
    public void deleteQuestion(int myqid, IActionCallbackListener actionCallbackListener);

    /**
     * 保存问答
     *
     * @param content
     * @param status
     * @param publish
     * @param publishTitle
     * @param fileList
     * @param actionCallbackListener
     */
    public void saveQuestion(String content, int status, int publish, String publishTitle, List<File> fileList, IActionCallbackListener actionCallbackListener);

    /***
     * 获取提问分类名称
     *
     * @param status
     * @param actionCallbackListener
     */
    public void getQuestionCatalog(int status, IActionCallbackListener actionCallbackListener);

    /***
     * 提问回答
     *
     * @param myqid
     * @param comment
     * @param fileList
     * @param actionCallbackListener
     */
    public void saveAnswer(int myqid, String comment, List<File> fileList, IActionCallbackListener actionCallbackListener);

    /**
     * 问题追问
     *
     * @param myqid                  问题id
     * @param comment                追问内容
     * @param actionCallbackListener
     */
    public void saveQuestionAddText(int myqid, String comment, IActionCallbackListener actionCallbackListener);

    /**
     * 设为 最佳答案
     *
     * @param myqid                  问题 id
     * @param subid                 答案 id
     * @param actionCallbackListener
     */
    public void setBestAnswer(int myqid, int subid, IActionCallbackListener actionCallbackListener);

    /**
     * 预存 问题
     *
     * @param iActionCallbackListener
     */
    public void preSaveQuestion(IActionCallbackListener iActionCallbackListener);

    /**
     * 获取 可提问的 用户 列表
     *
     * @param orgID                  组织机构id
     * @param iActionCallbackListener
     */
    public void getAskWhoList(String orgID, IActionCallbackListener iActionCallbackListener);
}
