/*
 * Declares the schoolmate operations: a paged list, one share's detail, a friend's shares and the
 * user's own comments, each answered through an IApiCallbackListener.
 */
package com.velsatia.zgdj.core.schoolmate;

import com.velsatia.zgdj.api.IApiCallbackListener;

/**
 * 获取同窗天地
 *
 */

public interface ISchoolmateAction {

    void getSchoolmateList(final IApiCallbackListener listener);


    void getDynamicDetail(int shareId, final IApiCallbackListener listener);

    void getShareList(int friendId, final IApiCallbackListener listener);

    void getSelfCommentList(final IApiCallbackListener listener);


}
