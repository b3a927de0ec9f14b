package com.velsatia.zgdj.model.api;

/**
 * 标签列表 (tag!getTagList).
 */
public class TagApiResponse extends ApiResponse {
}
