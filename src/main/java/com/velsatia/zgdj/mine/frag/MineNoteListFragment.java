/*
 * Shows the user's notes, paged and filtered by a keyword. The keyword starts from the newInstance
 * argument and is replaced by each MainSearchMsgEvent. initData builds the list, the adapter and
 * an IMineActionImpl, then loads the first page. The callback clears the list on page 1, appends
 * later pages and rolls the page counter back on failure. Unlike MineAttentionFragment, this
 * fragment always registers for search events.
 */
package com.velsatia.zgdj.mine.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.mine.adapter.MineNoteAdapter;
import com.velsatia.zgdj.model.api.MineNoteApiResponse;
import com.velsatia.zgdj.model.app.mine.MineNoteEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记（按关键字搜索）
 */
public class MineNoteListFragment extends BaseFragmentWithList {

    private String mSearchKey;
    private List<MineNoteEntity> mNoteList;
    private MineNoteAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    public static MineNoteListFragment newInstance(String searchKey) {
        MineNoteListFragment fragment = new MineNoteListFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.INTENT_STUDY_SEARCHCONTENT, searchKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registering here is what makes onUpdateSearch run when a new search is posted.
        registerEventBus();
    }

    @Override
    public void initData() {
        mSearchKey = getArguments().getString(AppConstants.INTENT_STUDY_SEARCHCONTENT);
        mNoteList = new ArrayList<>();
        mAdapter = new MineNoteAdapter(getContext(), mNoteList);
        setAdapter(mAdapter);
        mActionImpl = new IMineActionImpl(this);
        requestData();
    }

    private void requestData() {
        mActionImpl.getNoteList(mSearchKey, new IApiCallbackListener<MineNoteApiResponse>() {
            @Override
            public void onSuccess(MineNoteApiResponse response) {
                refreshComplete();
                // Page 1 starts over, so the results of an earlier keyword are dropped; later
                // pages are appended.
                if (mActionImpl.page == 1) {
                    mNoteList.clear();
                }
                if (response.getNoteList() != null) {
                    mNoteList.addAll(response.getNoteList());
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed later page lowers the counter so the next load more retries it; for
                // example, a failed page 2 leaves the counter at 1.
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
        // The new keyword is kept for later pages too, and onRefresh resets to page 1 before
        // asking again.
        mSearchKey = event.getSearchContent();
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View view) {

    }
}
