/*
 * Shows a paged points ranking list, with a header holding the signed-in user's avatar, score,
 * rank and department count. requestData asks OrganizeEventActionImpl for the level read from the
 * arguments, and the paging state is the page counter kept on that action object. Refresh resets
 * the counter to 1, load-more raises it before asking, and a failed load-more lowers it again. On
 * page 1 the list is cleared first and the header is built once, then updated; other pages are
 * appended.
 */
package com.velsatia.zgdj.mine.frag;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.organizeevent.OrganizeEventActionImpl;
import com.velsatia.zgdj.mine.MineInfoActivity;
import com.velsatia.zgdj.mine.adapter.RankingAdapter;
import com.velsatia.zgdj.model.api.RankingApiResponse;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分排行榜
 */

public class RankingFragment extends BaseFragmentWithList{

    /**
     * Organisation level passed with every ranking request; it is 0 until initData reads the
     * "type" argument.
     */
    int mOrgLevel=0;
    private RankingAdapter mAdapter;
    private OrganizeEventActionImpl mActionImpl;
    private List<RankingApiResponse.RankingEntity> mList;


    /**
     * initData reads the level back from the "type" key, so create the fragment through this
     * factory rather than the bare constructor.
     */
    public static RankingFragment newInstance(int orgLevel)
    {
        RankingFragment rankingFragment=new RankingFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",orgLevel);
        rankingFragment.setArguments(bundle);
        return  rankingFragment;
    }
    @Override
    public void onRefresh() {
        // Setting page to 1 makes onSuccess clear the old rows and refresh the header instead of
        // appending.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Example: page is 2, load-more makes it 3, and the request fails, so onFailure puts it
        // back to 2; the next load-more asks for page 3 again.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void initData() {
        mOrgLevel=getArguments().getInt("type");
        // mActionImpl first exists here, so onRefresh and onLoadMore must not run before initData.
        mActionImpl = new OrganizeEventActionImpl(getContext());
        mLoadMoreListView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_E5E5E5)));
        mLoadMoreListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.common_measure_1dp));
        // Backing list shared with the adapter; it must exist before the first response arrives so
        // that onSuccess can clear and fill it.
        mList = new ArrayList<>();
        requestData();
    }

    private void requestData() {
        // Both callbacks dismiss this dialog, so every request ends with it closed.
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getRanking(mOrgLevel,new IActionCallbackListener<RankingApiResponse>() {
            @Override
            public void onSuccess(RankingApiResponse response, Object... args) {
                mPtrFrameLayout.refreshComplete();
                // The header view and the adapter are created only while mAdapter is still null; a
                // later page-1 response rewrites the existing header instead of adding a second
                // one.
                if (mActionImpl.page == 1) {
                    mList.clear();
                    if (mAdapter == null) {
                        headerView = getHeadView(response);
                        mLoadMoreListView.addHeaderView(headerView);
                        mAdapter = new RankingAdapter(getContext(), mList);
                        mLoadMoreListView.setAdapter(mAdapter);
                        showContent();//显示
                    }else {
                        updateHeaderView(headerView,response);
                    }
                }
                // Rows are appended to the same list, so after page 2 the adapter shows the page-1
                // rows followed by the page-2 rows.
                mList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // A failure on page 1 leaves page at 1; only a load-more past it is undone.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    /**
     * Holder for the four header widgets of one header view; updateHeaderView creates a new one on
     * each call.
     */
    static class IntegralHeadView {
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;//头像
        @Bind(R.id.tv_sum_integral)
        TextView tvSumIntegral;//总积分
        @Bind(R.id.tv_rank_integral)
        TextView tvRankIntegral;//部门排名
        @Bind(R.id.tv_total_integral)
        TextView tvTotalIntegral;

        IntegralHeadView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header added to the list once, kept so that later page-1 responses can update it in place.
     */
    private View headerView;
    private View getHeadView(RankingApiResponse response) {
        // Inflated without a parent; addHeaderView attaches it to the list afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.socre_list_head, null);
        updateHeaderView(view,response);
        return view;
    }

    private void updateHeaderView(View view,RankingApiResponse response){
        IntegralHeadView integralHeadView = new IntegralHeadView(view);
        // Avatar and click target come from the signed-in user in AppConstants, not from the
        // response; only the three numbers below use the response.
        ViewUtils.setHeadImg(integralHeadView.civHeadImg, AppConstants.loginUserEntity.getUserImg());
        // setOnClickListener replaces any listener set by an earlier update, so repeated refreshes
        // leave one listener on the avatar.
        integralHeadView.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(getContext(),AppConstants.loginUserEntity.getUserId());
            }
        });
        // Score, rank and department count are shown as plain numbers through String.valueOf.
        integralHeadView.tvSumIntegral.setText(String.valueOf(response.getScore()));
        integralHeadView.tvRankIntegral.setText(String.valueOf(response.getOrder()));
        integralHeadView.tvTotalIntegral.setText(String.valueOf(response.getDepartmentCount()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View view) {
        // Only civ_head_img is handled here: it opens MineInfoActivity and passes the
        // personal-info string as its title.
        switch (view.getId()){
            case R.id.civ_head_img:
                Intent intent = new Intent(getContext(),MineInfoActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_TITLE,getResources().getString(R.string.mine_person_info));
                startActivity(intent);
                break;
        }
    }
}
