package com.velsatia.zgdj.model.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片后的地址; empty, not null, when nothing was uploaded.
 */
public class OrganizeEventUploadImageApiResponse extends ApiResponse {
    private List<String> urls = new ArrayList<String>();

    public List<String> getUrls() {
        return urls;
    }
}
