/*
 * Lists the experts under one category tag. It reuses MineFindTalentFragment's tag argument
 * through withTag and getSearchId, but fixes the relation type to "EXPERT" and calls the expert
 * list with the tag id.
 */
package com.velsatia.zgdj.mine.frag;

import android.support.v4.app.Fragment;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;
import com.velsatia.zgdj.model.app.TagEntity;

/**
 * 找专家 - 一个分类标签页：带该标签的专家
 */
public class MineFindExportFragment extends MineFindTalentFragment {

    public static Fragment newInstance(TagEntity tagEntity) {
        return withTag(new MineFindExportFragment(), tagEntity);
    }

    @Override
    protected String getSearchType() {
        return "EXPERT";
    }

    @Override
    protected void request(IApiCallbackListener<MineAttentionApiResponse> listener) {
        mActionImpl.getFindExpertList(getSearchId(), listener);
    }
}
