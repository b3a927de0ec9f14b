/*
 * Declares two private String fields, success and message, beside the inherited ApiResponse state.
 */
package com.velsatia.zgdj.model.api;

public class OrganizeEventChangedApiResponse extends ApiResponse
{
  private String success;
  private String message;
}
