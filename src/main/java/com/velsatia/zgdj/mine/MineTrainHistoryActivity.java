/*
 * Shows the user's training and lecture history as a paged list with pull-to-refresh and
 * load-more. initData shows the loading state, binds an empty list to the adapter and fetches.
 * Each fetch uses mActionImpl.page, which onRefresh resets to 1 and onLoadMore raises by one. Page
 * 1 replaces the rows and later pages append. A tap opens one of two screens chosen by the
 * course's enrolment status.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.model.api.MineTrainApiResponse;
import com.velsatia.zgdj.model.app.train.CourseListEntity;
import com.velsatia.zgdj.train.TrainClassDetailActivity;
import com.velsatia.zgdj.train.TrainClassIntroActivity;
import com.velsatia.zgdj.train.adapter.TrainClassListAdapter;
import com.velsatia.zgdj.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * 【培训讲座历史】
 * <p>
 */
public class MineTrainHistoryActivity extends BaseActivityWithTopList {

    /**
     * The adapter reads this same list object, so it is cleared and filled in place.
     */
    private List<CourseListEntity> mListData;
    private IMineActionImpl mActionImpl;
    private TrainClassListAdapter mAdapter;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_train_title);
        // The loading state stays until showContent runs, which happens only once a page has
        // produced at least one row.
        showLoading();

        mActionImpl = new IMineActionImpl(getApplicationContext());
        mListData = new ArrayList<>();
        mAdapter = new TrainClassListAdapter(this, mListData);
        setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTrainHistoryList(new IApiCallbackListener<MineTrainApiResponse>() {
            @Override
            public void onSuccess(MineTrainApiResponse response) {
                refreshComplete(); //完成刷新

                if (response.getCode() == 0) {
                    // Page 1 clears first, so a refresh replaces the rows rather than appending to
                    // them.
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }

                    List<CourseListEntity> courseList = response.getCourseList();
                    if (courseList != null && courseList.size() > 0) {
                        mListData.addAll(courseList);
                    }

                    if (mListData.size() > 0) {
                        showContent(); //显示内容
                    }

                    // 刷新列表
                    mAdapter.notifyDataSetChanged();
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed later page steps back by one, so the next load-more retries it; for
                // example, 2 failing returns page to 1.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                dismissDialog();
                refreshComplete(); //完成刷新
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
        // The page is advanced before the request; a failed request steps it back.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions past the end of the data list are ignored.
        if (position >= mListData.size()) {
            return;
        }

        CourseListEntity mTrain = mListData.get(position);

        Class c;
        // Only the exact status ENROLLED opens the detail screen; any other value, including null,
        // opens the intro screen.
        if ("ENROLLED".equals(mTrain.getEnrollStatus())) {
            c = TrainClassDetailActivity.class;
        } else {
            c = TrainClassIntroActivity.class;
        }
        Intent intent = new Intent(this, c);
        // Both screens receive the course id under AppConstants.ACTIVITY_ID and the tapped
        // position in the list.
        intent.putExtra(AppConstants.ACTIVITY_ID, mTrain.getCourseId());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
