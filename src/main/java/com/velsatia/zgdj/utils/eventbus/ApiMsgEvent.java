package com.velsatia.zgdj.utils.eventbus;

/**
 * A server reply's code and message (-100 for no usable reply, -99 for login needed).
 */
public class ApiMsgEvent {
    private int code;
    private String msg;

    public ApiMsgEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
