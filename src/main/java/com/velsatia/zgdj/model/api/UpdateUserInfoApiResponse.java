package com.velsatia.zgdj.model.api;

/**
 * 头像、背景图、昵称、签名修改的结果.
 */
public class UpdateUserInfoApiResponse extends ApiResponse {
}
