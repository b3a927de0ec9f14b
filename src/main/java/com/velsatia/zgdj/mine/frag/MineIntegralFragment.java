/*
 * Shows a paged ranking of personal points for the org level passed in the "orgLevel" argument.
 * initData builds the list, the adapter and an IMineActionImpl, then asks for the ranking. Refresh
 * resets the action's page counter to 1 and load more raises it, and each is followed by another
 * request.
 */
package com.velsatia.zgdj.mine.frag;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.mine.adapter.MineIntegralAdapter;
import com.velsatia.zgdj.model.api.IntegralApiResponse;
import com.velsatia.zgdj.model.app.mine.RankListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分 - 一个范围（参数 orgLevel：2 部门，1 公司）内的个人积分排名
 */
public class MineIntegralFragment extends BaseFragmentWithList {

    private int mOrgLevel;
    private List<RankListEntity> mRankList;
    private MineIntegralAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    @Override
    public void initData() {
        // There is no newInstance here, so whoever creates this fragment must put an int under
        // "orgLevel"; a missing key reads as 0.
        mOrgLevel = getArguments().getInt("orgLevel");
        mRankList = new ArrayList<>();
        mAdapter = new MineIntegralAdapter(getContext(), mRankList);
        setAdapter(mAdapter);
        mActionImpl = new IMineActionImpl(this);
        requestData();
    }

    private void requestData() {
        mActionImpl.getIntegralList(mOrgLevel, new IApiCallbackListener<IntegralApiResponse>() {
            @Override
            public void onSuccess(IntegralApiResponse response) {
                refreshComplete();
                // Page 1 replaces the ranking; later pages are appended, and a null ranking list
                // adds nothing.
                if (mActionImpl.page == 1) {
                    mRankList.clear();
                }
                if (response.getRankingList() != null) {
                    mRankList.addAll(response.getRankingList());
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed later page moves the counter back so the same page is asked for next
                // time; page 1 is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View view) {

    }
}
