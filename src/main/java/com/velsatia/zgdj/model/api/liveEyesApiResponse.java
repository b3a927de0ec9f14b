/*
 * Live response holding two ints, currentOnline and forbidSendMsg, each 0 until set.
 */
package com.velsatia.zgdj.model.api;

public class liveEyesApiResponse extends ApiResponse {

    private int currentOnline;
    /**
     * Stored as an int rather than a boolean; this class does not define which values mean what.
     */
    private int forbidSendMsg;

    public int getCurrentOnline() {
        return currentOnline;
    }

    public void setCurrentOnline(int currentOnline) {
        this.currentOnline = currentOnline;
    }

    public int getForbidSendMsg() {
        return forbidSendMsg;
    }

    public void setForbidSendMsg(int forbidSendMsg) {
        this.forbidSendMsg = forbidSendMsg;
    }
}
