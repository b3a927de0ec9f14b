/*
 * Holds account details returned in one reply: an anchorAccountId, an openId, and an account plus
 * an account name for each of webchat and alipay.
 */
package com.velsatia.zgdj.model.api;

import java.io.Serializable;

/**
 * Serializable; its own fields are one int and several Strings, so none of them needs a
 * Serializable type of its own.
 */
public class PayAccountApiResponse extends ApiResponse implements Serializable {
  private int anchorAccountId;
  private String openId;
  /**
   * Each account string and its name are set separately, and nothing ties webchatAccount to
   * webchatAccountName, so one may be null while the other is filled.
   */
  private String webchatAccount;
  private String alipayAccount;
  private String alipayAccountName;
  private String webchatAccountName;

  public String getWebchatAccountName() {
    return webchatAccountName;
  }

  public void setWebchatAccountName(String webchatAccountName) {
    this.webchatAccountName = webchatAccountName;
  }

  public String getAlipayAccountName() {
    return alipayAccountName;
  }

  public void setAlipayAccountName(String alipayAccountName) {
    this.alipayAccountName = alipayAccountName;
  }

  public String getWebchatAccount() {
    return webchatAccount;
  }

  public void setWebchatAccount(String webchatAccount) {
    this.webchatAccount = webchatAccount;
  }

  public String getAlipayAccount() {
    return alipayAccount;
  }

  public void setAlipayAccount(String alipayAccount) {
    this.alipayAccount = alipayAccount;
  }

  public int getAnchorAccountId() {
    return anchorAccountId;
  }

  public void setAnchorAccountId(int anchorAccountId) {
    this.anchorAccountId = anchorAccountId;
  }

  public String getOpenId() {
    return openId;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

}
