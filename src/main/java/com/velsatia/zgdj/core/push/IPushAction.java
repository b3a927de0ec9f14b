package com.velsatia.zgdj.core.push;

import com.velsatia.zgdj.api.IApiCallbackListener;

/**
 * 推送
 *
 */
public interface IPushAction {
    /**
     * 获取推送信息
     *
     * @param listener
     */
    void getPushList(final IApiCallbackListener listener);

    /**
     * 获取推送信息明细
     *
     * @param listener
     */
    void getPushGroupList(String pushGroupId, final IApiCallbackListener listener);

    /**
     * 阅读消息
     *
     * @param listener
     */
    void readMessage(int messageId, String messageType, final IApiCallbackListener listener);
}
