/*
 * Shows a paged list of announcements the user liked (type 1) or commented on (type 2), chosen by
 * the int extra that navTo puts in the launching Intent. initData checks the type, sets the title,
 * builds the adapter over mAnnounceList and requests the first page, so mActionImpl exists before
 * onRefresh or onLoadMore can use it. Paging state lives in mActionImpl.page. Refresh resets it to
 * 1, load-more increments it, and requestData's callback either clears and refills or appends,
 * stepping the page back on failure. Tapping a row opens AnnounceDetailActivity for that
 * announcement.
 */
package com.velsatia.zgdj.newscollection;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.main.AnnounceDetailActivity;
import com.velsatia.zgdj.main.adapter.NewsAdapter;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class NewsCollectionActivity extends BaseActivityWithTopList {


    private AppActionImpl mActionImpl;
    private List<AnnounceEntity> mAnnounceList = new ArrayList<>();
    private NewsAdapter mAdapter;
    private int type;

    /**
     * Any type other than 1 or 2 makes initData throw, so callers must pass one of those two
     * values.
     */
    public static void navTo(Context context, int type) {
        Intent intent = new Intent(context, NewsCollectionActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting the page to 1 makes the success callback clear mAnnounceList before adding, so
        // a refresh replaces the list instead of growing it.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If the request fails, onFailure steps it back:
        // for example, page 3 fails and returns to 2, so the next load-more asks for 3 again.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        // -1 is the default when the extra is absent, and it is reported as a missing type.
        type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            throw new RuntimeException("展示点赞评论没有传type");
        }

        if(type == 1){ //1我的点赞，2我的评论
            setTopBarTitle("我的点赞");
        }else if(type == 2){
            setTopBarTitle("我的评论");
        }else{
            throw new RuntimeException("展示点赞评论type是瞎传的");
        }

        showLoading();
        mActionImpl = new AppActionImpl(this);
        mAdapter = new NewsAdapter(this, mAnnounceList);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewsCollectionActivity.this, AnnounceDetailActivity.class);
                // position indexes mAnnounceList directly, which matches the adapter built on that
                // same list.
                int announceId = mAnnounceList.get(position).getAnnounceId();
                Log.d("资讯详情", "点击" + announceId);
                intent.putExtra("announceId", announceId);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, position);
                startActivity(intent);
            }
        });
        requestData();
    }

    private void requestData() {
        mActionImpl.getCollection(type, new IActionCallbackListener<List<AnnounceEntity>>() {
            @Override
            public void onSuccess(List<AnnounceEntity> data, Object... args) {
                // Page 1 or lower means a fresh load, so old rows are dropped before the new ones
                // are added.
                if (mActionImpl.page <= 1) {
                    mAnnounceList.clear();
                }
                // A null or empty result adds nothing; a list left empty shows the empty view.
                if (data != null && data.size() > 0) {
                    mAnnounceList.addAll(data);
                    showContent();
                } else if (mAnnounceList.isEmpty()) {
                    showLoading();
                }
                // The adapter holds mAnnounceList itself, so it must be notified after every clear
                // or addAll for the view to update.
                mAdapter.notifyDataSetChanged();
                dismissDialog();
                refreshComplete();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Only pages above 1 are stepped back, so the failure path never takes page below
                // 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
                showLoading();
            }
        });
    }
}
