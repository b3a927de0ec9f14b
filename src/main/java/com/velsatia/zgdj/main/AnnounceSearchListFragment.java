/*
 * Lists announcements that match a search text and re-runs the search when asked through the event
 * bus. newInstance stores the text in the arguments, initData reads it and makes the first request
 * with level 0, and the same requestData serves refresh, load-more and events. The fragment
 * listens for events from initWidget until onDestroy. Search-text events are used only after
 * setSearch(true), while every ProjectMsgEvent, sticky or not, triggers a request.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.main.adapter.AnnounceListAdapter;
import com.velsatia.zgdj.model.api.AnnounceListApiResponse;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgdj.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgdj.utils.log.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯我的搜索列表
 *
 */
public class AnnounceSearchListFragment extends BaseFragmentWithList {

    private List<AnnounceEntity> mAnnounceList;
    private AnnounceListAdapter mAdapter;
    private AppActionImpl mActionImpl;
    private String searchContent;
    /**
     * Off by default, so search-text events are ignored unless setSearch(true) was called.
     * setSearch returns the fragment for chaining after newInstance.
     */
    private boolean isSearch = false;

    public static AnnounceSearchListFragment newInstance(String searchContent) {
        AnnounceSearchListFragment fragment = new AnnounceSearchListFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.INTENT_STUDY_SEARCHCONTENT, searchContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The loading state stays up until a request returns at least one row.
        showLoading();
        registerEventBus();
    }

    @Override
    public void initData() {
        mAnnounceList = new ArrayList<AnnounceEntity>();
        mAdapter = new AnnounceListAdapter(getContext(), mAnnounceList);
        setAdapter(mAdapter);
        searchContent = getArguments().getString(AppConstants.INTENT_STUDY_SEARCHCONTENT);
        mActionImpl = new AppActionImpl(getContext());
        requestData();
    }

    private void requestData() {
        // The action object is built on demand, so a request that arrives before initData, such as
        // a sticky event delivered at registration, still has one.
        if (mActionImpl == null) {
            mActionImpl = new AppActionImpl(getContext());
        }
        mActionImpl.getAnnounceList(0, searchContent, new IApiCallbackListener<AnnounceListApiResponse>() {
            @Override
            public void onSuccess(AnnounceListApiResponse response) {
                // Only exactly page 1 clears the list; any other page appends.
                if (mActionImpl.page == 1) {
                    mAnnounceList.clear();
                }
                mAnnounceList.addAll(response.getAnnounceList());
                if (mAnnounceList.size() > 0) {
                    showContent();
                } else {
                    // An empty result keeps the loading state rather than showing an empty list.
                    showLoading();
                }
                mAdapter.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        if (isSearch) {
            // The new text replaces the stored one, and the list restarts from page 1.
            searchContent = event.getSearchContent();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the data, such as a footer row, are ignored.
        if (position >= mAnnounceList.size()) {
            return;
        }
        Intent intent = new Intent(getContext(), AnnounceDetailActivity.class);
        intent.putExtra("announceId", mAnnounceList.get(position).getAnnounceId());
        intent.putExtra(AppConstants.ACTIVITY_TYPE, position);
        startActivity(intent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProjectMsgEventMain(ProjectMsgEvent event) {
        MyLog.e(Integer.valueOf(event.getProjectId()));
        // The project id is only logged, and the request repeats with the current search text and
        // page.
        requestData();
    }

    public AnnounceSearchListFragment setSearch(boolean search) {
        isSearch = search;
        return this;
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
