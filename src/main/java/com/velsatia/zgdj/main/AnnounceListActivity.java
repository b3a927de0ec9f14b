/*
 * Shows one level of announcements as a paged list, or all of them when no levelId extra is given,
 * and opens a detail screen for a tapped row. initData reads the extras, wires the adapter to
 * mAnnounceList and sends the first request. onRefresh and onLoadMore move the page counter on
 * mActionImpl before calling requestData, whose callback clears or extends the shared list. When
 * the detail screen returns, onActivityResult copies its read, like and comment counts into the
 * row at the index that was sent out with the click.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.main.adapter.NewsAdapter;
import com.velsatia.zgdj.model.api.AnnounceListApiResponse;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.utils.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 *
 */
public class AnnounceListActivity extends BaseActivityWithTopList {

    /**
     * Serves both as the request code for the detail screen and as the result code that
     * onActivityResult expects back.
     */
    public static final int RESULT_STATE_CODE = 1201;
    private List<AnnounceEntity> mAnnounceList;
    private NewsAdapter mAdapter;
    private AppActionImpl mActionImpl;
    /**
     * Zero means no level: the title falls back to the default string and the list request asks
     * with level 0.
     */
    private int mLevelId = 0;
    private String mTitle = null;

    @Override
    public void initData() {
        mLevelId = getIntent().getIntExtra("levelId", 0);
        mTitle = getIntent().getStringExtra("title");
        if (mLevelId == 0) {
            setTopBarTitle(R.string.announce_title);
        } else {
            setTopBarTitle(mTitle);
        }
        mAnnounceList = new ArrayList<AnnounceEntity>();
        mActionImpl = new AppActionImpl(getApplicationContext());
        mAdapter = new NewsAdapter(AnnounceListActivity.this, mAnnounceList);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), AnnounceDetailActivity.class);
                intent.putExtra("announceId", mAnnounceList.get(i).getAnnounceId());
                // The row index goes out with the detail request so the returned result can be
                // matched to the same row.
                intent.putExtra(AppConstants.ACTIVITY_TYPE, i);
                startActivityForResult(intent, RESULT_STATE_CODE);
            }
        });
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAnnounceList(mLevelId, "", new IApiCallbackListener<AnnounceListApiResponse>() {
            @Override
            public void onSuccess(AnnounceListApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    List<AnnounceEntity> list = response.getAnnounceList();
                    // Page 1 or lower means a fresh load, so old rows are dropped before the new
                    // ones are added, while later pages append.
                    if (mActionImpl.page <= 1) {
                        mAnnounceList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        mAnnounceList.addAll(list);
                        showContent();
                    }
                    // Runs even when the page came back empty, so a page-1 list that was just
                    // cleared is redrawn as empty.
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                // A failed later page is requested again on the next load-more.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so the detail screen must finish with 1201 for its
        // counts to be applied. A missing position extra gives -1, which the range check rejects.
        if (resultCode == RESULT_STATE_CODE && data != null) {
            Serializable serializable = data.getSerializableExtra(AppConstants.ACTIVITY_CONTENT);
            int position = data.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
            if (serializable instanceof AnnounceEntity && position >= 0 && position < mAnnounceList.size()) {
                AnnounceEntity temp = (AnnounceEntity) serializable;
                mAnnounceList.get(position).setAlreadyRead(temp.getAlreadyRead());
                mAnnounceList.get(position).setZanTotal(temp.getZanTotal());
                mAnnounceList.get(position).setCommentTotal(temp.getCommentTotal());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the list before it adds the first page.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The counter moves forward before the request, and the failure branch steps it back so
        // the same page is tried again.
        mActionImpl.page++;
        requestData();
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


}
