/*
 * Wraps SecretaryApiImpl calls and turns the server's response code into the caller's
 * IActionCallbackListener result. Code 0 goes to onSuccess; any other code goes to onFailure with
 * the code as a string and the response's codeDesc. Transport failures pass through unchanged. The
 * token is read straight from CoreConstants.TOKEN with no preference fallback, so it must already
 * be set when these methods run. Only Fragment and Activity constructors exist; both tag the API
 * with the caller's simple class name.
 */
package com.velsatia.zgdj.core.secretary;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.secretary.SecretaryApiImpl;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.SecretaryCommentResponse;
import com.velsatia.zgdj.model.api.SecretaryListApiResponse;
import com.velsatia.zgdj.model.app.secretary.SecretaryComment;
import com.velsatia.zgdj.utils.log.MyLog;

import java.util.List;

public class SecretaryActionImpl implements ISecretaryAction {

    public int page = 1;
    /**
     * Unlike the other action classes, rp here is a static constant. Only page can be changed per
     * instance to move through the list.
     */
    public static final int rp = 10;

    private Context mContext;
    private SecretaryApiImpl mIApi;


    public SecretaryActionImpl(Fragment fragment) {
        mContext = fragment.getContext();

        mIApi = new SecretaryApiImpl(fragment.getClass().getSimpleName());
    }

    public SecretaryActionImpl(Activity activity) {
        mContext = activity.getApplicationContext();
        mIApi = new SecretaryApiImpl(activity.getClass().getSimpleName());
    }

    @Override
    public void getSecretaryList(final IActionCallbackListener<SecretaryListApiResponse> actionCallbackListener) {
        // A null callback is logged and the request is never sent.
        if (actionCallbackListener == null) {
            MyLog.e("获取书记列表没有回调");
            return;
        }
        // Sends the current page and rp. For example, a response with code 0 reaches onSuccess as
        // the whole SecretaryListApiResponse, while a response with code 5 becomes onFailure("5",
        // codeDesc).
        mIApi.getSecretaryList(CoreConstants.TOKEN, page, rp, new IApiCallbackListener<SecretaryListApiResponse>() {
            @Override
            public void onSuccess(SecretaryListApiResponse response) {
                if (response.getCode() == 0) {
                    actionCallbackListener.onSuccess(response);
                } else {
                    actionCallbackListener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                actionCallbackListener.onFailure(code, msg);
            }
        });

    }

    @Override
    public void comment(int id, String content, final IActionCallbackListener actionCallbackListener) {
        if (actionCallbackListener == null) {
            MyLog.e("提问没有回调");
            return;
        }
        // comment is not paged; id and content are sent unchanged. On success, the whole
        // ApiResponse reaches a raw-typed listener.
        mIApi.comment(CoreConstants.TOKEN, id, content, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getCode() == 0) {
                    actionCallbackListener.onSuccess(response);
                } else {
                    actionCallbackListener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                actionCallbackListener.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getCommentList(int id, final IActionCallbackListener<List<SecretaryComment>> actionCallbackListener) {
        if (actionCallbackListener == null) {
            MyLog.e("获取问答列表没有回调");
            return;
        }
        // Pages through the comments of the given id with the same page and rp as the secretary
        // list.
        mIApi.getCommentList(CoreConstants.TOKEN, id, page, rp, new IApiCallbackListener<SecretaryCommentResponse>() {
            @Override
            public void onSuccess(SecretaryCommentResponse response) {
                if (response.getCode() == 0) {
                    // Unlike the other two methods, this one hands the listener only the unwrapped
                    // data list, not the response object.
                    actionCallbackListener.onSuccess(response.getData());
                } else {
                    actionCallbackListener.onFailure(String.valueOf(response.getCode()), response.getCodeDesc());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                actionCallbackListener.onFailure(code,msg);
            }
        });
    }


}
