/*
 * Turns the string body of an HTTP reply into an object of a given type with Gson and routes it to
 * an IApiCallbackListener according to the ApiResponse code. It also posts ApiMsgEvent messages on
 * the default EventBus for error codes and for code -2. Transport errors arrive in onError and are
 * reported the same way, with event code -100.
 */
package com.velsatia.zgdj.api.net;

import com.google.gson.Gson;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.okhttp.callback.StringCallback;
import com.velsatia.zgdj.utils.eventbus.ApiMsgEvent;
import com.velsatia.zgdj.utils.log.MyLog;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TypeCallback<T> extends StringCallback {
    private boolean deliverRawString = false;
    private Type mType;
    private Gson mGson;
    private IApiCallbackListener mListener;

    public TypeCallback(Type mType, Gson mGson, IApiCallbackListener mListener) {
        this.mType = mType;
        this.mGson = mGson;
        this.mListener = mListener;
    }

    public TypeCallback(Type mType, Gson mGson, IApiCallbackListener mListener,boolean deliverRawString) {
        this(mType, mGson, mListener);
        this.deliverRawString = deliverRawString;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        MyLog.e("Call = " + call + " Response = " + response + "    " + s);
        // In raw mode the body string is passed through unparsed, with no code check and no event.
        if (deliverRawString) {
            mListener.onSuccess(s);
            return;
        }
        Object result = mGson.fromJson(s, mType);
        // A body that parses to null or to something other than ApiResponse falls to the -100
        // branch below.
        if (result != null && result instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) result;
            if (apiResponse.getCode() == 0) {
                if (mListener != null) {
                    mListener.onSuccess(result);
                }
            } else if (apiResponse.getCode() == -2) {
                // Code -2 is broadcast as an event but still delivered as success, so the listener
                // receives the object just as for code 0.
                EventBus.getDefault().post(new ApiMsgEvent(-2, apiResponse.getCodeDesc()));
                if (mListener != null) {
                    mListener.onSuccess(result);
                }
            } else {
                // Any other code, for example 5, becomes onFailure("5", desc) plus ApiMsgEvent(5,
                // desc); the event is posted only when a listener exists.
                if (mListener != null) {
                    mListener.onFailure(String.valueOf(apiResponse.getCode()), apiResponse.getCodeDesc());
                    EventBus.getDefault().post( new ApiMsgEvent(apiResponse.getCode(), apiResponse.getCodeDesc()));
                }
            }
        } else {
            if (mListener != null) {
                mListener.onFailure(String.valueOf(-100), "");
                EventBus.getDefault().post( new ApiMsgEvent(-100, ""));
            }
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The parent handler runs first; the exception's class name then serves as the failure
        // code passed to the listener.
        super.onError(call, response, e);
        MyLog.e("Call = " + e.getClass().getName() + " Response = " + response + " Exception = " + e.getMessage());
        if (mListener != null) {
            mListener.onFailure(e.getClass().getName(),e.getMessage());
            EventBus.getDefault().post( new ApiMsgEvent(-100, ""));
        }
    }
}
