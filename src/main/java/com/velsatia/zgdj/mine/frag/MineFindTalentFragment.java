/*
 * Lists people under one talent tag. withTag stores the tag id as a string argument, and request()
 * passes it to the talent list, with the relation type fixed to "TALENT". MineFindExportFragment
 * reuses the same argument handling.
 */
package com.velsatia.zgdj.mine.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;
import com.velsatia.zgdj.model.app.TagEntity;

/**
 * 找人才 - 一个分类标签页：带该标签的人（无标签时 searchId 为空）
 */
public class MineFindTalentFragment extends MineAttentionFragment {

    private static final String SEARCH_ID = "searchId";

    public static Fragment newInstance(TagEntity tagEntity) {
        return withTag(new MineFindTalentFragment(), tagEntity);
    }

    static Fragment withTag(Fragment fragment, TagEntity tagEntity) {
        Bundle args = new Bundle();
        // A null tag stores an empty string, so getSearchId never returns null for instances built
        // through withTag; for example, tag id 7 is stored as "7".
        args.putString(SEARCH_ID, tagEntity == null ? "" : String.valueOf(tagEntity.getTagId()));
        fragment.setArguments(args);
        return fragment;
    }

    protected String getSearchId() {
        return getArguments().getString(SEARCH_ID);
    }

    @Override
    protected String getSearchType() {
        return "TALENT";
    }

    @Override
    protected void request(IApiCallbackListener<MineAttentionApiResponse> listener) {
        mActionImpl.getFindTalentList(getSearchId(), listener);
    }
}
