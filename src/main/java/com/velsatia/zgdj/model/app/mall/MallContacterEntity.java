/*
 * Holds one contact record for the mall: an int id plus name, phone and address as strings. It is
 * Serializable, and all fields are an int or Strings, so it serializes whole.
 */
package com.velsatia.zgdj.model.app.mall;

import java.io.Serializable;

public class MallContacterEntity implements Serializable{

    //联系人id
    private int contacterId;
    //联系人姓名
    private String contacterName;
    //联系人电话
    private String contacterTel;
    //联系人地址
    private String contacterAdrr;

    public String getContacterTel() {
        return contacterTel;
    }

    public int getContacterId() {
        return contacterId;
    }

    public void setContacterId(int contacterId) {
        this.contacterId = contacterId;
    }

    /**
     * No format check on the phone number; any string, including null or empty, is stored.
     */
    public void setContacterTel(String contacterTel) {
        this.contacterTel = contacterTel;
    }

    public String getContacterAdrr() {
        return contacterAdrr;
    }

    /**
     * Address is one free-text string, not split into parts.
     */
    public void setContacterAdrr(String contacterAdrr) {
        this.contacterAdrr = contacterAdrr;
    }

    public String getContacterName() {
        return contacterName;
    }

    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }
}
