/*
 * Shows the dynamics of the user whose id arrives in the ACTIVITY_ID extra, paged through the page
 * counter on the action object. onRefresh resets the counter to 1 and onLoadMore raises it, and
 * both call requestData. Its callback replaces the list on page 1 and appends on later pages.
 */
package com.velsatia.zgdj.schoolmate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.schoolmate.ISchoolmateActionImpl;
import com.velsatia.zgdj.model.api.SchoolmateShareApiResponse;
import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgdj.schoolmate.adapter.SchoolmateListAdapter;
import com.velsatia.zgdj.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * One person's dynamics (extras: title, id = the user's id), a page at a time. A row opens its
 * detail.
 */
public class SchoolmateShareActivity extends BaseActivityWithTopList {

    private ISchoolmateActionImpl mActionImpl;
    private List<SchoolmateDynamicEntity> mDynamicList;
    private SchoolmateListAdapter mAdapter;
    private int mUserId;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        setTopBarTitle(getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE));
        // A missing id extra gives 0.
        mUserId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mActionImpl = new ISchoolmateActionImpl(this);
        mDynamicList = new ArrayList<>();
        mAdapter = new SchoolmateListAdapter(this, mDynamicList, mActionImpl);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        mActionImpl.getShareList(mUserId, new IApiCallbackListener<SchoolmateShareApiResponse>() {
            @Override
            public void onSuccess(SchoolmateShareApiResponse response) {
                // The refresh indicator is ended on both outcomes, before the response code is
                // checked.
                refreshComplete();
                if (response.getCode() == 0) {
                    if (mActionImpl.page == 1) {
                        mDynamicList.clear();
                    }
                    // A null page list adds nothing but still refreshes, so a page-1 result with
                    // no list empties the screen.
                    if (response.getShareList() != null) {
                        mDynamicList.addAll(response.getShareList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // A failed load-more steps the page back so the next attempt asks for the same
                // page: a failure on page 3 leaves 2, and the next load-more requests 3 again.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside mDynamicList are ignored before the share id is passed to the detail
        // screen.
        if (position < 0 || position >= mDynamicList.size()) {
            return;
        }
        Intent intent = new Intent(this, SchoolmateDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mDynamicList.get(position).getShareId());
        startActivity(intent);
    }

    @Override
    public void onWidgetClick(View view) {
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
}
