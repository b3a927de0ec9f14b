package com.velsatia.zgdj.core;

/**
 * 描    述：事件执行回调接口
 */

public interface IActionCallbackListener<T> {

    /**
     * When action occur exception.
     *
     * @param errorEvent the error event
     * @param message    the message
     */
    void onFailure(String errorEvent, String message);

    /**
     * When action execute success.
     *
     * @param result       the result
     * @param maxPageItems the max page items
     */
    void onSuccess(T result, Object... maxPageItems);
}
