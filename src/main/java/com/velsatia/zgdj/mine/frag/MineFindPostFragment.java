/*
 * Lists people with the same post as the user, fixing the adapter's relation type to "POSIT" and
 * calling the post list instead of the keyword request.
 */
package com.velsatia.zgdj.mine.frag;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;

/**
 * 找人 - 同岗位：与我岗位相同的人
 */
public class MineFindPostFragment extends MineAttentionFragment {

    @Override
    protected String getSearchType() {
        return "POSIT";
    }

    @Override
    protected void request(IApiCallbackListener<MineAttentionApiResponse> listener) {
        mActionImpl.getFindPostList(listener);
    }
}
