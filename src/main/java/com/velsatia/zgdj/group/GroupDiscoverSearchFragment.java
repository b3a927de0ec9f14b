/*
 * Searches groups by name a page at a time and lets the user apply to join one. The search text
 * comes first from the fragment arguments and later from MainSearchMsgEvent, which replaces the
 * text and reloads from page 1. The page counter lives in GroupActionImpl, and requestData uses it
 * to replace or append. A successful join shows the server's message and reloads the first page.
 * The fragment registers with EventBus in initWidget and unregisters in onDestroy.
 */
package com.velsatia.zgdj.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.group.GroupActionImpl;
import com.velsatia.zgdj.group.adapter.GroupDiscoverAdapter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.GroupDiscoverApiResponse;
import com.velsatia.zgdj.model.app.group.MemberGroupListEntity;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Finds groups by name, a page at a time, and applies to join one.
 */
public class GroupDiscoverSearchFragment extends BaseFragmentWithList {

    private String searchContent;
    private GroupActionImpl mActionImpl;
    private List<MemberGroupListEntity> mGroupList;
    private GroupDiscoverAdapter mAdapter;

    /**
     * The search text goes into the arguments, which the system restores when it recreates the
     * fragment.
     */
    public static GroupDiscoverSearchFragment newInstance(String searchContent) {
        GroupDiscoverSearchFragment fragment = new GroupDiscoverSearchFragment();
        Bundle args = new Bundle();
        args.putString("searchContent", searchContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Search events reach the fragment between this registration and unregisterEventBus in
        // onDestroy.
        registerEventBus();
    }

    @Override
    public void initData() {
        // Requires the arguments set by newInstance.
        searchContent = getArguments().getString("searchContent");
        mGroupList = new ArrayList<>();
        mAdapter = new GroupDiscoverAdapter(getContext(), mGroupList, this);
        setAdapter(mAdapter);
        mActionImpl = new GroupActionImpl(getContext());
        requestData();
    }

    private void requestData() {
        mActionImpl.getDiscoverList(searchContent, new IApiCallbackListener<GroupDiscoverApiResponse>() {
            @Override
            public void onSuccess(GroupDiscoverApiResponse response) {
                // The spinner stops on every reply, and a nonzero code leaves the list as it was.
                refreshComplete();
                if (response.getCode() == 0) {
                    // Page 1 replaces the list, later pages append.
                    if (mActionImpl.page == 1) {
                        mGroupList.clear();
                    }
                    if (response.getGroupList() != null) {
                        mGroupList.addAll(response.getGroupList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // A failed later page rolls the counter back so the next load-more asks for it
                // again. Page 1 is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    /**
     * The join button of a row: its tag is the row's position.
     */
    @Override
    public void onWidgetClick(View view) {
        if (view.getId() != R.id.tv_join_group) {
            return;
        }
        // The button's tag must be an Integer position inside the current list.
        final MemberGroupListEntity group = mGroupList.get((Integer) view.getTag());
        showProgressDialog(R.string.alert_load_ing);
        // Every application is sent with the same fixed reason, group_join_reason.
        mActionImpl.joinGroup(group.getGroupId(), getString(R.string.group_join_reason), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    // The server's own description is shown. The reload from page 1 then refreshes
                    // the rows.
                    ToastUtil.showToast(getContext().getApplicationContext(), response.getCodeDesc());
                    onRefresh();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismissDialog();
                // On failure the server's message is shown and the list stays as it was.
                ToastUtil.showToast(getContext().getApplicationContext(), errorMessage);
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

    /**
     * MAIN delivery runs the handler on the UI thread, so it can reset the list and start a
     * request directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        // A new search text drops all loaded pages and starts again from page 1.
        searchContent = event.getSearchContent();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
