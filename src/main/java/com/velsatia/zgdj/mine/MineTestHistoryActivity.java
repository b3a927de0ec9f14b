/*
 * Shows the user's test history as a paged list with pull-to-refresh and load-more. initData binds
 * an empty list to the adapter and fetches. Each fetch asks for mActionImpl.page, which onRefresh
 * resets to 1 and onLoadMore raises by one. Page 1 replaces the rows and later pages append. A tap
 * opens the detail screen for that test's module id.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.examine.ExamineTestDetailActivity;
import com.velsatia.zgdj.examine.adapter.ExamineTestAdapter;
import com.velsatia.zgdj.model.api.MineTestApiResponse;
import com.velsatia.zgdj.model.app.examine.ExamineTestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * 【测试历史】
 * <p>
 */
public class MineTestHistoryActivity extends BaseActivityWithTopList {

    /**
     * The adapter reads this same list object, so it is changed only in place.
     */
    private List<ExamineTestEntity> mTestEntityList;
    private ExamineTestAdapter mAdapter;
    private IMineActionImpl mActionImpl;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.mine_test_title);

        mActionImpl = new IMineActionImpl(getApplicationContext());
        mTestEntityList = new ArrayList<ExamineTestEntity>();
        mAdapter = new ExamineTestAdapter(this, mTestEntityList);
        setAdapter(mAdapter);

        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTestHistoryList(new IApiCallbackListener<MineTestApiResponse>() {
            @Override
            public void onSuccess(MineTestApiResponse response) {
                refreshComplete(); //完成刷新

                if (response.getCode() == 0) {
                    // Page 1 clears first, so a refresh shows only fresh rows rather than
                    // appending to old ones.
                    if (mActionImpl.page == 1) {
                        mTestEntityList.clear();
                    }

                    List<ExamineTestEntity> testList = response.getTestList();
                    if (testList != null && testList.size() > 0) {
                        mTestEntityList.addAll(testList);
                    }

                    // Content is shown only when at least one row exists; an empty first page
                    // leaves whatever view the base class had.
                    if (mTestEntityList.size() > 0) {
                        showContent(); //显示内容
                    }

                    // 刷新列表
                    mAdapter.notifyDataSetChanged();
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed later page steps back by one; for example, 4 becomes 3, and the next
                // load-more asks for 4 again.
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
        if (position >= mTestEntityList.size()) {
            return;
        }

        Intent intent = new Intent(getApplicationContext(), ExamineTestDetailActivity.class);
        // Only the module id is passed, so the detail screen must load the test itself.
        intent.putExtra("moduleId", mTestEntityList.get(position).getModuleId());
        startActivity(intent);
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
