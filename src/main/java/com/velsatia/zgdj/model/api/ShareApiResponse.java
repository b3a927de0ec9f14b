/*
 * Holds the single int shareId from a reply, which stays 0 when unset.
 */
package com.velsatia.zgdj.model.api;

public class ShareApiResponse extends ApiResponse {
  private int shareId;

  public int getShareId() {
    return shareId;
  }

  public void setShareId(int shareId) {
    this.shareId = shareId;
  }
}
