package com.velsatia.zgdj.okhttp.callback;

import okhttp3.Response;

/**
 * Delivers the response body as a string.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
