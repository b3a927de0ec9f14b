/*
 * Lists the members of the user's own branch, fixing the adapter's relation type to "DEPART" and
 * calling the department list instead of the keyword request.
 */
package com.velsatia.zgdj.mine.frag;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;

/**
 * 找人 - 我的支部：本支部的成员
 */
public class MineFindDepartFragment extends MineAttentionFragment {

    @Override
    protected String getSearchType() {
        return "DEPART";
    }

    @Override
    protected void request(IApiCallbackListener<MineAttentionApiResponse> listener) {
        mActionImpl.getFindDepartList(listener);
    }
}
