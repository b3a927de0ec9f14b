/*
 * Lists pending requests to join the groups the user manages and lets the user agree or refuse
 * each one. requestData replaces the whole list from a single unpaged call. onWidgetClick reads
 * the row position from the clicked button's tag and sends the decision through GroupActionImpl.
 * On success it removes that request from the list the adapter shows.
 */
package com.velsatia.zgdj.group;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.group.GroupActionImpl;
import com.velsatia.zgdj.group.adapter.GroupApprovalAdapter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.GroupPendingApiResponse;
import com.velsatia.zgdj.model.app.group.GroupPendingEntity;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests to join the groups the user manages. Agreeing or refusing one takes it off the list.
 */
public class GroupApprovalActivity extends BaseActivityWithTopList {

    private GroupActionImpl mActionImpl;
    private List<GroupPendingEntity> mPendingList;
    private GroupApprovalAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.group_approval_title);
        mPendingList = new ArrayList<>();
        // The activity is also handed to the adapter, and the row buttons' clicks come back
        // through onWidgetClick.
        mAdapter = new GroupApprovalAdapter(this, mPendingList, this);
        setAdapter(mAdapter);
        mActionImpl = new GroupActionImpl(this);
        requestData();
    }

    private void requestData() {
        mActionImpl.getGroupPendingList(new IApiCallbackListener<GroupPendingApiResponse>() {
            @Override
            public void onSuccess(GroupPendingApiResponse response) {
                // refreshComplete runs first on every reply, so the spinner stops even when a
                // nonzero code leaves the list unchanged.
                refreshComplete();
                if (response.getCode() == 0) {
                    // Each reply is the full list, so the old rows are always cleared. A null list
                    // from the server leaves the screen empty.
                    mPendingList.clear();
                    if (response.getPendingList() != null) {
                        mPendingList.addAll(response.getPendingList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
            }
        });
    }

    /**
     * The agree and refuse buttons of a row: their tag is the row's position.
     */
    @Override
    public void onWidgetClick(View view) {
        final boolean agree = view.getId() == R.id.tv_agree_pending;
        // Clicks from any view other than the two buttons are ignored.
        if (!agree && view.getId() != R.id.tv_refuse_pending) {
            return;
        }
        // The tag must be an Integer inside the current list. The entity is captured now, so the
        // reply removes this exact request even if the rows have shifted by then.
        final GroupPendingEntity pending = mPendingList.get((Integer) view.getTag());
        // 1 agrees, 2 refuses; the button's text is sent as the operation's name.
        mActionImpl.approvalGroup(pending.getGroupId(), pending.getMemberId(), agree ? 1 : 2,
                getString(agree ? R.string.group_agree : R.string.group_refuse), new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 0) {
                            // The request is removed by object rather than by index for the same
                            // reason.
                            mPendingList.remove(pending);
                            notifyDataSetChanged();
                            ToastUtil.showToast(getApplicationContext(), agree ? R.string.group_agree : R.string.group_refuse);
                        }
                    }

                    // On failure nothing changes: the request stays on the list and no message is
                    // shown.
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The list is not paged.
        refreshComplete();
    }
}
