/*
 * Lists the users returned by getZanUserList in a paged list with pull-to-refresh and load-more.
 * The page number lives in the action object's public page field: onRefresh sets it to 1,
 * onLoadMore adds one, and requestData sends whatever value it holds. The callbacks write into the
 * single list the adapter was built on and then notify the adapter, so the list and adapter must
 * exist before the first request, which is why initData builds them before calling onRefresh.
 */
package com.velsatia.zgdj.mine;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;
import com.velsatia.zgdj.model.app.mine.MineRelationEntity;

import java.util.ArrayList;
import java.util.List;

public class MineZanUserListActivity extends BaseActivityWithTopList {

    private IMineActionImpl mIMineAction;
    /**
     * This list is shared with the adapter and is only changed in place, never replaced, so the
     * adapter keeps showing the current data.
     */
    private List<MineRelationEntity> mRelationList;
    private MineAttentionAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_zan_list);

        showLoading();
        mRelationList = new ArrayList<>();
        mIMineAction = new IMineActionImpl(this);
        mAdapter = new MineAttentionAdapter(mIMineAction, this, mRelationList, "ALL");
        setAdapter(mAdapter);

        onRefresh();
    }

    private void requestData() {
        // The progress dialog opened here is dismissed in both the success and the failure
        // callbacks.
        showProgressDialog(R.string.alert_load_ing);

        mIMineAction.getZanUserList(new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse response) {
                refreshComplete();

                // Only a response code of 0 changes the list. With any other code the list and the
                // page stay as they were, and the refresh still ends.
                if (response.getCode() == 0) {
                    // A first-page response replaces the list and later pages add to it. For
                    // example, a refresh that returns 10 users leaves 10, and a page-2 answer with
                    // 10 more leaves 20.
                    if (mIMineAction.page == 1) {
                        mRelationList.clear();
                    }
                    List<MineRelationEntity> data = response.getRelationList();
                    if (data != null && data.size() > 0) {
                        mRelationList.addAll(data);
                    }

                    // With no rows the screen goes back to its loading state rather than showing
                    // an empty list.
                    if (mRelationList.size() > 0) {
                        showContent();
                    } else {
                        showLoading();
                    }

                    mAdapter.notifyDataSetChanged();
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed load-more lowers the page again, so the next load-more asks for the
                // same page. For example, a failure on page 3 resets it to 2 and the next call
                // asks for 3 again. Page 1 is never lowered below 1.
                if (mIMineAction.page > 1) {
                    mIMineAction.page -= 1;
                }
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        mIMineAction.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIMineAction.page += 1;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View v) {

    }
}
