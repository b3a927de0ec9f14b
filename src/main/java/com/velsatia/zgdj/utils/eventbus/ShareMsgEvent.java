package com.velsatia.zgdj.utils.eventbus;

/**
 * A share was sent; carries the share type.
 */
public class ShareMsgEvent {
    private String shareType;

    public ShareMsgEvent(String shareType) {
        this.shareType = shareType;
    }
}
