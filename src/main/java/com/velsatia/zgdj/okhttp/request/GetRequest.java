/*
 * Builds a plain GET: method only marks the builder as GET with no body, while url, tag and
 * headers come from BaseRequest.
 */
package com.velsatia.zgdj.okhttp.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    void method(Request.Builder builder) {
        builder.get();
    }
}
