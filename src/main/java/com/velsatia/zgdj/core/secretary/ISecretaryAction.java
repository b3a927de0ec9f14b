package com.velsatia.zgdj.core.secretary;

import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.model.api.SecretaryListApiResponse;
import com.velsatia.zgdj.model.app.secretary.SecretaryComment;

import java.util.List;

/**
 * 我的书记
 */

public interface ISecretaryAction {

    /**
     * 查看书记
     * @param actionCallbackListener
     */
    void getSecretaryList(final IActionCallbackListener<SecretaryListApiResponse> actionCallbackListener);


    /**
     * 评论
     * @param id
     * @param content
     * @param actionCallbackListener
     */
    void comment(int id,String content,final IActionCallbackListener actionCallbackListener);

    /**
     * 问答列表
     * @param id
     * @param actionCallbackListener
     */
    void getCommentList(int id,final IActionCallbackListener<List<SecretaryComment>> actionCallbackListener);
}
