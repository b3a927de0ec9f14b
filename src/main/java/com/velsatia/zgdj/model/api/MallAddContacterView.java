/*
 * Holds a single int, contacterId, with a getter and setter; it is 0 until set.
 */
package com.velsatia.zgdj.model.api;

public class MallAddContacterView extends ApiResponse{
    private int contacterId;

    public int getContacterId() {
        return contacterId;
    }

    public void setContacterId(int contacterId) {
        this.contacterId = contacterId;
    }
}
