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
     * @param knowQuestionId         id
     * @param actionCallbackListener
     */
    public void getKnowQuestionDetails(int knowQuestionId, IActionCallbackListener actionCallbackListener);

    /**
     * 删除回答
     *
     * @param knowQuestionId         问题 id
     * @param knowAnswerId           回答 id
     * @param actionCallbackListener
     */
    public void deleteAnswer(int knowQuestionId, int knowAnswerId, IActionCallbackListener actionCallbackListener);

    /**
     * 删除问题
     *
     * @param knowQuestionId         问题 id
     * @param actionCallbackListener
     */
    public void deleteQuestion(int knowQuestionId, IActionCallbackListener actionCallbackListener);

    /**
     * 保存问答
     *
     * @param title
     * @param goldCoins
     * @param catalogId
     * @param toUserIds
     * @param fileList
     * @param actionCallbackListener
     */
    public void saveQuestion(String title, int goldCoins, int catalogId, String toUserIds, List<File> fileList, IActionCallbackListener actionCallbackListener);

    /***
     * 获取提问分类名称
     *
     * @param questionCatalogId
     * @param actionCallbackListener
     */
    public void getQuestionCatalog(int questionCatalogId, IActionCallbackListener actionCallbackListener);

    /***
     * 提问回答
     *
     * @param knowQuestionId
     * @param comment
     * @param fileList
     * @param actionCallbackListener
     */
    public void saveAnswer(int knowQuestionId, String comment, List<File> fileList, IActionCallbackListener actionCallbackListener);

    /**
     * 问题追问
     *
     * @param knowQuestionId         问题id
     * @param comment                追问内容
     * @param actionCallbackListener
     */
    public void saveQuestionAddText(int knowQuestionId, String comment, IActionCallbackListener actionCallbackListener);

    /**
     * 设为 最佳答案
     *
     * @param knowQuestionId         问题 id
     * @param knowAnswerId           答案 id
     * @param actionCallbackListener
     */
    public void setBestAnswer(int knowQuestionId, int knowAnswerId, IActionCallbackListener actionCallbackListener);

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
